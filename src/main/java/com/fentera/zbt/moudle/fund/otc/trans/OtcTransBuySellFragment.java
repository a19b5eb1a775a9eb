/*
 * Shows one side of the over-the-counter advert list, buy when otc_type is 1 and sell otherwise,
 * and lets the user place an order against an advert through an OtcBuySellPopup. The arguments
 * give otc_type and an optional merchantUserId. initData picks either the stored market or
 * merchant mode, and initView builds the popup and the list adapter. clearData resets paging and
 * calls getEntrustList, whose callback merges each page into mDataList, sorts it by price and
 * pushes it to the adapter. Reloads come from becoming visible, resuming, pull-to-refresh, a
 * sticky event-bus message and a broadcast, while onClick validates the popup input before commit
 * sends the order.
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

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.SharedPreUtils;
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

/**
 * 场外 交易列表
 */
public class OtcTransBuySellFragment extends FundBaseFragment {

    private QuickAdapter<OtcModel> adapter;
    private ListView listview;
    private TextView mNoData;

    /**
     * Every row loaded so far, across pages; it is re-sorted as a whole after each page and copied
     * into the adapter.
     */
    private List<OtcModel> mDataList = new ArrayList<>();



    /**
     * Filled from otcPairs in non-merchant mode. currencyType and exchangeType are the unit labels
     * in the row texts and the limit toasts.
     */
    private String marketName = "";
    private String currencyType = "";
    private String exchangeType = "";
    private String merchantUserId = "";
    private boolean is_merchant = false;

    /**
     * isPrepared turns true once the view exists. isFirst turns false after the first load while
     * visible. isFirst1 lets lazyLoad run its setup only once.
     */
    private boolean isPrepared;
    private boolean isFirst = true;
    private boolean isFirst1 = true;
    private boolean isVisible;

    private int pageIndex = 1;////当前页数
    private int sfjz = 0;//是否加载 0未加载，1已加载完

    /**
     * @param otc_type 1买 2卖
     */
    public static OtcTransBuySellFragment getInstance(int otc_type) {
        OtcTransBuySellFragment instance = new OtcTransBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otc_type", otc_type);
        instance.setArguments(bundle);
        return instance;
    }



    /**
     * The merchant variant puts merchantUserId in the arguments, which switches initData into
     * merchant mode.
     */
    public static OtcTransBuySellFragment getInstance(int otc_type, String merchantUserId) {
        OtcTransBuySellFragment instance = new OtcTransBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otc_type", otc_type);
        bundle.putString("merchantUserId", merchantUserId);
        instance.setArguments(bundle);
        return instance;
    }

    private UserInfo userInfo;
    private int otc_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_trans_buysell, container, false);
        // Reading arguments here means a fragment built without getInstance has no Bundle for
        // getArguments to return.
        otc_type = getArguments().getInt("otc_type");
        merchantUserId = getArguments().getString("merchantUserId");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        initData();
        initView();
        lazyLoad();
    }

    /**
     * Does nothing until onActivityCreated has run. On its first call it runs initData and
     * initView again, and it requests data only while the fragment is visible.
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
        if (isVisible) {//可见的时候才能去请求
            if (isFirst) {
                isFirst = false;
                clearData();
            } else {
                clearData();
            }
        }
    }

    /**
     * The ViewPager reports visibility changes here, so a page that is swiped to triggers lazyLoad
     * and its first request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only after the first visible load has happened, so a page never shown
        // stays unloaded.
        if (isPrepared && !isFirst) {
            clearData();
        }
    }


    /**
     * An empty or null merchantUserId selects market mode. The market comes from the preference
     * "otc_symbol", defaulting to "BTC_CNY", and is resolved through mDataHandle into otcPairs.
     * Merchant mode leaves otcPairs and the label fields as they were.
     */
    protected void initData() {
        if (merchantUserId == null || merchantUserId.length() < 1) {
            is_merchant = false;
            marketName = SharedPreUtils.getInstance().getString("otc_symbol", "BTC_CNY");
            otcPairs = mDataHandle.getOtcMarket(marketName);
            marketName = otcPairs.getMarketName();
            currencyType = otcPairs.getCurrencyType();
            exchangeType = otcPairs.getExchangeType();
        } else//商户
            is_merchant = true;
    }

    private OtcBuySellPopup otcBuySellPopup;

    //币币行情 对应的 场外行情
    private OtcModel otcPairs;

    protected void initView() {

        otcBuySellPopup = new OtcBuySellPopup(mContext);
        otcBuySellPopup.getBtn_otc_commit().setOnClickListener(this);
        if (otc_type == 1) otcBuySellPopup.setBuySell(true);
        else otcBuySellPopup.setBuySell(false);
        // Passes the popup's secure-password row to Tools.setSecurePasswordVisibility. onClick and
        // commit read the password field based on what this leaves visible.
        Tools.setSecurePasswordVisibility(otcBuySellPopup.findViewById(R.id.llayout_secure_password));
        mNoData = (TextView) mView.findViewById(R.id.tv_no_ts);
        listview = (ListView) mView.findViewById(R.id.listview);
        adapter = new QuickAdapter<OtcModel>(mContext, R.layout.zbt_layout_otc_trans_item) {
            @Override
            protected void convert(BaseAdapterHelper holper, OtcModel item) {
                // Each row is filled inside its own try, so an exception from one advert's data is
                // logged and leaves only that row partly filled.
                try {
                    OtcModel simple = item.getUser().getSimple();
                    View mView = holper.getView();
                    int userType = simple.getUserType();
                    String mMarketName = item.getMarketName();

                    holper.setText(R.id.tv_otc_nick_name, simple.getNickName());
                    holper.setText(R.id.tv_otc_trans_jg, item.getPrice() + " " + item.getExchangeShow());
                    holper.setText(R.id.tv_otc_trans_xe, getString(R.string.otc_set_trans_xe) + item.getMinTradeAmount() + "~" + item.getMaxTradeAmount() + " " + currencyType);
                    holper.setText(R.id.tv_otc_trans_sl, getString(R.string.otc_set_trans_sl) + item.getAmount() + " " + currencyType);
                    holper.setText(R.id.tv_otc_trans_bz, item.getMemo());
                    holper.setVisible(R.id.img_otc_nick_icon, true);
                    // A poster with userType 3 gets the VIP icon, and every other type gets the
                    // non-VIP one.
                    if (userType == 3) {
                        holper.setImageResource(R.id.img_otc_nick_icon, R.mipmap.icon_fund_vip);
                    } else {
                        holper.setImageResource(R.id.img_otc_nick_icon, R.mipmap.icon_fund_vip_not);
                    }
                    LinearLayout mllt_tag_layout = (LinearLayout) mView.findViewById(R.id.ll_otc_trans_paytype);
                    setPayTypeView(mllt_tag_layout, item.getRepayTypes());
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        };
        listview.setAdapter(adapter);
    }

    /**
     * Builds the query for page pageIndex and returns without a request when isTokenOverdue is
     * true.
     */
    private void getEntrustList(boolean is_merchant) {
        if (isTokenOverdue()) return;
        // The page number is copied so the callback judges the page it actually requested, even if
        // pageIndex changes before the reply.
        int pageNo = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("isMyself", 0);

        // A merchant's page lists that merchant's adverts of every market.
        params.put("market", is_merchant ? "" : otcPairs.getMarket());
        if (is_merchant) params.put("userId", merchantUserId);
        // Maps the screen side to the server's types value: otc_type 1 sends 0, and 2 sends 1.
        params.put("types", otc_type == 1 ? 0 : 1);

        params.put("pageNo", pageNo);
        params.put("pageSize", 24);

        MyObserver<ResultsModel> result = new MyObserver<ResultsModel>() {

            @Override
            public void onSuccess(ResultsModel t) {
                WrapperResultModel result1 = WrapperResultModel.Companion.newInstance(t);
                if (result1.isFailed()) {
                    return;
                }
                List<OtcModel> mList = result1.getList(OtcModel.class);
                // Page 1 replaces the list, so a refresh drops stale rows before the new ones are
                // added.
                if (pageNo == 1) {
                    mDataList.clear();
                    adapter.clear();
                }
                // An empty reply past page 1 means the end was reached. The toast shows and
                // pageIndex stays, so the next load-more asks for the same page again.
                if (pageNo > 1 && isEmpty(mList)) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                }
                if (!isEmpty(mList)) {
                    // The index advances only when rows arrived. For example, page 1 with 24 rows
                    // sets pageIndex to 2.
                    pageIndex = pageNo + 1;
                    mDataList.addAll(mList);
                    // In sell mode rows are ordered by price high to low, and otherwise low to
                    // high. Prices 7.1, 6.9, 7.0 become 7.1, 7.0, 6.9 for otc_type 2 and 6.9, 7.0,
                    // 7.1 for otc_type 1.
                    if (otc_type == 2) {
                        Collections.sort(mDataList, new Comparator<OtcModel>() {
                            public int compare(OtcModel o1, OtcModel o2) {
                                return Double.compare(o2.getPrice(), o1.getPrice());
                            }
                        });
                    } else {
                        Collections.sort(mDataList, new Comparator<OtcModel>() {
                            public int compare(OtcModel o1, OtcModel o2) {
                                return Double.compare(o1.getPrice(), o2.getPrice());
                            }
                        });
                    }
                    adapter.replaceAll(mDataList);
                }
                // The empty hint follows the whole accumulated list, not the last page.
                if (isEmpty(mDataList)) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                // A failed request keeps whatever rows were already shown and only reveals the
                // empty hint when nothing was loaded.
                if (isEmpty(mDataList)) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        };
        OTCSource.Companion.instance().getEntrustList(params, result);
    }

    //当前选中的item
    private OtcModel mTransItem;

    /**
     * Orders against the advert held in mTransItem, for the amount typed in the popup. The
     * password is sent only when its field is shown, and params also go through putImgCode.
     */
    @Override
    protected void commit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", mTransItem.getId());
        params.put("amount", getText(otcBuySellPopup.getEd_otc_order_jysl()));
        TextView editPassword = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
        if (editPassword.isShown()) {
            params.put("safePwd", getText(editPassword));
        }
        putImgCode(params);
        MyObserver<WrapperResultModel> result = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                result.toast();
                if (result.isSuccessful()) {
                    otcBuySellPopup.getEd_otc_order_jysl().setText("");
                    TextView editPassword = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
                    editPassword.setText("");
                    otcBuySellPopup.dismiss();
                    OtcBaseActivity.toRefreshData(FundBaseActivity.REFRESH_DATA_DO_ORDER);
                    Tools.hideSoftInput(mContext);
                    // The new order id defaults to 0 when absent, and the detail screen opens only
                    // for a positive id.
                    int id = result.get("id", 0);
                    if (id > 0) {
                        BBOtcOrderDetailActivity.showOtcDetails(mContext  , id );//订单详情界面
                    }
                }
            }
        };
        OTCSource.Companion.instance().doOrder(params, result);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Checks run in order and stop at the first failure: the amount must be above zero, then
        // the converted value must reach the advert's minimum, then the amount must not exceed its
        // maximum.
        if (view.getId() == R.id.btn_otc_commit) {
            String amount = getText(otcBuySellPopup.getEd_otc_order_jysl());
            String price_ls = getText(otcBuySellPopup.getTv_otc_order_zhsl());
            // The toast names the buy quantity or the sell quantity according to otc_type.
            if (toDouble(amount) <= 0) {
                if (otc_type == 1) {
                    UIHelper.ToastMessage(mContext, String.format(getString(R.string.otc_set_trans_qsr), getString(R.string.otc_set_trans_mrsl)));
                } else {
                    UIHelper.ToastMessage(mContext, String.format(getString(R.string.otc_set_trans_qsr), getString(R.string.otc_set_trans_mcsl)));
                }
                return;
            }
            // The minimum is checked against the popup's converted value and labelled with
            // exchangeType. The maximum below is checked against the typed amount and labelled
            // with currencyType.
            if (toDouble(price_ls) < mTransItem.getMinTradeAmount()) {
                UIHelper.ToastMessage(mContext, String.format(getString(R.string.otc_set_trans_zscj), mTransItem.getMinTradeAmount()+ " " + exchangeType));
                return;
            }
            if (toDouble(amount) > mTransItem.getMaxTradeAmount()) {
                UIHelper.ToastMessage(mContext, String.format(getString(R.string.otc_set_trans_zdcj), mTransItem.getMaxTradeAmount()+ " " + currencyType));
                return;
            }
            TextView editPassword = (TextView) otcBuySellPopup.findViewById(R.id.edit_secure_password);
            // Stops when the password field is empty, with Tools.isEmptyShowHint deciding what
            // counts as empty.
            if (Tools.isEmptyShowHint(editPassword)){
                return;
            }
            // Selling additionally requires mContext.checkContactAndPay to pass before the order
            // is sent.
            if (otc_type == 2) {
                if (!mContext.checkContactAndPay()) {
                    return;
                }
            }

            commit();
        }
    }

    /**
     * 刷新清除数据
     */
    private void clearData() {
        // Resets the load-complete flag and returns to page 1, then fetches. The user info is
        // reread from UserDao on every reload.
        sfjz = 0;
        pageIndex = 1;
        userInfo = UserDao.getInstance().getIfon();
        getEntrustList(is_merchant);
    }

    public void onRefresh(final RefreshLayout refreshLayout) {
        // Reloads after a one-second delay and ends the refresh animation right away, without
        // waiting for the reply. It also clears no-more-data so load-more works again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearData();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        }, 1000);
    }

    public void onLoadMore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When sfjz is 1 it only shows the end-of-data toast. Otherwise it fetches page
                // pageIndex, which the last successful non-empty page advanced.
                if (sfjz == 1) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                    refreshLayout.finishLoadMore();
                } else {
                    getEntrustList(is_merchant);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 1000);
    }


    /**
     * Sticky main-thread subscriber. It ignores messages once the host activity is destroyed and
     * reloads from page 1 on REFRESH_DATA_DO_ORDER, the same code commit passes to
     * OtcBaseActivity.toRefreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(mContext)){
            return;
        }
        if (FundBaseActivity.isRefreshData(msg, FundBaseActivity.REFRESH_DATA_DO_ORDER)) {
            clearData();
        }
    }

	/*----------------------广播 接收数据----------------------*/

    private ReceiveBroadViewData receiveBroadViewData;

    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered on every attach and unregistered in onDetach.
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction("com.synerel.zb.OtcBuySell");
        activity.registerReceiver(receiveBroadViewData, intFilter);
        super.onAttach(mContext);
    }

    @Override
    public void onDetach() {
        // The null check and reset make unregistering happen at most once per registration.
        if (receiveBroadViewData != null) {
            getActivity().unregisterReceiver(receiveBroadViewData);
            receiveBroadViewData = null;
        }
        super.onDetach();
    }

    class ReceiveBroadViewData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int type_buy = bundle.getInt("type_buy");// 获取数据
            // After the first load, the receiver rereads the market from preferences before
            // reloading, so a changed otc_symbol takes effect.
            if (!isFirst) {
                initData();
                clearData();
            }
        }
    }
}
