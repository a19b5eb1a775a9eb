/*
 * Runs the screen for publishing a new OTC advert or editing an existing one, with one
 * OtcAdvertAddFragment page per tab in a ViewPager. Callers enter through the two static
 * startActivity methods: a market name opens two pages (types 1 and 2), while an OtcModel opens a
 * single page for that advert with the tabs hidden. initData fills the page and title lists from
 * the launch Intent, and initView builds the pager from those lists. On resume the visible page
 * starts its timer and account refresh, and on pause or destroy its timer is cancelled.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  发布或修改广告
 */
public class OtcAdvertAddActivity extends OtcBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter adapter;
    private String marketName = "";
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> title_list = new ArrayList<>();
    private boolean isPrepared = false;
    TextView tv_header_title;

    private OtcModel mAdvert;
    /**
     * Publish-mode launch: the market string travels as the "market" extra. Nothing is started
     * unless checkContactAndPay and isBus both return true.
     */
    public static void startActivity(FundBaseActivity context, String market) {
        if (context.checkContactAndPay() && context.isBus()) {
            final Intent intent = new Intent(context, OtcAdvertAddActivity.class);
            intent.putExtra("market", market);
            context.startActivity(intent);
        }
    }


    /**
     * Edit-mode launch: the advert goes into the Intent as a Serializable extra under "mCtcModel"
     * and is read back in initData.
     */
    public static void startActivity(FundBaseActivity context, OtcModel item) {
        if (context.checkContactAndPay() && context.isBus()) {
            final Intent intent = new Intent(context, OtcAdvertAddActivity.class);
            intent.putExtra("mCtcModel", item);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_otc_order_or_adever);
        // onResume checks this flag before it touches the pager.
        isPrepared = true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        marketName = intent.getStringExtra("market");
        // A missing "market" extra means an edit-mode launch, so one page is built from the passed
        // advert. With a market such as "BTC_CNY", two pages of types 1 and 2 are built for that
        // market instead.
        if(marketName == null){
            mAdvert = (OtcModel) intent.getSerializableExtra("mCtcModel");
            title_list.clear();
            title_list.add(getString(R.string.trans_mc));
            listFragment.clear();
            listFragment.add(OtcAdvertAddFragment.getInstance(mAdvert));
        }else {
            title_list.clear();
            title_list.add(getString(R.string.trans_mr));
            title_list.add(getString(R.string.trans_mc));
            listFragment.clear();
            listFragment.add(OtcAdvertAddFragment.getInstance(1,marketName));
            listFragment.add(OtcAdvertAddFragment.getInstance(2,marketName));
        }

    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
        tv_header_title  = findViewById(R.id.tv_header_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initTab();
        // This relies on initData having already set marketName, where null still means edit mode;
        // the single page then needs no tab strip.
        if(marketName == null){
            tabLayout.setVisibility(View.GONE);
            tv_header_title.setText(R.string.otc_set_advert_xggg);
        }else {
            tv_header_title.setText(R.string.otc_set_advert_fbgg);
        }
    }

    /**
     * The adapter reads pages and titles by position from the shared lists, and getCount follows
     * listFragment. So only as many titles are shown as there are pages, taken from the start of
     * title_list.
     */
    private void initTab() {
        title_list.add(getString(R.string.buy_in));
        title_list.add(getString(R.string.sell_out));

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title_list.get(position);
            }
        };

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // The limit is set before the adapter is attached so that the pages stay alive and keep
        // their state when the user switches tabs.
        viewPager.setOffscreenPageLimit(title_list.size());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }


    @Override
    public void onResume(){
        super.onResume();
        if (isPrepared) {
            startTimer();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }


    /**
     * Only the page now on screen is started. The cast assumes that every entry in listFragment is
     * an OtcAdvertAddFragment, which initData guarantees.
     */
    protected void startTimer() {
        OtcAdvertAddFragment otcBuySell_ls = (OtcAdvertAddFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.rxTimerStart();
            otcBuySell_ls.userAccountStart();
        }
    }

    /**
     * Only the timer is cancelled here; the account refresh started in startTimer has no matching
     * stop call.
     */
    protected void stopTimer() {
        OtcAdvertAddFragment otcBuySell_ls = (OtcAdvertAddFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.rxTimerCancel();
        }
    }

}
