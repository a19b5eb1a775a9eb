/*
 * Lists the loans available for one leverage trading pair in a paged, pull-to-refresh list, and
 * lets the user switch between the pair's two coins. The fragment is created with a pair symbol.
 * Once the activity exists and the page is visible, lazyLoad builds the views once and then calls
 * clearData, which re-reads the pair and user, resets paging and requests page 1. loanList sends
 * isIn, the selected coin, the page index and the page size; loanListOnNext replaces or appends
 * rows, advances pageIndex and toggles the empty hint and load-more. Tapping a row opens the
 * borrow screen with that row's figures in a Bundle.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.synerel.sibi.entity.LeverLoan;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LeveBorrow extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    private View mView;
    private TransPairs transPairs = new TransPairs();
    private TextView tv_no_ts;
    private RadioButton lever_bar_c;
    private RadioButton lever_bar_e;
    private ListView lever_listview;
    private QuickAdapter<LeverLoan> adapter;
    private SmartRefreshLayout mRefreshLayout;

    private UserInfo userInfo;

    private int bixDian_ls = 8;

    private String marketName = "";
    private String currencyType = "";
    private String exchangeType = "";
    private Activity activity;

    private String symbol = "";
    /**
     * Holds the coin whose loans are listed. initData sets it to the pair's currencyType the first
     * time, the two radio buttons switch it, and it is sent as the second request parameter.
     */
    private String currency_ls = "";
    private List<LeverLoan> list_data = new ArrayList<>();


    private boolean isVisible;
    private boolean isFirst = true;
    private boolean isPrepared;
    private boolean isFirst1 = true;
    /**
     * Sent as the first request parameter and never changed in this class.
     */
    private String isIn = "1";
    /**
     * Holds the next page to request. clearData resets it to 1, and so does a response for page 1;
     * it goes up only after a page that returned rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Counts responses that bring an empty page while rows are already listed; clearData resets it
     * to 0.
     */
    private int sfjz = 0;
    /**
     * A request parameter list that is reused and refilled in fixed order on every loanList call.
     */
    private List<String> list = new ArrayList<>();

    private SubscriberNextOrErrorListener2<LeverResult> loanListOnNext;

    public LeveBorrow() {
    }

    /**
     * Stores the pair symbol in the fragment arguments, so onCreateView can read it back under
     * "lever_symbol", including after the fragment is recreated.
     */
    public static LeveBorrow getInstance(String symbol_ls) {
        LeveBorrow leveBorrow = new LeveBorrow();
        Bundle args = new Bundle();
        args.putString("lever_symbol", symbol_ls);
        leveBorrow.setArguments(args);
        return leveBorrow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.asset_lever_borrow, container, false);
        symbol = getArguments().getString("lever_symbol");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Marks that the view and the activity now exist. lazyLoad does nothing before this point,
        // so an earlier setUserVisibleHint call only records visibility.
        isPrepared = true;
        lazyLoad();
    }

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
        lazyLoad();
    }

    /**
     * Called from onActivityCreated, setUserVisibleHint and onResume. The one-time view setup runs
     * as soon as the fragment is prepared, but a request is sent only while the fragment is also
     * visible, so each qualifying call reloads page 1.
     */
    private void lazyLoad() {
        if (!isPrepared) {
            return;
        }

        if (isFirst1) {
            initData();
            initView();//初始化组件元素
            initViewData();
            isFirst1 = false;
        }

        if (!isVisible) {
            return;
        }
        if (isFirst) {
            // 这里加载数据
            clearData();
            isFirst = false;
        } else {
            clearData();
        }

    }

    //初始化数据
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
        // Looks up the pair by the symbol from the arguments; its currencyType and exchangeType
        // become the two selectable coins.
        transPairs = TransPairsDao.getInstance().getLeverPairs(symbol);

        marketName = transPairs.getMarketName();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();

        // Fills the selected coin only when none is chosen yet, so the repeated initData calls
        // from clearData keep the coin the user picked.
        if (currency_ls.equals("")) {
            currency_ls = currencyType;
        }
    }


    //绑定元素
    private void initView() {
        tv_no_ts = mView.findViewById(R.id.tv_no_ts);
        lever_bar_c = mView.findViewById(R.id.lever_bar_c);
        lever_bar_c.setOnClickListener(this);
        lever_bar_e = mView.findViewById(R.id.lever_bar_e);
        lever_bar_e.setOnClickListener(this);
        // Each button label places one of the pair's coin names into a localized format string.
        lever_bar_c.setText(Tools.getString(R.string.lable_leve_short_selling, currencyType));
        lever_bar_e.setText(Tools.getString(R.string.lable_leve_going_long, exchangeType));
        lever_listview = mView.findViewById(R.id.lever_listview);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new QuickAdapter<LeverLoan>(activity, R.layout.lever_loan_item, list_data) {

            @Override
            protected void convert(BaseAdapterHelper helper, final LeverLoan item) {
                BigDecimal amount_bi = toBigDecimal(item.getAmount());
                BigDecimal balance_bi = toBigDecimal(item.getBalance());
                // For example, an amount of 100 and a balance of 40 give 60 already lent.
                BigDecimal has_amount = amount_bi.subtract(balance_bi);//已借出 = 借入额度-可借金额

                String interestRateOfDay = item.getInterestRateOfDay();

                // The daily rate is multiplied by 100, formatted with deFormatNew, and then
                // followed by "%"; for example, 0.0005 becomes 0.05 before formatting.
                String interestRateOfDay_str = deFormatNew(toBigDecimal(interestRateOfDay).multiply(toBigDecimal("100")).toPlainString(), -5) + "%";
                double amount_percent_ls = 0;
                try {
                    // Gives the share of the total already lent, for example 60 / 100 = 0.6. It
                    // stays 0 if the computation throws.
                    amount_percent_ls = has_amount.doubleValue() / (amount_bi.doubleValue() * 1d);
                } catch (Exception e) {
                }
                // These values are copied into final locals so the click listener below can
                // capture them.
                final double amount_percent = amount_percent_ls;
                final String amount_str = item.getAmount();
                final String balance_str = item.getBalance();
                final String has_amount_str = has_amount.toPlainString();
                final String repayment_day = item.getRepaymentDay();
                final String repayment_day_str = repayment_day + getString(R.string.lever_asset_borrow_tian);
                helper.setText(R.id.tv_lever_zje, amount_str);
                helper.setText(R.id.tv_lever_kjje, balance_str + " " + item.getCoinName());
                helper.setText(R.id.tv_lever_rll, interestRateOfDay_str);
                helper.setText(R.id.tv_lever_bz, item.getCoinName());
                helper.setText(R.id.tv_lever_hkqx, repayment_day_str);
                final String interestRateOfDay1 = interestRateOfDay;
                View.OnClickListener itemClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("marketName", marketName);
                        bundle.putString("currencyType", currencyType);
                        bundle.putString("exchangeType", exchangeType);
                        bundle.putString("coinName", item.getCoinName());
                        bundle.putString("amount", amount_str);
                        bundle.putString("balance", balance_str);
                        bundle.putString("hasAmount", has_amount_str);
                        bundle.putDouble("amount_percent", amount_percent);
                        // The share times 100, formatted and followed by "%"; for example, 0.6
                        // gives 60 before formatting.
                        bundle.putString("amount_percent_str", deFormatNew(amount_percent * 100d, -2) + "%");
                        bundle.putString("repaymentDay_str", repayment_day_str);
                        bundle.putString("interestRateOfDay_str", interestRateOfDay_str);
                        bundle.putString("repaymentDay", repayment_day);
                        bundle.putString("interestRateOfDay", interestRateOfDay1);

                        UIHelper.showLeveBorrow(activity, bundle);
                    }
                };
                helper.setOnClickListener(R.id.lever_loan_item, itemClickListener);


                View view_bfb = helper.getView().findViewById(R.id.view_bfb);
                // The bar view_bfb shows the lent share: full width when everything is lent, zero
                // width when nothing is, and otherwise a width in proportion to the share.
                if (has_amount.doubleValue() >= amount_bi.doubleValue()) {
                    RelativeLayout.LayoutParams linearParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(linearParams); //使layout更新
                } else if (has_amount.doubleValue() <= 0) {
                    RelativeLayout.LayoutParams linearParams =
                            new RelativeLayout.LayoutParams(0,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    view_bfb.setLayoutParams(linearParams); //使layout更新
                } else {
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(0, 0);

                    linearParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                    // The usable width is the screen width minus 20dp converted to pixels.
                    int widt_d = manager.getDefaultDisplay().getWidth() - DeviceUtil.dp2px(context, 20f);
                    // For example, a usable width of 1000 px and a share of 0.6 give 600 px.
                    int width = (int) (widt_d * amount_percent);

                    // Keeps at least 10 px at each end so that a tiny lent share and a tiny
                    // remaining balance both stay visible. With a 1000 px width, a share of 0.005
                    // gives 5 px, raised to 10; a share of 0.995 gives 995 px, lowered to 990.
                    int zuishao = 10;
                    if (width < zuishao) {//最小余额值
                        width = zuishao;
                    }
                    if (width + zuishao > widt_d || widt_d - width < zuishao) {//最小借出金额值
                        width = widt_d - zuishao;
                    }
                    linearParams.width = width;
                    view_bfb.setLayoutParams(linearParams); //使layout更新
                }
            }

            ;
        };

        lever_listview.setAdapter(adapter);
        loanListOnNext = new SubscriberNextOrErrorListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult leverResult) {
                int pageIndex_res = leverResult.getPageIndex();
                // A response reporting page 1 replaces the list: pageIndex, the backing list and
                // the adapter are all cleared before the new rows are added.
                if (pageIndex_res == 1) {//刷新数据
                    pageIndex = 1;
                    list_data.clear();
                    adapter.clear();
                }

                List<LeverLoan> list_order = leverResult.getLoanList();
                if (list_order != null && list_order.size() < 1 && list_data.size() != 0) {
                    sfjz++;//未刷新状态下得到空数据时计数
                }
                if (list_order != null) {
                    //有返回数据，累加页码和显示数据
                    if (list_order.size() > 0) {
                        list_data.addAll(list_order);
                        adapter.replaceAll(list_data);
                        if (pageIndex > 1 && lever_listview != null) {
                            // For example, with 10 old rows and 10 new ones, this selects index 20
                            // - 10 - 1 = 9, the last row shown before the load.
                            lever_listview.setSelection(list_data.size() - list_order.size() - 1);//定位到新加载数据之前的位置
                        }
                        pageIndex++;//历史成功加载完成
                        //非首次加载当前页人已到最后一页,则弹出Toast提示
                    } else if (pageIndex > 1) {
                        UIHelper.ToastMessage(activity, R.string.trans_wgdsjl);
                    }
                }
                // Load-more is enabled only while rows exist; otherwise the empty hint is shown
                // instead.
                if (list_data.size() > 0) {
                    tv_no_ts.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Ends both the refresh and the load-more indicator, since either one may have
                // started the request.
                finishLoad(true);
            }

            @Override
            public void onError(String msg) {
                // On failure, rows and paging stay unchanged; only the indicators are stopped,
                // marked as failed.
                finishLoad(false);
            }
        };
    }

    private void initViewData() {
    }

    private void loanList() {
        // Parameters are positional: isIn, the selected coin, the page index and the page size; a
        // first page sends "1", the coin, "1", "10". The response reaches loanListOnNext through
        // ProgressSubscriber2.
        list.clear();
        list.add(isIn);
        list.add(currency_ls);
        list.add(pageIndex + "");
        list.add(pageSize + "");
        HttpMethods.getInstanceVip().loanList(new ProgressSubscriber2<LeverResult>(loanListOnNext, activity, true, false), list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lever_bar_c:
                // Switching coins re-reads the pair and reloads from page 1 for the chosen coin.
                currency_ls = currencyType;
                clearData();
                break;
            case R.id.lever_bar_e:
                currency_ls = exchangeType;
                clearData();
                break;
        }
    }

    // 加载数据之前初始化相关属性
    public void clearData() {
        // Re-reads the user and the pair through initData, resets paging and the empty-page count,
        // then requests page 1; the response for page 1 clears the old rows.
        initData();
        pageIndex = 1;
        sfjz = 0;
        loanList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests pageIndex as it stands, which onNext has already moved past the last page that
        // returned rows.
        loanList();
    }

    private void finishLoad(boolean isSuccessful) {
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

}
