/*
 * Shows a per-market list of two-coin balances (available, frozen, loaned in, loaned out) above
 * summed totals that can be toggled between CNY and USDT. Data always reaches the screen through
 * the LeverDao cache. getLeverFunds stores the server response there, then mOnNext calls
 * dynamicViewData, which reloads the cache through initData, recomputes the totals and refills the
 * list. What the list shows is the cache narrowed twice: first by the search text in filterData,
 * then by the small-balance checkbox in setAdapterArrayList. Funds are requested again on every
 * resume and on pull-to-refresh, while the market pair list is fetched separately.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverEntity;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.ListVersionResult;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.ConfigHttpMethods;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Rotate3dAnimation;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LeveActivity extends SwipeBackActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Same object as this, kept so anonymous adapters and listeners can pass it where an Activity
     * is expected.
     */
    private Activity context;
    private TextView tv_head_title, tv_head_back, tv_total_currency, tv_total_assets,
            tv_total_net_assets, tv_assets_search_hint;
    private ImageView img_switch;
    private ListView lever_listview;
    private SmartRefreshLayout mRefreshLayout;
    private QuickAdapter<LeverEntity> adapter;
    private UserInfo userInfo;
    private EditText ed_asset_search;
    private CheckBox cb_filter;
    private SubscriberNextOrErrorListener2 mOnNext;
    private RelativeLayout rl_asset_switch;
    /**
     * Sums of the cached entries' total and net values in CNY and USD, rebuilt by initData, so a
     * currency switch needs no new request or recomputation.
     */
    private BigDecimal bigDecimal_cny, bigDecimal_usd, bigDecimal_net_cny, bigDecimal_net_usd;
    /**
     * list_data holds the cached entries; list_data_ls is a reusable buffer for search matches and
     * is cleared before each search.
     */
    private List<LeverEntity> list_data = new ArrayList<>(), list_data_ls = new ArrayList<>();
    private String total_currency, totalAssets, totalAssets_net;
    private String acountType;
    /**
     * Set to 1 only by the currency toggle, so switchData plays the header rotation once and
     * resets it to 0; redraws caused by a refresh do not animate.
     */
    private int sfxz = 0;//是否旋转
    /**
     * Set at the start of onCreate, so every onResume, including the one right after creation,
     * requests fresh funds.
     */
    private boolean isPrepared = false;//准备完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_lever);
        isPrepared = true;
        context = this;
        // dynamicViewData must run after initView, because switchData calls equals on acountType
        // and writes to the total views, both of which initView sets up.
        initData();
        initView();
        dynamicViewData();
        getNewAllPairs();//获取市场列表
        getLeverFunds();//请求网络
        initSearchListener();
    }

    /**
     * 页面数据
     */
    private void initData() {
        userInfo = UserDao.getInstance().getIfon();
        if (!is_token(userInfo))
            finish();
        // Totals restart at zero on each call, so the second call from dynamicViewData replaces
        // them rather than doubling them. Example: cached entries with total CNY 100 and 50 give
        // bigDecimal_cny 150 every time.
        bigDecimal_cny = toBigDecimal("0");
        bigDecimal_usd = toBigDecimal("0");
        bigDecimal_net_cny = toBigDecimal("0");
        bigDecimal_net_usd = toBigDecimal("0");
        // Read for the current user id, so each reload reflects whatever getLeverFunds last stored
        // for that user.
        list_data = LeverDao.getInstance().getLeverIfon(userInfo.getUserId());
        if (list_data != null) {
            for (LeverEntity lever_entity : list_data) {
                bigDecimal_cny = bigDecimal_cny.add(toBigDecimal(lever_entity.getTotalConvertCNY()));
                bigDecimal_usd = bigDecimal_usd.add(toBigDecimal(lever_entity.getTotalConvertUSD()));
                bigDecimal_net_cny = bigDecimal_net_cny.add(toBigDecimal(lever_entity.getNetConvertCNY()));
                bigDecimal_net_usd = bigDecimal_net_usd.add(toBigDecimal(lever_entity.getNetConvertUSD()));
            }
        }
    }

    /**
     * 页面数据填充
     */
    private void dynamicViewData() {
        // Reloads cache and totals before touching the list, so the list and the totals come from
        // the same snapshot.
        initData();
        // An empty cache clears the list and shows the empty hint; requests come from onCreate,
        // onResume and pull-to-refresh.
        if (list_data == null || list_data.size() == 0) {//没有缓存数据，清空列表
            if (adapter != null)
                setAdapterArrayList(new ArrayList<LeverEntity>());
        } else {
            if (adapter != null)
                filterData();
        }
        switchData();//切换数据
    }

    private void switchData() {
        if (sfxz == 1) {
            Rotate3dAnimation.showHeaderAnimation(rl_asset_switch);
            sfxz = 0;
        }
        // Only the two values the toggle produces are handled; any other value leaves the previous
        // text and symbol in place.
        if (acountType.equals("CNY")) {
            total_currency = Constants.CurrencyType.CNY.symbol();
            totalAssets = deFormatNew(bigDecimal_cny.toPlainString(), -2);
            totalAssets_net = deFormatNew(bigDecimal_net_cny.toPlainString(), -2);
        } else if (acountType.equals("USDT")) {
            total_currency = Constants.CurrencyType.USD.symbol();
            totalAssets = deFormatNew(bigDecimal_usd.toPlainString(), -2);
            totalAssets_net = deFormatNew(bigDecimal_net_usd.toPlainString(), -2);
        }
        tv_total_net_assets.setText(total_currency + totalAssets_net);
        tv_total_currency.setText(total_currency);
        tv_total_assets.setText(totalAssets);
    }

    private void initView() {
        // Starting currency; it must be set before dynamicViewData reaches switchData.
        acountType = "CNY";
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.asset_ggzh);
        tv_total_assets = (TextView) findViewById(R.id.tv_total_assets);
        tv_total_net_assets = (TextView) findViewById(R.id.tv_total_net_assets);
        tv_total_currency = (TextView) findViewById(R.id.tv_total_currency);
        rl_asset_switch = (RelativeLayout) findViewById(R.id.rl_asset_switch);
        img_switch = (ImageView) findViewById(R.id.img_switch);
        img_switch.setOnClickListener(this);
        lever_listview = (ListView) findViewById(R.id.lever_listview);
        tv_assets_search_hint = (TextView) findViewById(R.id.tv_assets_search_hint);
        ed_asset_search = (EditText) findViewById(R.id.ed_asset_search);
        cb_filter = (CheckBox) findViewById(R.id.cb_filter);
        cb_filter.setOnClickListener(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; this list has no further pages to load.
        mRefreshLayout.setNoMoreData(true);
        adapter = new QuickAdapter<LeverEntity>(context, R.layout.leve_asset_item2) {
            @Override
            protected void convert(BaseAdapterHelper helper, final LeverEntity item) {
                // Any exception while binding a row is swallowed, which can leave that row only
                // partly filled.
                try {
                    // Looked up once per bind and captured by the two operation buttons, which
                    // pass its symbol with mode 0 or 1; the bill button passes the entry's key
                    // instead.
                    TransPairs transPairs = TransPairsDao.getInstance().getTransPairs2(item.getKey());
                    final String cEnName = item.getcEnName();
                    final String fEnName = item.getfEnName();
                    final String marketName = item.getKey();
                    helper.setText(R.id.tv_lever_marketName, item.getcEnName() + "/" + item.getfEnName());
                    helper.setText(R.id.tv_lever_ky1, item.getcAvailable());
                    helper.setText(R.id.tv_lever_ky2, item.getfAvailable());
                    helper.setText(R.id.tv_lever_ky1_dw, cEnName);
                    helper.setText(R.id.tv_lever_ky2_dw, fEnName);
                    helper.setText(R.id.tv_lever_dj1, item.getcFreeze());
                    helper.setText(R.id.tv_lever_dj2, item.getfFreeze());
                    helper.setText(R.id.tv_lever_jr1, item.getcLoanIn());
                    helper.setText(R.id.tv_lever_jr2, item.getfLoanIn());
                    helper.setText(R.id.tv_lever_jc1, item.getcLoanOut());
                    helper.setText(R.id.tv_lever_jc2, item.getfLoanOut());
                    helper.setOnClickListener(R.id.tv_lever_cz, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showAssetOperation((Activity) context, transPairs.getSymbol(), 0);
                        }
                    });
                    helper.setOnClickListener(R.id.tv_lever_tx, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showAssetOperation((Activity) context, transPairs.getSymbol(), 1);
                        }
                    });
                    helper.setOnClickListener(R.id.tv_lever_zd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showLeveBill((Activity) context, marketName);
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        lever_listview.setAdapter(adapter);
        // Shared completion step for every funds request: success redraws from the cache and ends
        // the refresh animation, and failure ends it marked as failed.
        mOnNext = new SubscriberNextOrErrorListener2() {
            @Override
            public void onNext(Object o) {
                dynamicViewData();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                mRefreshLayout.finishRefresh(false);
            }
        };
    }

    /**
     * 获取市场列表
     */
    private void getNewAllPairs() {
        ConfigHttpMethods.getNewAllPairs(context, new SubscriberNextOrErrorListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {

            }

            @Override
            public void onError(String error) {
                // Retries 1.5 s after every error, for as long as the screen is open.
                Tools.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) getNewAllPairs();
                    }
                }, 1500);
            }
        });
    }

    /**
     * 获取列表信息
     */
    private void getLeverFunds() {
        SubscriberNextOrErrorListener2 getLeverFundsOnNext = new SubscriberNextOrErrorListener2<LeverResult>() {
            @Override
            public void onNext(LeverResult leverResult) {
                // Reads the user again instead of using the field, and stores the levers only when
                // the token check passes; otherwise the redraw that follows shows the older cache.
                UserInfo mUserInfo = UserDao.getInstance().getIfon();
                if (is_token(mUserInfo)) {
                    LeverDao.getInstance().addLevers(mUserInfo.getUserId(), leverResult.getLevers());
                }
                if (mOnNext != null)
                    mOnNext.onNext(leverResult);
            }

            @Override
            public void onError(String error) {
                if (mOnNext != null)
                    mOnNext.onError(error);
            }
        };
        HttpMethods.getInstanceVip().getLeverFunds(new ProgressSubscriber2<>(getLeverFundsOnNext, context, false, false));
    }

    /********************************************************/
    private void filterData() {
        try {
            String search_str = getText(ed_asset_search);
            if (!TextUtils.isEmpty(search_str)) {
                // Matching is case-insensitive and accepts a hit in either coin name. Example:
                // typing "ab" becomes "AB" and keeps an entry whose second coin is "XAB".
                String search_str_ls = search_str.toUpperCase();
                list_data_ls.clear();
                for (LeverEntity item : list_data) {
                    String cEnName = item.getcEnName();
                    String fEnName = item.getfEnName();
                    if ((!TextUtils.isEmpty(cEnName) && cEnName.toUpperCase().contains(search_str_ls)) ||
                            (!TextUtils.isEmpty(fEnName) && fEnName.toUpperCase().contains(search_str_ls)))
                        list_data_ls.add(item);
                }
                // The empty-search branch passes the cache list itself. With a null cache the list
                // stays as it was in both branches, stopped by the null check in
                // setAdapterArrayList or by the catch below.
                setAdapterArrayList(list_data_ls);
            } else
                setAdapterArrayList(list_data);
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    private void initSearchListener() {
        ed_asset_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filters on every keystroke; the search action below repeats the filter and also
                // hides the keyboard.
                filterData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ed_asset_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOK = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        filterData();
                        Tools.hideSoftInput(LeveActivity.this);
                        isOK = true;
                        break;
                }
                // Returning false for every other action lets the default editor handling run.
                return isOK;
            }
        });
    }

    private void setAdapterArrayList(List<LeverEntity> mList) {
        if (mList == null) return;
        try {
            List<LeverEntity> mResultList;
            // With the checkbox on, only entries whose total CNY value is above 1 stay. Example:
            // totals 0.8, 1 and 1.5 keep only the 1.5 entry.
            if (cb_filter.isChecked()) {
                mResultList = new ArrayList<>();
                for (LeverEntity item : mList) {
                    if (toDouble(item.getTotalConvertCNY()) > 1)
                        mResultList.add(item);
                }
            } else
                mResultList = mList;
            adapter.replaceAll(mResultList);
            if (mResultList.size() > 0) {
                tv_assets_search_hint.setVisibility(View.GONE);
            } else {
                tv_assets_search_hint.setVisibility(View.VISIBLE);
                // The empty hint tells "no data at all" apart from "search found nothing" by
                // whether the search box is empty.
                if (TextUtils.isEmpty(getText(ed_asset_search)))
                    tv_assets_search_hint.setText(R.string.lever_asset_repay_zwsj);
                else
                    tv_assets_search_hint.setText(R.string.asset_search_hint);
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /********************************************************/
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.cb_filter:
                filterData();
                break;
            case R.id.img_switch:
                // Flips between CNY and USDT and redraws the totals from the stored sums, with the
                // one-time header rotation.
                sfxz = 1;//旋转
                if (acountType.equals("CNY"))
                    acountType = "USDT";
                else if (acountType.equals("USDT"))
                    acountType = "CNY";
                switchData();
                break;
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh animation is ended by mOnNext, whichever way the request finishes.
        getLeverFunds();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared)
            getLeverFunds();
    }
}
