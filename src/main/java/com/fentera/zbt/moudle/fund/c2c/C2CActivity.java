/*
 * Shows the C2C trading screen, with buy and sell tabs above a paged list of the user's C2C
 * orders. market comes from the "c2c_symbol" preference, with "btc_cny" as the default, and its
 * settings in mC2CSet supply the currency labels for the title and every list row. initViewData
 * loads the first order page, the market config and a sync. onRefresh resets pageIndex to 1,
 * onLoadMore asks for the next page, and getOrderLis advances pageIndex only when a page returns
 * rows. refreshData, an EventBus subscriber on the main thread, reloads on refresh messages and
 * reloads everything when the stored symbol changes.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.OtcGridView;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.user.safe.IdentityAuthStatusAnalyse;
import com.fentera.zbt.utils.EventBusUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C2CActivity extends FundBaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Symbol last loaded; refreshData compares the stored preference against it to detect a
     * switch.
     */
    private String market;
    /**
     * Mirrors the adapter rows so emptiness checks and the no-data view use the whole loaded list.
     */
    private List<C2cModel> mListData = new ArrayList<>();
    /**
     * Null until the market config call returns, so the ll_otc_title click checks it first.
     */
    private OtcGridView mDropdownDialog;
    private QuickAdapter<C2cModel> mAdapter;
    /**
     * Looked up from market in initData2; the title and each row's labels read from it, so it must
     * be set before rows are drawn.
     */
    private OtcModel mC2CSet;
    private View mNoData;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request, starting at 1; it grows only after a page that returned rows.
     */
    private int pageIndex = 1;
    /**
     * Null whenever no timer is running; startTimer creates one only in that state.
     */
    private CountDownTimer timerC2C;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_fund_c2c);
    }

    @Override
    protected void initView() {
        findViewById(R.id.txt_mmxz).setOnClickListener(this);
        setViewVisible(R.id.img_head_title_r);
        setHeadFront(R.string.c2c_setting_myself);

        // initData2 runs first so mC2CSet exists before the title and list adapter use it.
        initData2();
        initViewPager();
        initListView();
    }

    protected void initData2() {
        market = SharedPreUtils.getInstance().getString("c2c_symbol", "btc_cny");
        mC2CSet = CommonDataHandle.getInstance().getC2CMarket(market);

        setHeadTitle(getString(R.string.asset_c2cjy) + " - " + mC2CSet.getCurrencyShow());
    }

    @Override
    protected void initViewData() {
        // One auto-dismissing progress covers all three requests below.
        Tools.showLoadingProgressAutoDismiss(mContext);
        getOrderLis();
        getMarket();
        toSynchronization();
    }

    private void initViewPager() {
        MagicIndicatorView magicIndicator = (MagicIndicatorView) findViewById(R.id.magic_indicator);
        ViewPager mViewPager = findViewById(R.id.content_view);
        List<String> listTitle = new ArrayList<>();
        listTitle.add(getString(R.string.trans_mr));
        listTitle.add(getString(R.string.trans_mc));

        List<Fragment> listFragment = new ArrayList<>();
        // The fragment argument follows the tab titles: 1 for the buy tab, 2 for the sell tab.
        listFragment.add(C2CFragment.getInstance(1));
        listFragment.add(C2CFragment.getInstance(2));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 gets the red indicator colors and every other position gets green.
                if (position != 0) {
                    magicIndicator.setSelected_color(ZBColor.INSTANCE.getGreen(mContext));
                    magicIndicator.setText_selected_color(ZBColor.INSTANCE.getGreen(mContext));
                } else {
                    magicIndicator.setSelected_color(ZBColor.INSTANCE.getRed(mContext));
                    magicIndicator.setText_selected_color(ZBColor.INSTANCE.getRed(mContext));
                }
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }
        });
        // A limit of 2 keeps both tab fragments alive while switching.
        mViewPager.setOffscreenPageLimit(2);
        // Starts red to match the first tab, which is selected initially.
        magicIndicator.setSelected_color(ZBColor.INSTANCE.getRed(mContext));
        magicIndicator.setText_selected_color(ZBColor.INSTANCE.getRed(mContext));
        magicIndicator.setTitle_list(listTitle);
        magicIndicator.setmViewPager(mViewPager);
        magicIndicator.initView();
    }

    private void initListView() {
        mAdapter = getAdapter();
        ListView mListview = (ListView) findViewById(R.id.listview);
        mListview.setAdapter(mAdapter);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mNoData = findViewById(R.id.rl_no_data);
    }

    private void getMarket() {
        getMarketConfig(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel model) {

                // The dropdown is built only after the config arrives; the returned model is not
                // read here.
                mDropdownDialog = new OtcGridView(mContext, DeviceUtil.dp2px(mContext, 45.0F), 1);
                mDropdownDialog.setOTC(false);

            }
        });

    }


    private void getOrderLis() {
        // Returns without a request when the token is overdue.
        if (isTokenOverdue()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("market", "");
        params.put("status", -1);
        // pageNo follows pageIndex; 24 rows are asked for per page.
        params.put("pageNo", pageIndex);
        params.put("pageSize", 24);
        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel model) {
                if (model.isFailed()) {
                    finishLoad(false);
                    return;
                }
                List<C2cModel> mList = model.getList("orders", C2cModel.class);

                // Page 1 replaces the list, so a refresh clears both the mirror list and the
                // adapter before adding rows.
                if (pageIndex == 1) {
                    mListData.clear();
                    mAdapter.clear();
                }
                // An empty page after the first one shows the no-more-data toast.
                if (pageIndex > 1 && isEmpty(mList)) {
                    UIHelper.ToastMessage(mContext, R.string.trans_wgdsjl);
                }

                // pageIndex advances only when rows arrived, so an empty page asks for the same
                // page next time. Example: after pages 1 and 2 load, pageIndex is 3.
                if (!isEmpty(mList)) {
                    pageIndex++;
                    mListData.addAll(mList);
                    mAdapter.addAll(mList);
                }

                // Load-more is allowed only while some rows are shown.
                if (mListData.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                finishLoad(true);
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                super.onFail(e);
                finishLoad(false);
                if (isEmpty(mListData)) {
                    mNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onStart(Disposable d) {

            }
        };
        C2CSource.Companion.instance().getOrderList(params, onNext);
    }

    private QuickAdapter<C2cModel> getAdapter() {
        return new QuickAdapter<C2cModel>(mContext, R.layout.asset_c2c_record_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final C2cModel item) {
                try {
                    item.getAd();
                    helper.setText(R.id.tv_type, item.getOrderType() + mC2CSet.getCurrencyShow());
                    helper.setText(R.id.tv_price, deFormatNew(item.getPrice(), -8));
                    helper.setText(R.id.tv_amount, deFormatNew(item.getAmount(), -4));
                    helper.setText(R.id.tv_total, deFormatNew(item.getMoney(), -8));
                    helper.setText(R.id.tv_state, item.getC2CStatusName());
                    helper.setText(R.id.tv_time, Tools.formatDate(item.getCreateTime()));
                    helper.setText(R.id.hint_amount, Tools.getString(R.string.zbt_c2c_operation35, mC2CSet.getCurrencyShow()));
                    helper.setText(R.id.hint_price, Tools.getString(R.string.zbt_c2c_operation36, mC2CSet.getCurrencyShow()));
                    helper.setText(R.id.hint_total, Tools.getString(R.string.zbt_c2c_operation37, mC2CSet.getExchangeShow()));
                    helper.setVisible(R.id.tv_payinfo, false);
                    helper.setVisible(R.id.tv_payinfo_x, false);
                    helper.setOnClickListener(R.id.ll_c2c_record_iem, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            C2CDetailsActivity.showC2CDetails(mContext, item);
                        }
                    });

                    // Context.getColor(int) exists only from API 23, so older devices keep the
                    // layout's default colors for type and status.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int type_color;
                        // types 1 uses bnt_color2; every other value uses bnt_color.
                        if (item.getTypes() == 1) {
                            type_color = mContext.getColor(R.color.bnt_color2);
                        } else {
                            type_color = mContext.getColor(R.color.bnt_color);
                        }
                        helper.setTextColor(R.id.tv_type, type_color);

                        int status_color;
                        // Status is compared as text: 1, 2 and 3 each have their own color, and
                        // any other value uses bnt_color3.
                        switch (item.getStatus() + "") {
                            case "1":
                                status_color = mContext.getColor(R.color.bnt_color);
                                break;

                            case "2":
                                status_color = mContext.getColor(R.color.bnt_color2);
                                break;

                            case "3":
                                status_color = mContext.getColor(R.color.bnt_color3_selected);

                                break;
                            default:
                                status_color = mContext.getColor(R.color.bnt_color3);
                                break;
                        }
                        helper.setTextColor(R.id.tv_state, status_color);
                    }
                } catch (Exception e) {
                    // An exception in a row is logged, and that row may be left partly filled.
                    Tools.printStackTrace(e);
                }

            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_otc_title://切换交易对
                // Nothing happens until getMarket has built the dropdown.
                if (mDropdownDialog != null) {
                    mDropdownDialog.show();
                }
                break;
            case R.id.txt_mmxz:
                startActivity(new Intent(mContext, C2CHintActivity.class));
                break;
            case R.id.ll_otc_header_right:
            case R.id.tv_head_front:
                // Certified users go to fund user info; others start the identity-auth status
                // flow.
                if (getUserInfo().isCertification()) {
                    UIHelper.showFundUserInfo(mContext);
                } else {
                    new IdentityAuthStatusAnalyse(mContext).doStatusAnalyse();
                }
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so the response replaces the list instead of appending to it.
        pageIndex = 1;
        getOrderLis();
        toRefreshData(REFRESH_DATA_DO_ORDER);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps pageIndex, which already points past the last page that returned rows.
        getOrderLis();
    }

    /**
     * Because it is sticky, a matching message posted before registration is still delivered when
     * the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(Message msg) {
        // Ignores events that arrive after the activity has been destroyed.
        if (Tools.isActivityDestroyed(this)) {
            return;
        }
        // not on the advert reload that onRefresh itself sends
        if (isRefreshData(msg) && !isRefreshData(msg, REFRESH_DATA_DO_ORDER)) {
            onRefresh(null);
        }
        if (EventBusUtils.INSTANCE.isSwitchCoin(msg)) {
            String market = SharedPreUtils.getInstance().getString("c2c_symbol", "btc_cny");
            // Reloads only when the symbol really changed. initData2 stores the new symbol, so
            // repeat messages for the same coin are ignored, and pageIndex is reset first so
            // initViewData asks for page 1.
            if (!market.equals(this.market)) {
                pageIndex = 1;
                initData2();
                initViewData();
                toRefreshData(REFRESH_DATA_DO_ORDER);
            }
        }
    }

    private void finishLoad(boolean isSuccessful) {
        // Ends both the refresh and the load-more states, because either one may have started the
        // request.
        mRefreshLayout.finishRefresh(isSuccessful);
        mRefreshLayout.finishLoadMore(isSuccessful);
    }

    public String getMarket2() {
        return market;
    }

    public String getCurrency() {
        return mC2CSet.getCurrencyShow();
    }

    public String getExchange() {
        return mC2CSet.getExchangeShow();
    }

    private void getCountTimer() {
        // Runs for 40 s with ticks every 100 ms that do nothing; onFinish replaces it with a new
        // timer, so it repeats every 40 s until stopTimer is called.
        timerC2C = new CountDownTimer(40000L, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTimer();
                startTimer();
            }
        };
    }

    public void startTimer() {
        // Does not start while the activity is finishing or mContext is null.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // Creates a timer only when none exists, so repeated calls do not stack timers.
        if (timerC2C == null) {
            getCountTimer();
            timerC2C.start();
        }

    }

    public void stopTimer() {
        if (timerC2C != null) {
            timerC2C.cancel();
            // Cleared so a later startTimer can build a fresh timer.
            timerC2C = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
