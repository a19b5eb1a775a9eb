/*
 * Shows the spot-account screen: a searchable list of per-currency balances read from the local
 * UserAssetsDao store, plus totals in CNY and USD. onCreate runs a fixed sequence: initData loads
 * the user and cached balances into arrayList, initView hands that list to the adapter, the search
 * box gets its listeners, cached totals are shown, and a network request then refreshes the
 * totals. Every list change goes through setAdapterArrayList, which applies the "hide small
 * balances" checkbox on top of the search result built by filterData. arrayList keeps the full
 * cached list, while arrayList_ls is reused as the search-result buffer.
 */
package com.synerel.sibi.activity.asset;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fentera.zbt.http.source.FundSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.adapters.AssetItemAdapter;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.AssetsTotal;
import com.synerel.sibi.entity.LoginResult;
import com.synerel.sibi.entity.UserAsset;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AssetSpot extends SwipeBackActivity implements View.OnClickListener, OnRefreshListener {
    private TextView tv_head_title;
    private TextView tv_assets_search_hint;
    private EditText ed_asset_search;
    private RecyclerView recycler_view;
    private UserInfo userInfo;
    /**
     * Latest text read from the search box by filterData; an empty string means no search filter
     * is applied.
     */
    private String search_str = "";
    private CheckBox cb_filter;
    private AssetItemAdapter assetItemAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Full cached balance list for the logged-in user, loaded once in initData;
     * synchronizationAssets stores only totals, so this list stays as loaded at creation.
     */
    private List<AssetsBalance> arrayList = new ArrayList<>();
    /**
     * Search-match buffer that is cleared and refilled on each non-empty search rather than
     * reallocated.
     */
    private List<AssetsBalance> arrayList_ls = new ArrayList<>();
    private Activity activity;
    private TextView tv_head_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_spot);
        activity = this;
        // initData must run before initView, because initView passes arrayList to the adapter; if
        // initData calls finish(), the calls below still run, since finish() only schedules
        // closing.
        initData();
        initView();
        // initSearchListener uses ed_asset_search, so it must follow initView, which looks that
        // view up.
        initSearchListener();
        showSpotAsset();
        synchronizationAssets();
    }

    //头部标题搜索
    private void initView() {
        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_assets_search_hint = findViewById(R.id.tv_assets_search_hint);
        ed_asset_search = findViewById(R.id.ed_asset_search);
        cb_filter = findViewById(R.id.cb_filter);
        cb_filter.setOnClickListener(this);

        recycler_view = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // The list is not paged, so only pull-to-refresh is used and load-more is marked as
        // exhausted.
        mRefreshLayout.setNoMoreData(true);

        tv_head_title.setText(getString(R.string.asset_xhzh));

        assetItemAdapter = new AssetItemAdapter(activity);
        // cb_filter must already be found here, because setAdapterArrayList reads its checked
        // state; going through it also sets the empty-state hint for the first draw.
        setAdapterArrayList(arrayList);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setAdapter(assetItemAdapter);
    }
    //搜索
    private void initSearchListener(){
        ed_asset_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, so the list follows the box without the search key
                // being pressed.
                filterData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ed_asset_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOK = true;
                // Returns true only for the IME search action so the editor consumes it; any other
                // action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterData();
                    Tools.hideSoftInput(AssetSpot.this);
                } else
                    isOK = false;
                return isOK;
            }
        });
    }
    //加载登录信息
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
        // If is_token rejects the stored login info, arrayList stays the empty list it was
        // initialised with.
        if (is_token(userInfo))
            arrayList = UserAssetsDao.getInstance().getUserAssets(userInfo.getUserId());
        else finish();
    }

    //搜索框有改变时刷新列表
    private void filterData() {
        // Matches a case-insensitive substring of the currency type; for example, "us" becomes
        // "US" and matches "usdt" uppercased to "USDT".
        search_str = getText(ed_asset_search);
        if (search_str.length() > 0) {
            arrayList_ls.clear();
            for (AssetsBalance i : arrayList) {
                String currency_str = i.getCurrencyType();
                // An entry with an empty currency type never matches a non-empty search.
                if (currency_str.length() > 0) {
                    String search_str_ls = search_str.toUpperCase();
                    currency_str = currency_str.toUpperCase();
                    if (currency_str.indexOf(search_str_ls) != -1) {
                        arrayList_ls.add(i);
                    }
                }
            }
            setAdapterArrayList(arrayList_ls);
        } else {
            // Clearing the box restores the full cached list, still subject to the checkbox
            // filter.
            setAdapterArrayList(arrayList);
        }
        // The adapter's list was just replaced, so the whole view is redrawn.
        assetItemAdapter.notifyDataSetChanged();
    }

    /**
     * A null list is ignored; any exception while filtering is printed rather than thrown, leaving
     * the previous adapter contents in place.
     */
    private void setAdapterArrayList(List<AssetsBalance> mList) {
        if (mList == null) return;
        try {
            List<AssetsBalance> mResultList = mList;
            if (cb_filter.isChecked()) {
                mResultList = new ArrayList<>();
                for (AssetsBalance item : mList) {
                    String total = item.getCoinInRmb();
                    if (toDouble(total) > 1) {
                        mResultList.add(item);
                    }
                }
            }
            assetItemAdapter.setArrayList(mResultList);
            if (mResultList.size() > 0) {
                tv_assets_search_hint.setVisibility(View.GONE);
            } else {
                tv_assets_search_hint.setVisibility(View.VISIBLE);
                // An empty result shows the no-data text when nothing is typed, and the
                // search-miss text when a search is active.
                if (TextUtils.isEmpty(getText(ed_asset_search)))
                    tv_assets_search_hint.setText(R.string.lever_asset_repay_zwsj);
                else tv_assets_search_hint.setText(R.string.asset_search_hint);
            }
        }catch (Exception e){
            Tools.printStackTrace(this, e);
        }
    }

    //查询余额
    private void showSpotAsset() {
        try {
            // Reads only the locally cached totals; the network call in synchronizationAssets
            // writes to that cache and then calls this method again.
            if (is_token(userInfo)) {
                TextView tv_total_currency = findViewById(R.id.tv_total_currency);
                TextView tv_total_assets = findViewById(R.id.tv_total_assets);
                TextView tv_total_assets_usdt = findViewById(R.id.tv_total_assets_usdt);

                AssetsTotal assetsTotal = UserAssetsDao.getInstance().totalAssets(userInfo.getUserId());
                // With no cached totals yet, the labels keep their layout text until a sync stores
                // one.
                if (assetsTotal != null) {
                    BigDecimal mCny = toBigDecimal(assetsTotal.getTotalInRmb());
                    BigDecimal mUsdt = toBigDecimal(assetsTotal.getTotalInUsdt());

                    tv_total_currency.setText(Constants.CurrencyType.CNY.symbol());
                    // toPlainString gives the digits without an exponent before deFormatNew
                    // formats them with -2.
                    tv_total_assets.setText(deFormatNew(mCny.toPlainString(), -2));
                    tv_total_assets_usdt.setText(String.format("%s  %s",
                            Constants.CurrencyType.USD.symbol(), deFormatNew(mUsdt.toPlainString(), -2)));

                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    //同步资产
    private void synchronizationAssets() {
        // Without a valid token no request is sent, so a pull-to-refresh spinner started by
        // onRefresh is not finished here.
        if (is_token(userInfo)) {
            //获取全部资产总额
            SubscriberNextOrErrorListener2<LoginResult> getfundsOnNext = new SubscriberNextOrErrorListener2<LoginResult>() {
                @Override
                public void onNext(LoginResult infoAndAcount) {
                    try {
                        UserAsset userAcount = infoAndAcount.getUserAccount();
                        // Stores totals only when both the USDT and the RMB strings are non-empty;
                        // otherwise the cached values stay as they were.
                        if (userAcount != null && !"".equals(userAcount.getTotalInUsdt())
                                && !"".equals(userAcount.getTotalInRmb())) {

                            AssetsTotal assetsTotal = new AssetsTotal(userInfo.getUserId()
                                    , userAcount.getTotalInUsdt(), userAcount.getTotalInRmb());
                            UserAssetsDao.getInstance().addTotalAssets(assetsTotal);
                            showSpotAsset();//显示余额
                        }
                    } catch (Exception e) {
                        Tools.printStackTrace(this, e);
                    } finally {
                        // In finally, so the refresh spinner stops as successful even when the
                        // data was skipped or threw.
                        mRefreshLayout.finishRefresh(true);
                    }
                }

                @Override
                public void onError(String error) {
                    mRefreshLayout.finishRefresh(false);
                }
            };
            HttpMethods.getInstanceVip().getfunds(new ProgressSubscriber2<>(getfundsOnNext, this, false, false));
            // Fired alongside the funds request with no callback; its result is not read in this
            // class.
            FundSource.Companion.instance().getUserFund();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh re-syncs only the totals; the balance list is not reloaded.
        synchronizationAssets();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_filter:
                // Toggling the checkbox reruns filterData so both filters are applied again to the
                // current search text.
                filterData();
                break;
            case R.id.tv_head_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
