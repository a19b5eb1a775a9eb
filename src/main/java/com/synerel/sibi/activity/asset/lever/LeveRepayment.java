/*
 * Shows a paged list of leverage loan records for one market, filtered by a repayment status
 * picked from a popup grid, and lets the user tick repayable records for a batch repayment. The
 * market symbol comes in through the fragment arguments; onActivityCreated, setUserVisibleHint and
 * onResume all go through lazyLoad, which builds data and views once and reloads page 1 whenever
 * the fragment is visible. Each page reply lands in loanListOnNext, which merges rows into
 * list_data, refreshes the empty hint and the batch bar, and may request the borrowing summary.
 * Ticked ids live in mIdSet across pages; the repay button runs toCheckData, then a confirm
 * dialog, then doBatchRepay, which reloads on success.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverLoanRecord;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransMarketDepth;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.ConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Also handles taps on the status bar and pull-to-refresh or load-more from the refresh layout.
 */
public class LeveRepayment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    private QuickAdapter<LeverLoanRecord> adapter;
    /**
     * One callback shared by every page request; it is built in initView, so initView must run
     * before the first loanRecordList call.
     */
    private SubscriberNextOrErrorListener2 loanListOnNext;
    private TransPairs transPairs = new TransPairs();
    /**
     * symbol is set from the arguments in onCreateView; the other three are filled from the pair
     * lookup in initData1 and stay empty until then.
     */
    private String marketName = "", symbol = "", currencyType = "", exchangeType = "";
    private UserInfo userInfo;
    private View mView;
    private CardView cv_lever_gv;
    private Activity activity;
    private TextView tv_no_ts, tv_lever_repay_typename;
    private SmartRefreshLayout mRefreshLayout;
    private List<LeverLoanRecord> list_data = new ArrayList<>();
    /**
     * Ids of ticked loan records. It is kept across page loads and filter changes and is only
     * cleared after a batch repayment answered with code "1000".
     */
    private HashSet<Integer> mIdSet = new HashSet<>();
    /**
     * pageIndex is the next page to ask for and only advances after a non-empty page; sfjz counts
     * empty pages that arrive while rows are already shown; mFundsType is taken from the first
     * ticked record in toCheckData and sent by doBatchRepay.
     */
    private int pageIndex = 1, pageSize = 10, sfjz = 0, mFundsType;
    /**
     * Status filter sent with each list request; an empty string stands for the "all" option.
     */
    private String status = "";
    private List<String> list = new ArrayList<>();
    private ListView lever_listview;
    private RelativeLayout ll_lever_repay_top;
    /**
     * isFirst1 guards the one-time setup in lazyLoad, isPrepared turns true once the activity
     * exists, and isVisible mirrors the user-visible hint.
     */
    private boolean isFirst = true, isFirst1 = true, isPrepared, isVisible;
    private List<TransMarketDepth> leve_type_data = new ArrayList<>();
    private GridView gridview_lever;
    private QuickAdapter adapter_leve;

    /**
     * The symbol is stored under "lever_symbol", the key onCreateView reads back, so the fragment
     * must be created here rather than with the bare constructor.
     */
    public static LeveRepayment getInstance(String symbol_ls) {
        LeveRepayment instance_ls = new LeveRepayment();
        Bundle bundle = new Bundle();
        bundle.putString("lever_symbol", symbol_ls);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.asset_lever_repay, container, false);
        // Read here so that initData1, which runs later from lazyLoad, can look the pair up.
        symbol = getArguments().getString("lever_symbol");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Set before lazyLoad, because a visible hint that arrived earlier returned early and the
        // load only starts here.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 获取杠杆交易对信息及还款类型列表
     */
    private void initData1() {
        // currencyType and exchangeType are the two sides of the pair; toSetRepayButton and
        // showTopRepayStat use them to split and label totals.
        transPairs = TransPairsDao.getInstance().getLeverPairs(symbol);
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();
        marketName = transPairs.getMarketName();

        // The id of each option is the status value sent to the server; "0" is turned into an
        // empty filter by the grid click handler.
        leve_type_data = new ArrayList<>();
        leve_type_data.add(new TransMarketDepth("0", getString(R.string.lever_asset_repay_qb)));
        leve_type_data.add(new TransMarketDepth("1", getString(R.string.lever_asset_repay_hkz)));
        leve_type_data.add(new TransMarketDepth("2", getString(R.string.lever_asset_repay_yhk)));
        leve_type_data.add(new TransMarketDepth("3", getString(R.string.lever_asset_repay_ypchk)));
        leve_type_data.add(new TransMarketDepth("4", getString(R.string.lever_asset_repay_pchk)));
        leve_type_data.add(new TransMarketDepth("6", getString(R.string.lever_asset_repay_zdhk)));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //没数据时的文字提示
        tv_no_ts = mView.findViewById(R.id.tv_no_ts);
        tv_lever_repay_typename = mView.findViewById(R.id.tv_lever_repay_typename);
        ll_lever_repay_top = mView.findViewById(R.id.ll_lever_repay_top);
        ll_lever_repay_top.setOnClickListener(this);
        cv_lever_gv = mView.findViewById(R.id.cv_lever_gv);
        gridview_lever = mView.findViewById(R.id.gridview_lever);
        // The adapter must be built after initData1, because it keeps the list object that
        // initData1 creates.
        adapter_leve = new QuickAdapter<TransMarketDepth>(activity, R.layout.lever_repayment_type_item, leve_type_data) {
            @Override
            protected void convert(BaseAdapterHelper helper, final TransMarketDepth item) {
                helper.setText(R.id.tv_lever_repay_name, item.getName());
                helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap closes the popup, shows the chosen name and reloads from page 1
                        // with the new filter.
                        hideViewPager();
                        status = item.getId();
                        tv_lever_repay_typename.setText(item.getName());
                        // Option "0" is sent as an empty status, so an empty filter and "0"
                        // request the same list.
                        if (status.equals("0")) {
                            status = "";
                        }
                        clearData();
                    }
                });
            }
        };
        gridview_lever.setAdapter(adapter_leve);

        //列表项
        lever_listview = mView.findViewById(R.id.lever_listview);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new QuickAdapter<LeverLoanRecord>(activity, R.layout.lever_repayment_item, list_data) {
            @Override
            protected void convert(BaseAdapterHelper helper, final LeverLoanRecord item) {
                // This local shadows the status filter field; the detail screen gets the record's
                // own status, not the filter.
                final String status = item.getStatus() + "";
                final String rate_yy = item.getRate() + "";
                // The rate is multiplied by 100 and formatted before "%" is added; a rate of
                // 0.0005 becomes 0.0500 before deFormatNew and the suffix.
                final String rate_lv = deFormatNew(toBigDecimal(rate_yy).multiply(toBigDecimal("100")).toPlainString(), -5) + "%";
                final String coinName_ls = item.getCoinName();
                final String time_jk = StringUtils.dateFormat1(item.getCreateTime());
                final String time_yh = StringUtils.dateFormat1(item.getRepayDate());
                final BigDecimal amount_wh_b = toBigDecimal(item.getAmount());
                final BigDecimal hasRepay_wh_b = toBigDecimal(item.getHasRepay());
                final BigDecimal arrearsLx_wh_b = toBigDecimal(item.getArrearsLx());
                final BigDecimal hasLx_wh_b = toBigDecimal(item.getHasLx());
                // Whole cost of the loan: unpaid principal, repaid principal, unpaid interest and
                // paid interest. With 80, 20, 2 and 3 this is 105, the denominator of the progress
                // bar.
                double amount_zgyh = amount_wh_b.add(hasRepay_wh_b).add
                        (arrearsLx_wh_b).add(hasLx_wh_b).doubleValue();
                //应该还金额、本金、欠息之和
                final BigDecimal amount_ygje_b = amount_wh_b.add(arrearsLx_wh_b);
                // Still owed, unpaid principal plus unpaid interest; in the example above 80 + 2 =
                // 82.
                double amount_ygje = amount_ygje_b.doubleValue();
                String amount_ygje_str = amount_ygje_b.toPlainString();
                //已还金额、已经还掉的本金、利息
                final BigDecimal amount_yhje_b = hasRepay_wh_b.add(hasLx_wh_b);
                // Already repaid, principal plus interest; in the example 20 + 3 = 23.
                double amount_yhje = amount_yhje_b.doubleValue();
                String amount_yhje_str = amount_yhje_b.toPlainString();
                //借入金额，即借款产生的原始金额，指初始值（本金）,及本息之和
                final BigDecimal amount_je_b = amount_wh_b.add(hasRepay_wh_b);
                // Original amount borrowed, unpaid plus repaid principal; in the example 80 + 20 =
                // 100.
                double amount_je = amount_je_b.doubleValue();
                final String amount_jrje_str = amount_je_b.toPlainString();
                double arrearsLx_wh = arrearsLx_wh_b.add(hasLx_wh_b).doubleValue();
                // Share of the whole cost already repaid; in the example 23 / 105 is about 0.219.
                double amount_percent_ls = amount_yhje / (1.0 * amount_zgyh);
                final double amount_percent = amount_percent_ls;
                helper.setText(R.id.tv_lever_je, amount_jrje_str);
                helper.setText(R.id.tv_lever_lx, arrearsLx_wh_b.toPlainString());
                helper.setText(R.id.tv_lever_yh, amount_ygje_str);
                helper.setText(R.id.tv_lever_je_dw, coinName_ls);
                helper.setText(R.id.tv_lever_zt, item.getStatusShow());
                helper.setTextColor(R.id.tv_lever_zt, ZBColor.INSTANCE.getColor(context, item.getStatusColor()));
                helper.setText(R.id.tv_lever_sj, time_jk);
                helper.setText(R.id.tv_lever_lv, rate_lv);
                helper.setOnTouchListener(R.id.lever_loan_item, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the touch unconsumed, so the click listener below
                        // still fires after the popup closes.
                        hideViewPager();
                        return false;
                    }
                });
                helper.setOnClickListener(R.id.lever_loan_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the strings already worked out for this row,
                        // so it shows the same amounts as the list.
                        Bundle bundle = new Bundle();
                        bundle.putString("loanId", item.getId() + "");
                        bundle.putString("status", status + "");
                        bundle.putString("marketName", marketName);
                        bundle.putString("coinName", item.getCoinName());
                        bundle.putString("amount_jr", amount_jrje_str);
                        bundle.putString("amount_yg", amount_ygje_str);
                        bundle.putString("amount_wh", amount_wh_b.toPlainString());
                        bundle.putString("arrearsLx_wh", arrearsLx_wh_b.toPlainString());
                        bundle.putBoolean("investMark", item.isInvestMark());
                        bundle.putString("time_jk", time_jk);
                        bundle.putString("time_yh", time_yh);
                        bundle.putString("rate_lv", rate_lv);
                        UIHelper.showLeveRepayment(activity, bundle);
                    }
                });

                View view_bfb = helper.getView().findViewById(R.id.view_bfb);
                // The progress bar is full width once repaid reaches the whole cost, zero width
                // when nothing is repaid, and proportional otherwise.
                if (amount_yhje >= amount_zgyh) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else if (amount_yhje <= 0) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(0, 0);
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // The available width is the screen width minus 20dp; the bar is then held
                    // between 10 px and that width minus 10 px. With 1000 px, 0.219 gives 219,
                    // 0.005 gives 5 which is raised to 10, and 0.995 gives 995 which is lowered to
                    // 990.
                    int widt_d = wm.getDefaultDisplay().getWidth() - DeviceUtil.dp2px(context, 20.0F);
                    int width = (int) (widt_d * amount_percent);
                    if (width < 10) {
                        width = 10;
                    }
                    if ((width + 10) > widt_d || ((widt_d - width) < 10)) {
                        width = widt_d - 10;
                    }
                    layoutParams.width = width;
                    view_bfb.setLayoutParams(layoutParams);
                }
                toHandleCheckBox(helper, item);
            }

            /**
             * 设置复选框的点击事件,用于借款还款里面的批量还款
             */
            private void toHandleCheckBox(BaseAdapterHelper helper, final LeverLoanRecord item) {
                try {
                    final CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                    // Only status 1 records can be ticked. Rows are reused by the adapter, so the
                    // tick is restored from mIdSet on every bind.
                    if (item.getStatus() == 1) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(mIdSet.contains(item.getId()));
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkBox.isChecked()) {
                                    // The set is updated first, so the totals that
                                    // toSetRepayButton recomputes already include this change.
                                    mIdSet.add(item.getId());
                                } else {
                                    mIdSet.remove(item.getId());
                                }
                                toSetRepayButton();
                            }
                        });
                    } else {
                        checkBox.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }

            }
        };

        lever_listview.setAdapter(adapter);
        //借款记录列表回调
        loanListOnNext = new SubscriberNextOrErrorListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult leverResult) {
                // A reply for server page 1 replaces the list instead of adding to it, so refresh
                // and a filter change start again from an empty list.
                if (leverResult.getPageIndex() == 1) {
                    pageIndex = 1;
                    list_data.clear();
                    adapter.clear();
                }
                List<LeverLoanRecord> list_order = leverResult.getRecordList();
                if (list_order != null && list_order.size() < 1 &&
                        list_data.size() != 0) {
                    sfjz++;
                }
                if (list_order != null) {
                    if (list_order.size() > 0) {
                        list_data.addAll(list_order);
                        // The adapter is given the whole accumulated list, not just the new page.
                        adapter.replaceAll(list_data);
                        if (pageIndex > 1) {
                            if (lever_listview != null) {
                                // Scrolls so the last row from before stays in view: with 10 old
                                // rows and 10 new ones, position 9 is selected.
                                lever_listview.setSelection(list_data.size() - list_order.size()
                                        - 1);
                            }
                        }
                        // Because the index only grows here, a load-more after an empty page asks
                        // for the same page again.
                        pageIndex++;
                    } else if (pageIndex > 1) {
                        // An empty later page shows a no-more-records toast; an empty first page
                        // only shows the empty hint below.
                        UIHelper.ToastMessage(activity, R.string.trans_wgdsjl);
                    }
                }
                if (list_data.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                    // Load-more stays off while the list is empty, so only a refresh can fill it.
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Both refresh and load-more are ended, since this reply can answer either of
                // them.
                finishLoad(true);

                // The batch bar is recomputed on every reply because the number of repayable rows
                // can change with each page.
                toSetRepayButton();
                // The summary is fetched only for the all, "0" or "1" filters and only when rows
                // are shown; otherwise its block is hidden.
                if (isShowTopRepay() && list_data.size() > 0) {
                    getBorrowStats();
                } else {
                    setGone(R.id.ll_lever_repay_top_count);
                }
            }

            @Override
            public void onError(String error) {
                // On error the list is kept and the refresh layout only reports failure.
                finishLoad(false);
            }
        };
    }

    /**
     * 初始化视图数据
     */
    private void initViewData() {

    }

    /**
     * 获取借款记录
     */
    private void loanRecordList() {
        // The shared list is cleared and refilled in a fixed order: an empty first value, market,
        // status filter, page and page size.
        list.clear();
        list.add("");
        list.add(marketName);
        list.add(status);
        list.add(pageIndex + "");
        list.add(pageSize + "");
        HttpMethods.getInstanceVip().loanRecordList(new ProgressSubscriber2<>(loanListOnNext, activity, true, false), list);
    }


    /**
     * 清除数据
     */
    public void clearData() {
        // Restarts from page 1 and resets sfjz. mIdSet is not touched, so ticks on records that
        // come back stay ticked.
        initData();
        pageIndex = 1;
        sfjz = 0;
        loanRecordList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lever_repay_top://还款类型转换上拉页
                // Toggles the status popup.
                gridViewVisibility();
                break;
        }
    }

    /**
     * 类型选择显示隐藏
     */
    private void gridViewVisibility() {
        // A popup that is visible, or a missing card, leads to the hide path, which does nothing
        // when there is no card.
        if (cv_lever_gv != null && cv_lever_gv.getVisibility() == View.GONE) {
            showViewPager();
        } else {
            hideViewPager();
        }
    }

    /**
     * 显示选择弹出层
     */
    private void showViewPager() {
        if (cv_lever_gv != null && cv_lever_gv.getVisibility() == View.GONE) {
            // The visibility check avoids replaying the animation on a popup that is already open.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.down_from_top);
            cv_lever_gv.startAnimation(animation);
            cv_lever_gv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏选择弹出层
     */
    private void hideViewPager() {
        if (cv_lever_gv != null && cv_lever_gv.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom);
            cv_lever_gv.startAnimation(animation);
            cv_lever_gv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示借币概况
     */
    private void showTopRepayStat(LeverResult mResult) {
        // Errors while filling the summary are logged, so a reply with missing views or fields
        // does not reach the caller.
        try {
            //交易币
            setText(R.id.txt_currency_count, mResult.coinBenxi + " " + currencyType);
            setText(R.id.txt_currency_num, Tools.getString(R.string.lever_asset_repay_gzjb,
                    Tools.getRedString(String.valueOf(mResult.coinLoanInCount))));
            setText(R.id.txt_currency_balance, Tools.getString(R.string.lever_asset_repay_skye,
                    Tools.getBlackString(String.valueOf(mResult.coinAvailable)), currencyType));
            //法币
            setText(R.id.txt_exchange_count, mResult.fiatBenxi + " " + exchangeType);
            setText(R.id.txt_exchange_num, Tools.getString(R.string.lever_asset_repay_gzjb,
                    Tools.getRedString(String.valueOf(mResult.fiatLoanInCount))));
            setText(R.id.txt_exchange_balance, Tools.getString(R.string.lever_asset_repay_skye,
                    Tools.getBlackString(String.valueOf(mResult.fiatAvailable)), exchangeType));
            // The filter is checked again because it may have changed while the summary request
            // was pending.
            if (isShowTopRepay()) {
                setVisible(R.id.ll_lever_repay_top_count);
            } else {
                setGone(R.id.ll_lever_repay_top_count);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 处理批量还款的显示与数据
     */
    private void toSetRepayButton() {
        // num counts status 1 rows in the list, count the ticked ones among them. Each ticked row
        // adds its unpaid principal and unpaid interest to the coin total when its coin name
        // matches currencyType ignoring case, and to the other total otherwise.
        try {
            int count = 0, num = 0;
            BigDecimal mCurrencyCount = new BigDecimal(0);
            BigDecimal mExchangeCount = new BigDecimal(0);

            for (LeverLoanRecord item : list_data) {
                if (item.getStatus() == 1) {
                    ++num;
                    if (mIdSet.contains(item.getId())) {
                        ++count;
                        if (TextUtils.equals(currencyType.toUpperCase(), item.getCoinName().toUpperCase())) {
                            mCurrencyCount = mCurrencyCount.add(toBigDecimal(item.getAmount()));
                            mCurrencyCount = mCurrencyCount.add(toBigDecimal(item.getArrearsLx()));
                        } else {
                            mExchangeCount = mExchangeCount.add(toBigDecimal(item.getAmount()));
                            mExchangeCount = mExchangeCount.add(toBigDecimal(item.getArrearsLx()));
                        }
                    }
                }
            }

            View btnRepay = mView.findViewById(R.id.btn_repay);

            // The batch bar shows only when more than one row is repayable; the note line only
            // when at least one of them is ticked.
            if (num > 1) {
                if (count > 0) {
                    String currencyCount = "";
                    // A total appears only when it is above zero: ticking two rows of the coin
                    // side owing 1.2 and 0.3 gives 1.5 with the coin name, and the other part
                    // stays empty.
                    if (mCurrencyCount.doubleValue() > 0) {
                        currencyCount = Tools.getRedString(mCurrencyCount.toPlainString()) +
                                " " + currencyType;
                    }
                    String exChangeCount = "";
                    if (mExchangeCount.doubleValue() > 0) {
                        exChangeCount = Tools.getRedString(mExchangeCount.toPlainString()) +
                                " " + exchangeType;
                    }

                    String currencyNote = Tools.getString(R.string.lever_asset_repay_yxzjb,
                            Tools.getRedString(String.valueOf(count)), currencyCount, exChangeCount);

                    setText(R.id.txt_repay_count_note, currencyNote);
                    setVisible(R.id.txt_repay_count_note);
                } else {
                    setGone(R.id.txt_repay_count_note);
                }
                btnRepay.setVisibility(View.VISIBLE);
                // The listener is set again on every call; a tap only opens the dialog when
                // toCheckData accepts the ticks.
                btnRepay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toCheckData()) {
                            showConfirmDialog();
                        }
                    }
                });
                setVisible(R.id.ll_lever_repay_repay);
            } else {
                //可还款的记录不超过一条时不能进行批量还款，隐藏还款按钮
                setGone(R.id.ll_lever_repay_repay);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 获取借币概况
     */
    private void getBorrowStats() {
        Map<String, String> param = new HashMap<>();
        param.put("marketName", marketName);
        // The summary is only drawn when is_token accepts the user info read at the moment the
        // reply arrives; errors are ignored.
        SubscriberNextOrErrorListener2 onNext = new SubscriberNextOrErrorListener2<LeverResult>() {

            @Override
            public void onNext(LeverResult leverResult) {
                UserInfo mUserInfo = UserDao.getInstance().getIfon();
                if (is_token(mUserInfo)) {
                    showTopRepayStat(leverResult);
                }
            }

            @Override
            public void onError(String error) {

            }
        };
        HttpMethods.getInstanceVip().getBorrowStats(new ProgressSubscriber2<>(onNext, getContext(), true, false), param);

    }

    /**
     * 执行批量还款
     */
    private void doBatchRepay() {
        Map<String, String> param = new HashMap<>();
        param.put("marketName", marketName);
        // mFundsType was set by toCheckData before the dialog opened.
        param.put("fundsType", mFundsType + "");
        // Ticked status 1 ids are joined in list order with a trailing comma that is then cut off:
        // ids 12 and 15 give "12,15".
        String loanRecordIds = "";
        for (LeverLoanRecord item : list_data) {
            if (item.getStatus() == 1 && mIdSet.contains(item.getId())) {
                loanRecordIds += item.getId() + ",";
            }
        }
        loanRecordIds = loanRecordIds.substring(0, loanRecordIds.length() - 1);
        param.put("loanRecordIds", loanRecordIds);
        //批量还款
        SubscriberNextOrErrorListener3 mOnNext = new SubscriberNextOrErrorListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // The server message is shown in every case; only code "1000" clears the ticks and
                // reloads page 1.
                Tools.toast(resMsg.getMessage());
                if ("1000".equals(resMsg.getCode())) {
                    mIdSet.clear();
                    clearData();
                }
            }

            @Override
            public void onError(String error) {

            }
        };
        HttpMethods.getInstanceVip().doBatchRepay(new ProgressSubscriber3(mOnNext, getContext()), param);
    }

    /**
     * 验证批量还款选择的记录是否合法
     */
    private boolean toCheckData() {
        // Every ticked status 1 row must have exactly the same coin name as the first one; the
        // first also sets mFundsType for doBatchRepay.
        String coin = null;
        for (LeverLoanRecord item : list_data) {
            if (item.getStatus() == 1) {
                if (mIdSet.contains(item.getId())) {
                    if (TextUtils.isEmpty(coin)) {
                        coin = item.getCoinName();
                        mFundsType = item.fundsType;
                    } else if (!TextUtils.equals(coin, item.getCoinName())) {
                        Tools.toast(R.string.lever_asset_repay_error);
                        return false;
                    }
                }
            }
        }
        // With nothing selected the dialog is never shown, so doBatchRepay always runs with at
        // least one selected repayable record in the list.
        if (TextUtils.isEmpty(coin)) {
            Tools.toast(R.string.lever_asset_repay_yxzjbsm);
            return false;
        }
        return true;
    }

    /**
     * 显示提示弹框
     */
    private void showConfirmDialog() {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(getContext());
        // The dialog text is copied from the note line, so it shows the count and totals worked
        // out by toSetRepayButton.
        mConfirmDialog.getContentView().setText(((TextView) mView.findViewById(R.id.txt_repay_count_note)).getText());
        mConfirmDialog.getBtnYes().setText(R.string.lever_asset_repay_yzhk);
        mConfirmDialog.setYesOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doBatchRepay();
            }
        });
        mConfirmDialog.show();
    }

    /**
     * 是否显示顶部还款栏
     */
    private boolean isShowTopRepay() {
        // True for the all filter, "0" and "1"; these are the filters that show the summary block.
        return (TextUtils.isEmpty(status) || status.equals("0")
                || status.equals("1"));
    }

    /**
     * The text is parsed as HTML, so markup inside it is rendered rather than shown as text.
     */
    private void setText(int id, String text) {
        ((TextView) mView.findViewById(id)).setText(Html.fromHtml(text));
    }

    private void setVisible(int id) {
        mView.findViewById(id).setVisibility(View.VISIBLE);
    }

    private void setGone(int id) {
        mView.findViewById(id).setVisibility(View.GONE);
    }

    /**
     * 延时加载
     */
    private void lazyLoad() {
        // Stops until onActivityCreated has run, because the views and the activity are not ready
        // before that.
        if (!isPrepared) { //数据是否初始化完成
            return;
        }
        // Setup runs once, in this order: initData1 fills the options before initView binds them,
        // and initView builds the callback before any request.
        if (isFirst1) {
            initData1();
            initData();
            initView();
            initViewData();
            isFirst1 = false;
        }
        if (!isVisible) { //视图是否可见
            return;
        }
        // Both branches reload page 1, so every visible call to lazyLoad fetches the list again.
        if (isFirst) {
            clearData();
            isFirst = false;
        } else {
            clearData();
        }
    }

    /**
     * 实现fragment的懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible flag is stored first, so lazyLoad sees the new value.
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
        // Each resume while visible reloads page 1, which picks up repayments made on the detail
        // screen.
        lazyLoad();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down restarts from page 1.
        clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for pageIndex, the next page not yet loaded.
        loanRecordList();
    }


    private void finishLoad(boolean isSuccessful) {
        // Both calls are made because the refresh layout may be in either state when a reply comes
        // in.
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

}
