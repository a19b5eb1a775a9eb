/*
 * Shows the financing page: a header naming the selected coin, three amounts (total financed,
 * total interest, available funds) and a two-page ViewPager with add and list fragments. Coins
 * come from a Realm list in FinancingDao that feeds CoinSpinnerGridView. getCoins writes network
 * results into that DAO, and the Realm change listener then initializes or refreshes the spinner.
 * The spinner posts the chosen FinancingCoin on EventBus, and refreshData receives it on the main
 * thread. refreshData resets the labels to "--", shows any cached FinancingState, then loads fresh
 * financing totals and the available balance from the network.
 */
package com.synerel.sibi.activity.asset.financing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.FinancingDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.entity.FinancingState;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.MagicIndicatorView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <P>
 *     理财页面
 * <P/>
 */

public class FinancingActivity extends BaseActivity implements View.OnClickListener {

    private MagicIndicatorView magicIndicator;
    private ViewPager mViewPager;

    /**
     * 顶部
     */
    private TextView tvHeadTitle;
    private TextView tvHeadCoin;

    /**
     * 累计理财（累计总资产）
     */
    private TextView tvLjlcAssets;
    private TextView tvLjlcCurrency;

    /**
     * 累计收益
     */
    private TextView tvLjsyAssets;
    private TextView tvLjsyCurrency;

    /**
     * 资金账户（可用资金）
     */
    private TextView tvZjzhAsset;
    private TextView tvZjzhCurrency;

    private View rlAssetYjdl;
    private ImageView ivAssetYjdl;

    private CoinSpinnerGridView mCoinSpinner;

    /**
     * Page order is fixed: FinancingAdd at index 0 and FinancingList at index 1; go2List relies on
     * the list page being last.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Kept as a field so the change listener stays attached and can be removed in onDestroy.
     */
    private RealmResults<FinancingCoin> mFinancingCoinList;
    private FinancingDao mFinancingDao = FinancingDao.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_financing);

        // findView must run first, because every later init step uses the view fields it assigns.
        findView();
        initView();
        initViewPager();
        initCoinSpinner();

        // Any positive extra opens the list page, so both 1 and 5 select index 1; 0 or a missing
        // extra stays on the first page.
        final int goTabIndex = getIntent().getIntExtra("goTabIndex", 0);
        if (goTabIndex > 0)
            go2List();
    }

    /**
     * 初始化基础数据
     */
    private void initView() {
        // The title is the "wylc" string followed by a dash, and the coin name is shown in a
        // separate view after it.
        this.tvHeadTitle.setText(String.format("%s — ", Tools.getString(R.string.asset_financing_wylc)));

        initAssetHeaderImage();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add(Tools.getString(R.string.asset_financing_wylc));
        mTitles.add(Tools.getString(R.string.asset_financing_lclb));

        listFragment.add(new FinancingAdd());
        listFragment.add(new FinancingList());

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return listFragment.get(i);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard on every page change so input from one page does not stay
                // open over the other.
                Tools.hideSoftInput(FinancingActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Titles and pager must be set before initView builds the indicator from them.
        magicIndicator.setTitle_list(mTitles);
        magicIndicator.setmViewPager(mViewPager);
        magicIndicator.initView();
    }

    /**
     * 初始化币种选择下拉框
     */
    private void initCoinSpinner() {
        mCoinSpinner = new CoinSpinnerGridView(this);

        mFinancingCoinList = mFinancingDao.getCoinList();
        mFinancingCoinList.addChangeListener(new RealmChangeListener<RealmResults<FinancingCoin>>() {
            @Override
            public void onChange(RealmResults<FinancingCoin> mRealmResults) {
                // An empty mCoinStr means the spinner was never given data, so initGridView runs;
                // otherwise the list's toString text is compared with the last snapshot, and the
                // adapter is refreshed only if it changed.
                if (mRealmResults != null && !mFinancingCoinList.isEmpty()) {
                    if (TextUtils.isEmpty(mCoinStr)) {
                        mCoinSpinner.initGridView(mFinancingCoinList);
                    } else if (!TextUtils.equals(mCoinStr, mRealmResults.toString())){
                        mCoinSpinner.refresh();
                    }
                    // Saves a snapshot of the list's text, used by the next change to decide
                    // whether a refresh is needed.
                    mCoinStr = mRealmResults.toString();
                }
            }
        });

        // A non-empty cached list fills the spinner at once and sets the snapshot, so the listener
        // later handles only changes.
        if (!mFinancingCoinList.isEmpty()) {
            mCoinStr = mFinancingCoinList.toString();
            mCoinSpinner.initGridView(mFinancingCoinList);
        }

        // The network fetch runs after the listener is registered, so its write to the DAO reaches
        // the spinner.
        getCoins();
    }

    /**
     * 设置头部背景
     */
    public void initAssetHeaderImage() {
        // The layout listener fires repeatedly until rlAssetYjdl has a measured height above 0. It
        // then copies that height onto the background image and unregisters.
        rlAssetYjdl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams mLayoutParams = ivAssetYjdl.getLayoutParams();
                int mHeight = rlAssetYjdl.getHeight();
                if (mHeight > 0) {
                    mLayoutParams.height = mHeight;
                    ivAssetYjdl.setLayoutParams(mLayoutParams);
                    rlAssetYjdl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Made visible on every layout pass, including passes before the height is known.
                ivAssetYjdl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取币种列表
     */
    public void getCoins () {
        FinancingHttpMethods.getCoins(this, new SubscriberOnNextListener2<FinancingResult>() {

            @Override
            public void onNext(FinancingResult mResult) {
                // Only stores the coins; the Realm change listener on mFinancingCoinList passes
                // them on to the spinner.
                mFinancingDao.addCoinList(mResult.getCurrencyDatas());
            }
        });
    }

    /**
     * 获取理财币种数据
     */
    private void getFinancingState (final FinancingCoin coin) {
        final String mCoinName = coin.getCurrencyType();
        FinancingState item = mFinancingDao.getFinancingState(mCoinName);
        // Cached totals for this coin are shown immediately, and the network result below
        // overwrites them.
        if (item != null) {
            refreshMyFinancing(coin, item);
        }
        FinancingHttpMethods.getMyFinancing(this, new SubscriberOnNextListener2<FinancingResult>() {

            @Override
            public void onNext(FinancingResult mResult) {
                if (mResult != null) {
                    // A new FinancingState keyed by the captured coin name is saved, so the next
                    // visit to this coin shows it from cache.
                    FinancingState item = new FinancingState();
                    item.setTotalLiXi(mResult.getTotalLiXi());
                    item.setTotalLoan(mResult.getTotalLoan());
                    item.setCoinName(mCoinName);
                    mFinancingDao.addFinancingState(item);

                    refreshMyFinancing(coin, item);
                }
            }
        }, mCoinName);
    }

    /**
     * 刷新我的理财数据
     */
    private void refreshMyFinancing (FinancingCoin coin, FinancingState item) {
        try {
            String mSymbol = coin.getCurrencyType();

            this.tvLjlcCurrency.setText(mSymbol);
            this.tvZjzhCurrency.setText(mSymbol);
            this.tvLjsyCurrency.setText(mSymbol);

            // Totals are doubles formatted by Tools.double2String.
            this.tvLjlcAssets.setText(Tools.double2String(item.getTotalLoan()));
            this.tvLjsyAssets.setText(Tools.double2String(item.getTotalLiXi()));

            UserInfo userInfo = UserDao.getInstance().getIfon();
            // Without a token the available funds always read "0.00"; a zero balance also shows
            // "0.00" instead of its raw text.
            if (is_token(userInfo)) {
                AssetsBalance assetsBalance = UserAssetsDao.getInstance().getCurrencyTypeAssets(Tools.getUserId(),
                        coin.getCurrencyType());
                if (Tools.isZero(assetsBalance.getAvailable())) {
                    this.tvZjzhAsset.setText("0.00");
                } else {
                    this.tvZjzhAsset.setText(assetsBalance.getAvailable());
                }
            } else {
                this.tvZjzhAsset.setText("0.00");
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 刷新资金账户数据
     * */
    private void refreshBalanceAssets (final FinancingCoin coin) {
        // When the funds call's listener fires, the balance for this coin is read back from
        // UserAssetsDao. Nothing is shown if no record exists or no token is held.
        UseHttpMethods.getfunds(this, new UseNextListener() {
            @Override
            public void onNext() {
                try {
                    if (Tools.isToken()) {
                        AssetsBalance mCurrentAssetsBalance = UserAssetsDao.getInstance()
                                .getCurrencyTypeAssets(Tools.getUserId(),
                                        coin.getCurrencyType());

                        if (mCurrentAssetsBalance != null) {
                            if (Tools.isZero(mCurrentAssetsBalance.getAvailable())) {
                                FinancingActivity.this.tvZjzhAsset.setText("0.00");
                            } else {
                                FinancingActivity.this.tvZjzhAsset.setText(mCurrentAssetsBalance.getAvailable());
                            }
                        }
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }
        });
    }

    /**
     * 跳转到理财列表页面
     */
    public void go2List () {
        // Selects the last page, which is FinancingList.
        mViewPager.setCurrentItem(listFragment.size() - 1);
    }

    /**
     * 重置页面初始状态
     * */
    private void resetView (FinancingCoin coin) {
        try {
            String mSymbol = coin.getCurrencyType();

            this.tvLjlcCurrency.setText(mSymbol);
            this.tvZjzhCurrency.setText(mSymbol);
            // The "+ " prefix shows only in this reset state; refreshMyFinancing later writes the
            // bare symbol.
            this.tvLjsyCurrency.setText("+ " + mSymbol);

            this.tvLjlcAssets.setText("--");
            this.tvLjsyAssets.setText("--");
            this.tvZjzhAsset.setText("--");

        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Sticky delivery means the latest FinancingCoin posted before this subscriber registers, such
     * as the first coin posted by initGridView, still reaches it. MAIN mode ensures the view
     * updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(FinancingCoin coin) {
        this.tvHeadCoin.setText(coin.getCurrencyType());

        // Clearing first keeps the previous coin's amounts from showing under the new coin's
        // symbol while the loads run.
        resetView(coin);

        getFinancingState(coin);

        refreshBalanceAssets(coin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_title:
                // Tapping the header title opens the coin picker.
                mCoinSpinner.show();
                break;
            case R.id.tv_head_back:
                finish();
                break;
        }
    }

    /**
     * 币种list
     * */
    private String mCoinStr;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the Realm listener so later coin-list writes no longer call into this destroyed
        // activity or its spinner.
        if (mFinancingCoinList != null) {
            mFinancingCoinList.removeAllChangeListeners();
        }
    }

    private void findView() {
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.mViewPager);

        this.tvHeadTitle = findViewById(R.id.tv_head_title);
        this.tvHeadCoin = findViewById(R.id.tv_title_coin);

        this.tvLjlcCurrency = findViewById(R.id.tv_ljlc_currency);
        this.tvLjlcAssets = findViewById(R.id.tv_ljlc_assets);

        this.tvLjsyCurrency = findViewById(R.id.tv_ljsy_currency);
        this.tvLjsyAssets = findViewById(R.id.tv_ljsy_assets);

        this.tvZjzhCurrency = findViewById(R.id.tv_zjzh_currency);
        this.tvZjzhAsset = findViewById(R.id.tv_zjzh_asset);

        this.rlAssetYjdl = findViewById(R.id.rl_asset_yjdl);
        this.ivAssetYjdl = findViewById(R.id.iv_asset_yjdl);

        //单页设置
        findViewById(R.id.ll_head_title).setOnClickListener(this);
        findViewById(R.id.tv_head_back).setOnClickListener(this);
    }
}
