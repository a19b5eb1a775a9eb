/*
 * Shows the logged-in user's entrust records for one trading pair in a ListView, 20 per page, with
 * two tabs and a delete button on cancellable rows. onCreate resolves the symbol, builds the views
 * and adapter, and creates the response listeners. onResume, the tabs and pull-to-refresh all go
 * through clearData, which resets paging and calls getOrders. getOrdersOnNext appends each page to
 * list_order, which the adapter also holds, and advances pageIndex or sets sfjz to stop load-more.
 * If the first range comes back empty it retries once with dayIn3 = 0.
 */
package com.synerel.sibi.activity.kline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.entity.EntrustTradeResult;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.MagicIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易币种委托记录界面
 */
public class DelegationActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private Activity context;
    private TextView tv_head_back, tv_head_title;
    /**
     * These empty defaults are replaced in initView by the records looked up for the resolved
     * symbol.
     */
    private TransPairs transPairs = new TransPairs();
    private CurrencyData currencyTypeData = new CurrencyData();
    private CurrencyData exchangeTypeData = new CurrencyData();
    private String symbol = "";
    private String currencyType = "";// usdt
    private String exchangeType = "";// chbtc
    private String type = "1";//1买 2卖
    private String orderId = "";
    private TextView tv_no_ts;
    /**
     * Shared by both listeners and the adapter, which is built on this same list, so every change
     * is followed by adapter.replaceAll(list_order).
     */
    private List<EntrustTrade> list_order = new ArrayList<>();
    private UserInfo userInfo;
    private QuickAdapter<EntrustTrade> adapter_order;
    private List<String> title_list = new ArrayList<>();
    private ListView listview_orders;
    private RefreshLayout mRefreshLayout;
    private MagicIndicatorView magicIndicator;
    /**
     * The next page to request; reset to 1 by clearData and advanced only after a full page
     * arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int status = 3;//1未成交 2完全成交 3不限成交
    private int dayIn3 = 1;//1当前委托
    private int sfjz = 0;//1没有更多数据了0还有更多数据
    private List<String> list3 = new ArrayList<>();
    /**
     * Set by the delete button just before cancelOrder, so cancelOrderOnNext knows which row to
     * drop.
     */
    private EntrustTrade order_record = new EntrustTrade();
    private List<String> list4 = new ArrayList<>();
    /**
     * 获取委托记录
     */
    private void getOrders(boolean is_progress_show) {
        // Without a valid token no request is sent; the list and adapter are emptied and the empty
        // hint is shown instead.
        if (is_token(userInfo)) {
            // The request parameters are positional, so the order type, currency, exchange, day
            // range, status, page and page size must be added in this order.
            list3.clear();
            list3.add(type);//1买 2卖
            list3.add(currencyType);//usdt
            list3.add(exchangeType);//chbtc
            list3.add(dayIn3 + "");
            list3.add(status + "");//1未成交 2完全成交 3不限成交
            list3.add(pageIndex + "");//第几页
            list3.add(pageSize + "");//页数量
            HttpMethods.getInstanceTrans().entrustRecord(new ProgressSubscriber2<EntrustTradeResult>(getOrdersOnNext, context, false, is_progress_show), list3);
        } else {
            list_order.clear();
            if (adapter_order != null) {
                adapter_order.clear();
            }
            tv_no_ts.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        title_list.clear();
        title_list.add(getString(R.string.trans_dqwt));//当前委托
        title_list.add(getString(R.string.trans_lswt));//历史委托
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearData(false);
    }

    private void onNext() {
        getOrdersOnNext = new SubscriberOnNextListener2<EntrustTradeResult>() {
            @Override
            public void onNext(EntrustTradeResult entrustTradeResult) {
                // A page-1 response in the current-day range starts a fresh listing, so earlier
                // rows are dropped before this page is appended. Fallback responses with dayIn3 0
                // skip this, and the list is empty when they are requested anyway.
                if ("1".equals(entrustTradeResult.getPageIndex()) && dayIn3 == 1) {
                    pageIndex = 1;
                    sfjz = 0;
                    list_order.clear();
                    adapter_order.clear();
                }
                List<EntrustTrade> tradeList = entrustTradeResult.getEntrustTrades();
                // With pageSize 20, a page of 20 moves pageIndex from 1 to 2, while a page of 7 or
                // a null list sets sfjz to 1 and onLoadMore stops requesting.
                if (tradeList != null && pageSize == tradeList.size()) {
                    pageIndex++;
                } else {
                    sfjz = 1;
                    // If the current range comes back empty while nothing has been loaded yet,
                    // switch dayIn3 to 0 and fetch page 1 again, so the list falls back to the
                    // wider range.
                    if (dayIn3 == 1) {
                        if ((tradeList == null || tradeList.size() == 0) && list_order.isEmpty()) {
                            pageIndex = 1;
                            dayIn3 = 0;
                            sfjz = 0;
                            // The retry's response comes back through this same listener, but
                            // dayIn3 is now 0, so neither the reset above nor this branch runs
                            // again and the fallback happens at most once per clearData.
                            getOrders(false);
                        }
                    }
                }
                // Null or empty pages leave the shown rows untouched; only the empty hint below is
                // refreshed.
                if (tradeList != null && tradeList.size() > 0) {
                    list_order.addAll(tradeList);
                    adapter_order.replaceAll(list_order);
                    listview_orders.deferNotifyDataSetChanged();
                }
                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
            }
        };
        cancelOrderOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Removes the row stored in order_record by the delete click; the list is only
                // changed after the server answers.
                list_order.remove(order_record);
                adapter_order.replaceAll(list_order);
                if (list_order.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
                UIHelper.ToastMessage(context, resMsg.getMessage());
            }
        };

    }

    private SubscriberOnNextListener2<EntrustTradeResult> getOrdersOnNext;
    private SubscriberOnNextListener3 cancelOrderOnNext;

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancel parameters are positional as well: currency type, exchange type, then the entrust
        // id taken from the clicked row.
        list4.clear();
        list4.add(currencyType);
        list4.add(exchangeType);
        list4.add(orderId);
        HttpMethods.getInstanceTrans().cancelOrder(new ProgressSubscriber3(cancelOrderOnNext, context), list4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegation);
        context = this;
        Intent intent = getIntent();

        symbol = intent.getStringExtra("symbol");
        type = intent.getStringExtra("type");

        // The type read from the intent is replaced, so every request sends "-1", which the
        // field's original comment marks as covering both order types.
        type = "-1";//两个类型

        PlatformSet platformSet = PlatformSetDao.getInstance().getPlatformSet(symbol);
        // If no platform set exists for the passed symbol, or it has no currency type, the
        // getOneChbtc set is used. symbol is then taken from whichever set was chosen.
        if (platformSet == null || platformSet.getCurrencyType() == null) {
            platformSet = PlatformSetDao.getInstance().getOneChbtc();
        }
        symbol = platformSet.getSymbol();

        // initData must run before initView, because the indicator is given title_list there.
        initData();

        initView();

        // The listeners are created here, after the views exist, and before onResume sends the
        // first request that uses them.
        onNext();
    }

    /**
     * 切换委托状态
     */
    private void setTransRecordType(int status_ls) {
        // Changing the status restarts paging from page 1 in the current-day range.
        status = status_ls;
        clearData(false);
    }

    /**
     * 初始化ui
     */
    private void initView() {

        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        userInfo = UserDao.getInstance().getIfon();

        tv_head_title.setText(R.string.delegation_record);

        // The currency and exchange data fetched here provide the unit symbols that convert
        // prefixes to every amount and price.
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol);
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(currencyType);
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType);

        tv_no_ts = findViewById(R.id.tv_no_ts);

        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        listview_orders = findViewById(R.id.listview_orders);
        adapter_order = new QuickAdapter<EntrustTrade>(this, R.layout.trans_entrust_item, list_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, final EntrustTrade item) {

                // Fills one entrust row; rows are recycled, so each branch sets visibility, colour
                // and click handling explicitly for both cases.
                String item_type = item.getType();
                String item_status = item.getStatus();

                helper.setText(R.id.tv_time1, StringUtils.dateFormat3(item.getSubmitTime()));
                helper.setText(R.id.tv_time2, StringUtils.dateFormat6(item.getSubmitTime()));
                helper.setText(R.id.tv_wtsl, currencyTypeData.getSymbol() + " " + item.getNumber());//委托数量
                helper.setText(R.id.tv_wtjg, exchangeTypeData.getSymbol() + " " + item.getUnitPrice());//委托价格

                // A value of exactly "0" is shown as a dash placeholder instead of a zero amount.
                if ("0".equals(item.getJunjia())) {
                    helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol() + " - -");// 成交价格
                } else {
                    helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol() + " " + item.getJunjia());// 成交价格
                }

                if ("0".equals(item.getCompleteNumber())) {
                    helper.setText(R.id.tv_cjsl, currencyTypeData.getSymbol() + " - -");// 成交数量
                } else {
                    helper.setText(R.id.tv_cjsl, currencyTypeData.getSymbol() + " " + item.getCompleteNumber());// 成交数量
                }

                int color_red = R.color.text_color_red;
                int color_green = R.color.text_color_green;
                // Type "1" is drawn as a buy in red; every other type is drawn as a sell in green,
                // including the fill bar behind the row.
                if (item_type.equals("1")) {
                    helper.setText(R.id.tv_wtfl, getString(R.string.trans_mr));
                    helper.setBackgroundRes(R.id.view_bfb, color_red);
                    helper.setTextColorRes(R.id.tv_wtfl, color_red);
                    helper.setTextColorRes(R.id.tv_cjsl, color_red);
                    helper.setTextColorRes(R.id.tv_cjjg, color_red);
                } else {
                    helper.setText(R.id.tv_wtfl, getString(R.string.trans_mc));
                    helper.setBackgroundRes(R.id.view_bfb, color_green);
                    helper.setTextColorRes(R.id.tv_wtfl, color_green);
                    helper.setTextColorRes(R.id.tv_cjsl, color_green);
                    helper.setTextColorRes(R.id.tv_cjjg, color_green);
                }

                View view = helper.getView();
                View view_bfb = view.findViewById(R.id.view_bfb);

                if (item_status.equals("2") || item_status.equals("1")) {//成功或失败 成交中 待处理
                    helper.setVisible(R.id.img_del, false);
                    helper.setVisible(R.id.ll_time, true);
                    // The listener is cleared here because a recycled view may still carry the
                    // detail click from a cancellable row.
                    view.setOnClickListener(null);
                    view.setClickable(false);
                } else {
                    helper.setVisible(R.id.ll_time, false);
                    helper.setVisible(R.id.img_del, true);

                    helper.setOnClickListener(R.id.img_del, new View.OnClickListener() {//删除订单
                        @Override
                        public void onClick(View view) {
                            order_record = item;
                            orderId = item.getEntrustId();
                            cancelOrder();
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {  // 条目点击
                        @Override
                        public void onClick(View view) {
                            // This checks the activity's tab status, not the row's, so on the
                            // history tab (status 2) cancellable rows show the delete button but
                            // open no detail.
                            if (status == 2) {// 已完成委托点击交易无反应
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("currencyType", currencyType);//USDT
                            bundle.putString("exchangeType", exchangeType);//CHBTC
                            bundle.putString("orderId", item.getEntrustId());
                            bundle.putString("number", item.getNumber());
                            bundle.putString("unitPrice", item.getUnitPrice());
                            bundle.putString("completeNumber", item.getCompleteNumber());
                            UIHelper.showEntrustDetail(DelegationActivity.this, bundle);
                        }
                    });
                }

                // The fill bar width comes from the filled fraction, and both strings must parse
                // as numbers or parseDouble throws. A fully filled order uses wrap-content width
                // and an unfilled one uses width 0.
                double completeNumber_d = Double.parseDouble(item.getCompleteNumber());
                double number_d = Double.parseDouble(item.getNumber());

                RelativeLayout.LayoutParams layoutParams = null;
                if (completeNumber_d >= number_d) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else if (completeNumber_d <= 0) {
                    layoutParams = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else {
                    WindowManager mw = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display d = mw.getDefaultDisplay();//为获取屏幕宽、高
                    // The bar spans the screen width minus 20dp, the same value for every row.
                    int widt_d = d.getWidth() - DeviceUtil.dp2px(context, 20.0F);

                    layoutParams = new RelativeLayout.LayoutParams(0, 0);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // Example: if widt_d is 1020, filling 3 of 10 gives 306. Filling 0.001 of 10
                    // gives 1, raised to the 10 minimum, and filling 9.999 of 10 gives 1018,
                    // capped at 1010 so 10 pixels always stay unfilled.
                    int width = (int) (widt_d * (completeNumber_d / ((1.0) * number_d)));

                    int zuishao = 10;
                    if (width < zuishao) {
                        width = zuishao;
                    }
                    if (width + zuishao > widt_d || widt_d - width < zuishao) {
                        width = (widt_d - zuishao);
                    }

                    layoutParams.width = width;

                    view_bfb.setLayoutParams(layoutParams);
                }
            }
        };
        listview_orders.setAdapter(adapter_order);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setSelected_color(ZBColor.INSTANCE.getGreen(context));
        magicIndicator.setText_selected_color(ZBColor.INSTANCE.getGreen(context));
        magicIndicator.setTitle_list(title_list);
        magicIndicator.initView();
        magicIndicator.setiOnListener(new MagicIndicatorView.IOnListener() {
            @Override
            public void onItem(int p) {
                // Both tabs require a login; tab 0 queries status 3 (any fill state), and tab 1
                // queries status 2 (fully filled).
                switch (p) {
                    case 0: //当前委托
                        if (!is_token(userInfo)) {
                            UIHelper.showLogin(context);
                            return;
                        }
                        setTransRecordType(3);
                        break;
                    case 1: //历史委托
                        if (!is_token(userInfo)) {
                            UIHelper.showLogin(context);
                            return;
                        }
                        setTransRecordType(2);
                        break;
                }
            }
        });

    }

    /**
     * 清空数据
     */
    public void clearData(boolean is_progress_show) {
        // Only the paging position and day range are reset here. sfjz and the list are reset when
        // the page-1 response arrives, so old rows stay visible until then.
        pageIndex = 1;
        dayIn3 = 1;
        getOrders(is_progress_show);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_head_back://返回
                // The header back button goes through the same handling as the hardware back key,
                // which finishes the activity.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);// 调用返回事件
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // sfjz is 1 once a short page has arrived, so further pulls only show a no-more-data
        // toast.
        if (sfjz == 1) {
            UIHelper.ToastMessage(this, R.string.trans_wgdsjl);
            refreshLayout.finishLoadMore();
        } else {
            getOrders(false);
            // The load-more indicator is closed after a fixed 1000 ms, whether or not the response
            // has arrived.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            }, 1000);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        clearData(false);
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                // Re-enables pull-up loading after a refresh, since paging has been reset to page
                // 1.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        }, 1000);
    }

}
