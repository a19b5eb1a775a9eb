/*
 * Shows a paged list of OTC trade ads for one market and lets the user place an order against one
 * ad through a popup. Ads come from OTCSource.getEntrustList and are sorted by price. onCreateView
 * reads the otc_type and market arguments, initData resolves the market's names through
 * mDataHandle, and initView builds the popup and the list adapter. Every reload goes through
 * clearData, which resets paging to page 1 and fetches; it is triggered by visibility, onResume,
 * pull-to-refresh, sticky EventBus messages and a broadcast. Tapping a row's button stores that ad
 * in mTransItem, which the commit path later reads.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcBuySellPopup;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.FundBaseFragment;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;
import com.fentera.zbt.moudle.fund.otc.order.BBOtcOrderDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BBOtcTransBuySellFragment extends FundBaseFragment implements OnRefreshLoadMoreListener {

    private OtcBuySellPopup otcBuySellPopup;     //买入或者卖出

    /**
     * Market model looked up for the market argument; set only in the non-merchant branch of
     * initData.
     */
    private OtcModel otcPairs;
    /**
     * Holds every fetched page and is re-sorted as a whole after each page, then pushed to the
     * adapter with replaceAll, so rows from a later page can land above earlier ones.
     */
    private List<OtcModel> mDataList = new ArrayList<>();
    private QuickAdapter<OtcModel> adapter;
    private String marketName = "";
    /**
     * Used as the unit suffix in rows and in the maximum-amount toast; initData sets it only in
     * the non-merchant branch, otherwise it keeps its previous value, initially "".
     */
    private String currencyType = "";
    private String exchangeType = "";
    private String market;
    /**
     * Read from the "merchantUserId" argument, which getInstance never puts, so fragments built
     * there get null and initData takes the non-merchant branch.
     */
    private String merchantUserId = "";

    /**
     * Set by a row's button just before the popup opens; onClick and commit dereference it, so an
     * order can only follow a row tap.
     */
    private OtcModel mTransItem;

    private ListView listview;
    private TextView mNoData;
    Unbinder unbinder;
    private boolean is_merchant = false;
    private boolean isPrepared;
    /**
     * Becomes false on the first visible load; onResume and the broadcast receiver reload only
     * after that.
     */
    private boolean isFirst = true;
    /**
     * Lets lazyLoad run initData and initView once more, on its first pass after isPrepared is
     * set.
     */
    private boolean isFirst1 = true;
    private boolean isVisible;
    /**
     * One-based page to request next: clearData resets it to 1, and it advances only when a page
     * returns rows.
     */
    private int pageIndex = 1;
    /**
     * 1 is the buy screen and any other value the sell screen; it picks the button label, the
     * request's types value, the sort direction and the validation text.
     */
    private int otc_type;
    private ReceiveBroadViewData receiveBroadViewData;

    /**
     * Putting otc_type and market into the argument Bundle lets Android restore them when it
     * re-creates the fragment.
     */
    public static BBOtcTransBuySellFragment getInstance(int otc_type, String market) {
        BBOtcTransBuySellFragment instance_ls = new BBOtcTransBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otc_type", otc_type);
        bundle.putString("market", market);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_trans_buysell, container, false);
        otc_type = getArguments().getInt("otc_type");
        market = getArguments().getString("market");
        merchantUserId = getArguments().getString("merchantUserId");
        // Fills smartRefreshLayout through the generated ViewBinding class, which initView needs,
        // so this must precede initView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before lazyLoad, because a visibility hint that arrives before the view exists is
        // dropped by lazyLoad's first check.
        isPrepared = true;
        initData();
        initView();
        lazyLoad();
    }

    /**
     * Fetches only when the view is prepared and the page is visible; both isFirst branches call
     * clearData, and the flag is flipped only so onResume and the receiver start reloading.
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }

        if (isFirst1) {
            initData();
            initView();
            isFirst1 = false;
        }
        if (!isVisible) {
            return;
        }
        if (isFirst) {
            isFirst = false;
            clearData();
        } else {
            clearData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // A host that switches pages reports visibility here, so each time this page becomes
            // visible it reloads page 1.
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to the foreground, but only once a visible load has already happened.
        if (isPrepared && !isFirst) {
            clearData();
        }
    }


    protected void initData() {
        // A missing or empty merchant id selects market mode; getOtcMarket's result is
        // dereferenced directly, so market must resolve to a model.
        if (merchantUserId == null || merchantUserId.length() < 1) {
            is_merchant = false;
            otcPairs = mDataHandle.getOtcMarket(market);
            marketName = otcPairs.getMarketName();
            currencyType = otcPairs.getCurrencyType();
            exchangeType = otcPairs.getExchangeType();
        } else {
            is_merchant = true;
        }
    }

    protected void initView() {
        otcBuySellPopup = new OtcBuySellPopup(mContext);
        // The popup's commit button reports to this fragment's onClick, which validates input
        // before commit.
        otcBuySellPopup.getBtn_otc_commit().setOnClickListener(this);
        if (otc_type == 1) {
            otcBuySellPopup.setBuySell(true);
        } else {
            otcBuySellPopup.setBuySell(false);
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mNoData = mView.findViewById(R.id.tv_no_ts);

        listview = mView.findViewById(R.id.lv_trans_market);
        adapter = new QuickAdapter<OtcModel>(mContext, R.layout.zbt_layout_otc_trans_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, OtcModel item) {
                // Any exception while filling the row, such as missing user, simple or merchant
                // data, is logged and leaves the row partly filled.
                try {
                    OtcModel simple = item.getUser().getSimple();
                    OtcModel merchant = item.getUser().getMerchant();
                    int userType = simple.getUserType();
                    String mainCurrencyType = item.getMarketName();
                    View mView = helper.getView();

                    helper.setText(R.id.tv_otc_nick_name, simple.getNickName());
                    helper.setText(R.id.tv_otc_trans_jg, item.getPrice() + " " + item.getExchangeShow().toUpperCase());
                    // Shows the trade limits as min~max followed by the market currency in upper
                    // case.
                    helper.setText(R.id.tv_otc_trans_xe, getString(R.string.otc_set_trans_xe) + item.getMinTradeAmount() + "~" + item.getMaxTradeAmount() + " " + currencyType.toUpperCase());
                    helper.setText(R.id.tv_otc_trans_sl, getString(R.string.otc_set_trans_sl) + item.getAmount() + " " + currencyType.toUpperCase());
                    helper.setText(R.id.tv_otc_trans_bz, item.getMemo());
                    helper.setText(R.id.tv_otc_trans_cj, getString(R.string.Trading_Record) + " " + merchant.getTradeCount());

                    helper.setVisible(R.id.img_otc_nick_icon, true);
                    LinearLayout ll_otc_trans_paytype = mView.findViewById(R.id.ll_otc_trans_paytype);

                    setPayTypeView(ll_otc_trans_paytype, item.getRepayTypes());
                    if (otc_type == 1) {
                        helper.setText(R.id.btn_otc_trans, getString(R.string.trans_buy));
                    } else {
                        helper.setText(R.id.btn_otc_trans, getString(R.string.trans_sell));
                    }


                    // The listener captures this row's item, so tapping the button always opens
                    // the popup for the ad shown in that row.
                    helper.setOnClickListener(R.id.btn_otc_trans, new View.OnClickListener() {
                        @Override
                        public void onClick(View v_parent) {
                            mTransItem = item;
                            otcBuySellPopup.setData(item);
                            otcBuySellPopup.show();
                        }
                    });

                } catch (Exception ex) {
                    Tools.printStackTrace(ex);
                }
            }
        };
        listview.setAdapter(adapter);
    }

    private void getEntrustList(final boolean is_merchant) {
        // Does nothing when the login token has expired, so the list keeps its current contents.
        if (isTokenOverdue()) {
            return;
        }

        // Captured as the page actually requested, so the callback judges that page even if
        // pageIndex changes before the reply arrives.
        int pageNo = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("isMyself", 0);
        params.put("market", market);
        // The buy screen (otc_type 1) requests types 0 and any other screen requests types 1.
        params.put("types", otc_type == 1 ? 0 : 1);
        params.put("pageNo", pageNo);
        params.put("pageSize", 24);

        MyObserver<ResultsModel> myObserver = new MyObserver<ResultsModel>() {

            @Override
            public void onSuccess(ResultsModel t) {
                WrapperResultModel wrapperResultModel = WrapperResultModel.Companion.newInstance(t);
                if (wrapperResultModel.isFailed()) {
                    return;
                }
                List<OtcModel> mList = wrapperResultModel.getList(OtcModel.class);
                // A first-page reply replaces the list instead of appending, which makes refresh
                // and clearData start fresh.
                if (pageNo == 1) {
                    mDataList.clear();
                    adapter.clear();
                }
                // An empty page after the first marks the end of the list; an empty first page
                // only shows the no-data label below.
                if (pageNo > 1 && isEmpty(mList)) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (!isEmpty(mList)) {
                    // Advancing only on a non-empty page means an empty or failed page is
                    // requested again on the next load-more.
                    pageIndex++;
                    mDataList.addAll(mList);
                    // Example: prices 7.1, 6.9 and 7.0 show as 7.1, 7.0, 6.9 on the sell screen
                    // (otc_type 2) and as 6.9, 7.0, 7.1 otherwise.
                    if (otc_type == 2) {
                        // highest price first
                        Collections.sort(mDataList, new Comparator<OtcModel>() {
                            @Override
                            public int compare(OtcModel otcModel, OtcModel t1) {
                                return Double.compare(t1.getPrice(), otcModel.getPrice());
                            }
                        });
                    } else {
                        // lowest price first
                        Collections.sort(mDataList, new Comparator<OtcModel>() {
                            @Override
                            public int compare(OtcModel otcModel, OtcModel t1) {
                                return Double.compare(otcModel.getPrice(), t1.getPrice());
                            }
                        });
                    }
                    adapter.replaceAll(mDataList);

                }
                if (isEmpty(mDataList)) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mNoData.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                // On failure the label appears only when nothing is listed; rows already shown
                // stay visible.
                if (isEmpty(mDataList)) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        };

        OTCSource.Companion.instance().getEntrustList(params, myObserver);
    }


    @Override
    protected void commit() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("adId", mTransItem.getId());
        data.put("amount", getText(otcBuySellPopup.getEd_otc_order_jysl()));
        TextView edit_secure_password = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
        if (edit_secure_password.isShown()) {
            data.put("safePwd", getText(edit_secure_password));

        }
        putImgCode(data);


        MyObserver<WrapperResultModel> myObserver = new MyObserver2<WrapperResultModel>() {

            @Override
            public void onSuccess(WrapperResultModel wrapperResultModel) {
                wrapperResultModel.toast();
                // On success it clears and closes the popup, asks OtcBaseActivity to refresh order
                // data and opens the order detail when the reply carries a positive id; a missing
                // id defaults to 0 and opens nothing.
                if (wrapperResultModel.isSuccessful()) {
                    otcBuySellPopup.getEd_otc_order_jysl().setText("");
                    TextView edit_secure_password = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
                    edit_secure_password.setText("");
                    otcBuySellPopup.dismiss();
                    OtcBaseActivity.toRefreshData(FundBaseActivity.REFRESH_DATA_DO_ORDER);
                    Tools.hideSoftInput(mContext);
                    int id = wrapperResultModel.get("id", 0);

                    if (id > 0) {
                        BBOtcOrderDetailActivity.showOtcDetails(mContext, id);

                    }
                }
            }
        };

        OTCSource.Companion.instance().doOrder(data, myObserver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Checks run in order and the first failure returns before commit: amount above 0,
            // amount not above the ad's maximum, a non-empty password, and for otc_type 2 the
            // contact and payment check. Example: with a maximum of 500, entering 0 shows the
            // enter-amount toast and entering 600 shows the maximum toast.
            case R.id.btn_otc_commit:
                String edt_amount = getText(otcBuySellPopup.getEd_otc_order_jysl());
                if (toDouble(edt_amount) <= 0) {
                    if (otc_type == 1) {

                        UIHelper.ToastMessage(mContext, String.format(
                                getString(R.string.otc_set_trans_qsr), getString(R.string.otc_set_trans_mrsl)));
                    } else {
                        UIHelper.ToastMessage(mContext, String.format(
                                getString(R.string.otc_set_trans_qsr), getString(R.string.otc_set_trans_mcsl)));
                    }
                    return;
                }
                if (toDouble(edt_amount) > mTransItem.getMaxTradeAmount()) {
                    UIHelper.ToastMessage(mContext, String.format(
                            getString(R.string.otc_set_trans_zdcj), mTransItem.getMaxTradeAmount() + " " + currencyType));
                    return;
                }
                TextView edit_secure_password = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
                if (Tools.isEmptyShowHint(edit_secure_password)) {
                    return;
                }
                if (otc_type == 2) {
                    if (!mContext.checkContactAndPay()) {
                        return;
                    }
                }
                commit();
                break;
            default:
                break;
        }

    }

    /**
     * onLoadMore stops paging with a toast while this is 1; clearData resets it to 0.
     */
    private int sfjz = 0;

    /**
     * Resets paging, refreshes the cached user from UserDao and requests page 1.
     */
    private void clearData() {
        sfjz = 0;
        pageIndex = 1;
        userInfo = UserDao.getInstance().getIfon();
        getEntrustList(is_merchant);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads after one second; finishRefresh runs as soon as the request is sent, not when it
        // returns, and setNoMoreData(false) re-enables load-more after an earlier end-of-list.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearData();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sfjz == 1) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                    refreshLayout.finishLoadMore();
                } else {
                    // Requests pageIndex, which the last successful non-empty page already
                    // advanced to the next page.
                    getEntrustList(is_merchant);
                    refreshLayout.finishLoadMore();
                }


            }
        }, 1000);
    }

    /**
     * As a sticky main-thread subscriber it also gets the last sticky Message posted before it
     * subscribed; it reloads only while the host is alive and FundBaseActivity.isRefreshData
     * accepts the message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(mContext)) {
            return;
        }
        if (FundBaseActivity.isRefreshData(msg)) {
            clearData();

        }
    }

    @Override
    public void onAttach(Activity activity) {
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.synerel.zb.OtcBuySell");
        // The receiver is registered on the attaching activity and removed through getActivity in
        // onDetach, so both calls must target the same activity.
        activity.registerReceiver(receiveBroadViewData, intentFilter);
        super.onAttach(mContext);
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls smartRefreshLayout, so refresh callbacks must not touch it after the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * On the buy/sell broadcast it re-resolves the market and reloads page 1, but only after the
     * first visible load.
     */
    class ReceiveBroadViewData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int type = bundle.getInt("type_buy");
            if (!isFirst) {

                initData();
                clearData();
            }
        }
    }


    /**
     * Must stay non-private so the generated ViewBinding class can assign it.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private UserInfo userInfo;
}
