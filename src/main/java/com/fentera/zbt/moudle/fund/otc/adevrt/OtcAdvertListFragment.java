/*
 * Lists the user's own OTC adverts for one side, chosen by the otc_type argument, in a paged
 * pull-to-refresh list, and lets each row edit its advert or change its status. Every reload goes
 * through clearData, which resets paging to page 1 and calls getEntrustList; the server reply
 * either replaces or extends mDataList, which backs the QuickAdapter. onActivityCreated and
 * setUserVisibleHint share isPrepared, isVisible and isFirst, so the first fetch waits until the
 * view exists and the page is visible. After that, onResume, pull-to-refresh, the status filter, a
 * broadcast and a successful status change all reload through clearData.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.TransMarketDepth;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.OtcConfirmPopup;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.ResultsModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * OTC广告列表
 */
public class OtcAdvertListFragment extends FundBaseFragment implements OnRefreshLoadMoreListener {
    private ListView listview;
    private TextView mNoData;
    private QuickAdapter<OtcModel> adapter;
    private RadioGroup radio_group;
    private SmartRefreshLayout smartRefreshLayout;
    private ReceiveBroadViewData receiveBroadViewData;

    /**
     * Read from the arguments; 1 requests adverts of type 1 (收购), and any other value requests
     * type 0 (出售).
     */
    private int otc_type;
    private OtcConfirmPopup otcConfirmPopup;

    private int confirmPopup_type = 0;
    private List<OtcModel> mDataList = new ArrayList<>();
    private OtcModel otcPairs;
    private List<TransMarketDepth> order_type_data = new ArrayList<>();
    private String symbol = "";
    private String advert_id = "";
    /**
     * Stays true until lazyLoad runs while the page is visible; onResume and the broadcast
     * receiver reload only once it is false, so they fetch nothing before the first visible load.
     */
    private boolean isFirst = true;
    /**
     * Guards the initData/initView pass inside lazyLoad so it runs at most once per fragment
     * instance.
     */
    private boolean isFirst1 = true;
    private boolean isPrepared;
    private boolean isVisible;
    /**
     * Status filter sent to the server; it starts at 1 and is replaced by the tag of the checked
     * filter button ("100", "1", "2" or "3").
     */
    private int status = 1;
    /**
     * Next page to request; it returns to 1 in clearData and advances only when a page comes back
     * with rows.
     */
    private int pageIndex = 1;
    /**
     * Reset to 0 by clearData; onLoadMore shows a no-more-records toast instead of fetching when
     * it equals 1.
     */
    private int noMoreData = 0;
    /**
     * Also the end-of-data threshold: a reply with fewer rows than this is treated as the last
     * page.
     */
    private int pageSize = 20;

    public OtcAdvertListFragment() {
    }

    /**
     * Stores otc_type in the fragment arguments so the value survives re-creation of the fragment;
     * onCreateView reads it back.
     */
    public static OtcAdvertListFragment getInstance(int otc_type) {
        OtcAdvertListFragment instance_ls = new OtcAdvertListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("otc_type", otc_type);
        instance_ls.setArguments(mBundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.zbt_fragment_otc_advert_list, container, false);
        // Needs an instance built by getInstance, because the bare constructor sets no arguments.
        otc_type = getArguments().getInt("otc_type");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before lazyLoad so that call passes its first guard; visibility hints that arrive
        // earlier return without loading.
        isPrepared = true;
        // initData must come before initView because addView builds the filter buttons from
        // order_type_data. Since isFirst1 is still true, the lazyLoad call below runs both once
        // more.
        initData();
        initView();
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        if (isFirst1) {
            initData();
            initView();
            isFirst1 = false;
        }
        // Data is fetched only while the page is visible, so hidden pages in a pager do not send
        // requests.
        if (!isVisible) {
            return;
        }
        // Both branches reset paging and fetch page 1; the first visible pass also clears isFirst,
        // which enables the reloads in onResume and the broadcast receiver.
        if (isFirst) {
            isFirst = false;
            clearData();
        } else {
            clearData();
        }

    }

    /**
     * 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips resumes that happen before the first visible load, leaving that fetch to lazyLoad.
        if (isPrepared && !isFirst) {
            clearData();
        }
    }

    protected void initData() {
        // Falls back to "BTC_CNY" when no symbol has been saved; otcPairs is then looked up for
        // that symbol.
        symbol = SharedPreUtils.getInstance().getString("otc_advert_symbol", "BTC_CNY");
        otcPairs = mDataHandle.getOtcMarket(symbol);
        order_type_data = new ArrayList<>();
        // Each id becomes a RadioButton tag and, once checked, the status filter; "100" comes
        // first, so addView checks it by default.
        order_type_data.add(new TransMarketDepth("100", getString(R.string.otc_set_advert_qb)));
        order_type_data.add(new TransMarketDepth("1", getString(R.string.otc_set_advert_zt_1)));
        order_type_data.add(new TransMarketDepth("2", getString(R.string.otc_set_advert_zt_2)));
        order_type_data.add(new TransMarketDepth("3", getString(R.string.otc_set_advert_zt_3)));
    }

    protected void initView() {
        otcConfirmPopup = new OtcConfirmPopup(mContext);
        // The popup's commit button is routed to this fragment's onClick, which reacts only to the
        // close and back ids.
        otcConfirmPopup.getBtn_otc_commit().setOnClickListener(this);
        otcConfirmPopup.getTitleTextView().setText(R.string.otc_set_advert_xzgg);
        otcConfirmPopup.getContentTextView().setText(R.string.otc_set_advert_xzgg_hint);
        radio_group = (RadioGroup) mView.findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton();
            }
        });
        // The group is hidden, but its buttons are still built and still set the status filter.
        setViewGone(R.id.radio_group);
        addView();

        mNoData = (TextView) mView.findViewById(R.id.tv_no_ts);
        listview = (ListView) mView.findViewById(R.id.listview);
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
    }

    private void selectRadioButton() {
        try {
            // The checked button is looked up through the host activity, and its tag is parsed as
            // the new status. Any failure, such as no checked button or a tag that is not a
            // number, is logged, and status and the list stay as they were.
            RadioButton rb = (RadioButton) mContext.findViewById(radio_group.getCheckedRadioButtonId());
            status = Integer.valueOf(rb.getTag().toString());
            clearData();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

    //动态生成交易类型单选
    private void addView() {
        // Cleared first, so a second initView pass does not duplicate the filter buttons.
        radio_group.removeAllViews();
        int index_n = 0;
        for (TransMarketDepth transType : order_type_data) {
            RadioButton rb = new RadioButton(mContext);
            rb.setText(transType.getName());
            rb.setTag(transType.getId());
            rb.setTextSize(14);
            rb.setPadding(80, 28, 80, 28);
            rb.setBackgroundResource(R.drawable.radio_otc_order_type_bg);
            rb.setButtonDrawable(new ColorDrawable(0));
            radio_group.addView(rb);
            // Checking the first button fires the listener set in initView, so status becomes that
            // button's tag and a fetch starts.
            if (index_n == 0) {
                radio_group.check(rb.getId());
            }
            index_n++;
        }
    }

    //委托列表
    private void getEntrustList() {
        if (isTokenOverdue()) {
            return;
        }
        // Captured so the callback decides on clearing by the page that was actually requested,
        // even if pageIndex changes before the reply arrives.
        final int pageNo = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("isMyself", 1);                                                      //1:查看自己的广告
        params.put("types", otc_type == 1 ? 1 : 0);          //1:收购 0:出售
        params.put("status", status);                                                   // 状态类型
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        MyObserver<ResultsModel> onNext = new MyObserver<ResultsModel>() {
            @Override
            public void onSuccess(ResultsModel baseResultModel) {
                WrapperResultModel result = WrapperResultModel.Companion.newInstance(baseResultModel);
                // A failed reply leaves the list and the no-data hint as they were.
                if (result.isFailed())
                    return;

                List<OtcModel> mList = result.getList(OtcModel.class);
                // Page 1 replaces the previous content; later pages are appended.
                if (pageNo == 1) {
                    mDataList.clear();
                    adapter.clear();
                }
                // Example with 45 adverts and pageSize 20: pages 1 and 2 return 20 rows each, so
                // pageIndex goes 1→2→3; page 3 returns 5, the footer switches to no more data, and
                // pageIndex becomes 4.
                if (mList.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again.
                if (!isEmpty(mList)) {
                    pageIndex++;
                    mDataList.addAll(mList);
                    adapter.replaceAll(mDataList);
                }
                if (isEmpty(mDataList)){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    mNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // Rows that are already shown stay after a failure; the hint appears only if
                // nothing has been loaded.
                super.onFail(e);
                if (isEmpty(mDataList)){
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        };
        OTCSource.Companion.instance().getEntrustList(params, onNext);
    }

    //下架
    private void offSalesAd() {
        // Takes down the advert in advert_id and reloads from page 1 on success.
        OtcHttpMethods.offSalesAd(mContext, advert_id, new UseNextListener() {
            @Override
            public void onNext() {
                clearData();
            }
        });
    }

    //清空数据刷新界面
    private void clearData() {
        // Resets the paging state before fetching, so the reply is treated as page 1 and replaces
        // the list.
        noMoreData = 0;
        pageIndex = 1;
        getEntrustList();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // After a one-second delay a page-1 request is started; finishRefresh closes the header
        // without waiting for the reply, and setNoMoreData(false) re-enables load-more after an
        // earlier short page.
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
    public void onLoadMore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Otherwise this requests the page at pageIndex, and the footer is closed while
                // the reply is still pending.
                if(noMoreData == 1) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                    refreshLayout.finishLoadMore();
                }else{
                    getEntrustList();
                    refreshLayout.finishLoadMore();
                }
            }
        }, 1000);
    }

    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered with the activity passed in here and unregistered in
        // onDetach through getActivity(). Both calls must target the same activity.
        receiveBroadViewData = new ReceiveBroadViewData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.synerel.zb.OtcAdvertListFragment");
        activity.registerReceiver(receiveBroadViewData, filter);
        super.onAttach(mContext);
    }

    @Override
    public void onDetach() {
        // Removes the receiver registered in onAttach.
        getActivity().unregisterReceiver(receiveBroadViewData);
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Only the close and back ids finish the host activity; any other click, including the
        // popup's commit button, does nothing.
        switch (v.getId()) {
            case R.id.img_otc_head_close:
            case R.id.tv_head_back:
                mContext.finish();
                break;
        }
    }

    //接收广播
    class ReceiveBroadViewData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once the first visible load has happened, a broadcast re-reads the saved symbol and
            // market and reloads page 1.
            intent.getExtras().getInt("type_buy");
            if (!isFirst) {
                initData();
                clearData();
            }
        }
    }

    /**
     * Must run after initView has found listview, because the adapter is attached to it at the
     * end.
     */
    public void initAdapter() {
        adapter = new QuickAdapter<OtcModel>(mContext, R.layout.zbt_layout_otc_order_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OtcModel item) {
                try {
                    int otcAd_type = item.getTypes();                 // 广告类型(1:收购 0:出售)
                    int otcAd_id = item.getId();
                    // Recycled rows could keep this image from another item, so it is hidden on
                    // every bind.
                    helper.setVisible(R.id.img_otc_jr, false);
                    //交易类型
                    if (otcAd_type == 1) {
                        helper.setText(R.id.tv_otc_order_type, getString(R.string.trans_mr) + " - " + item.getMarketName());
                    } else {
                        helper.setText(R.id.tv_otc_order_type, getString(R.string.trans_mc) + " - " + item.getMarketName());
                    }
                    //自动接单
                    helper.setText(R.id.tv_otc_order_zj,
                            getString(item.getIsAcceptAuto() == 1 ? R.string.zbt_c2c_operation55 : R.string.zbt_c2c_operation56));

                    helper.setText(R.id.tv_otc_order_ddzt, item.getOTCAdvertStatusName());                          //广告状态名称
                    helper.setText(R.id.txt_id, getString(R.string.otc_set_advert_ggid) + otcAd_id);          //广告ID
                    helper.setText(R.id.tv_otc_order_ddsj, getString(R.string.otc_set_advert_fbsj) + Tools.formatDate(item.getCreateTime()));            //发布时间

                    // Example: amount 10, minimum 1, maximum 5 and currency "BTC" give "10(1~5)
                    // BTC".
                    String sl = String.format("%s(%s~%s) %s",                               //数量(最小~最大)
                            item.getAmount(), item.getMinTradeAmount(), item.getMaxTradeAmount(),
                            item.getCurrencyShow());
                    // Example: price 6.5, exchange "CNY" and currency "USDT" give the label
                    // followed by "6.5 CNY/USDT".
                    String dj = String.format("%s%s %s/%s",                                 //单价
                            getStringWrapped(R.string.otc_set_order_dj), item.getPrice(),
                            item.getExchangeShow(), item.getCurrencyShow());

                    helper.setText(R.id.tv_otc_order_sl, sl);
                    helper.setText(R.id.tv_otc_order_dj, dj);

                    //支付方式
                    FundBaseFragment.setPayTypeView((LinearLayout) helper.getView(R.id.ll_otc_trans_paytype), item.getRepayTypes());

                    setButton(helper, item);
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

            /**
             * 设置按钮
             */
            private void setButton(BaseAdapterHelper helper, final OtcModel item) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        doChangeEntrust(id, item);

                    }
                };

                // All four buttons are hidden first because ListView recycles rows; otherwise
                // buttons from an earlier item would stay visible.
                helper.setVisible(R.id.btn1, false);
                helper.setVisible(R.id.btn2, false);
                helper.setVisible(R.id.btn3, false);
                helper.setVisible(R.id.btn4, false);
                helper.setVisible(R.id.ll_otc_order_btn, true);
                int status = item.getStatus();
                // Advert status 1 shows btn3 and btn4, status 0 shows btn1 and btn2, status 2
                // shows btn2 and btn3, and any other status hides the whole button bar.
                switch (status) {
                    case 1:
                        helper.setVisible(R.id.btn3, true);
                        helper.setVisible(R.id.btn4, true);
                        break;
                    case 0:
                        helper.setVisible(R.id.btn1, true);
                        helper.setVisible(R.id.btn2, true);
                        break;
                    case 2:
                        helper.setVisible(R.id.btn2, true);
                        helper.setVisible(R.id.btn3, true);
                        break;
                    default:
                        helper.setVisible(R.id.ll_otc_order_btn, false);
                }
                // Listeners are set on all four buttons, including hidden ones, because one shared
                // listener reads the clicked id.
                helper.setOnClickListener(R.id.btn1, clickListener);
                helper.setOnClickListener(R.id.btn2, clickListener);
                helper.setOnClickListener(R.id.btn3, clickListener);
                helper.setOnClickListener(R.id.btn4, clickListener);
            }

            private void doChangeEntrust(int id, OtcModel item) {
                // btn1 opens the advert editor with this item. The other buttons map to a new
                // status, btn2→1, btn3→0 and btn4→2, so an advert with status 0 can be edited or
                // set to 1.
                if (id == R.id.btn1) {
                    OtcAdvertAddActivity.startActivity(mContext, item);
                } else {
                    HashMap<Integer, Integer> statusSet = new HashMap<>();
                    statusSet.put(R.id.btn2, 1);
                    statusSet.put(R.id.btn3, 0);
                    statusSet.put(R.id.btn4, 2);
                    doChangeEntrustStatus(item.getId(), statusSet.get(id));
                }
            }
        };
        listview.setAdapter(adapter);
    }

    /**
     * 修改广告状态
     */
    private void doChangeEntrustStatus(int id, int status) {
        // Sends the advert id and the target status taken from the button map in doChangeEntrust.
        HashMap<String, Object> params = new HashMap();
        params.put("id", id);
        params.put("status", status);
        final MyObserver2<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // The server message is shown whether or not the change succeeded; only a success
                // reloads page 1 and tells other pages to refresh.
                result.toast();
                if (result.isSuccessful()) {
                    clearData();
                    //通知其他页面刷新
                    FundBaseActivity.toRefreshData();
                }
            }

        };
        //修改广告状态
        OTCSource.Companion.instance().doChangeEntrustStatus(params, onNext);

    }

}
