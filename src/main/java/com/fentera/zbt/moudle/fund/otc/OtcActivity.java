/*
 * Home screen for OTC trading with two tabs, buy and sell, each an OtcTransFragment created with
 * type 1 or 2. onCreate binds the views, shows a loading indicator that dismisses itself and wires
 * the tabs to the pager. initData closes the screen for users failing is_token and otherwise calls
 * toSynchronization, and the two toolbar controls open user info or the order records.
 */
package com.fentera.zbt.moudle.fund.otc;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.otc.order.BBOtcOrderRecordActivity;
import com.fentera.zbt.moudle.fund.otc.trans.OtcTransFragment;

public class OtcActivity extends OtcBaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    private Fragment[] fragments;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_otc_home);
        // Must come before initTab, which uses the tabLayout and viewPager fields this fills.
        ButterKnife.bind(this);
        Tools.showLoadingProgressAutoDismiss(mContext);
        initTab();
    }

    private void initTab() {
        titles = new String[]{getString(R.string.otc_buy), getString(R.string.otc_sell)};
        // Created once; the adapter hands back these same instances, and each index matches the
        // one in titles.
        fragments = new Fragment[]{OtcTransFragment.getInstance(1), OtcTransFragment.getInstance(2)};
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // Tabs take their labels from getPageTitle, so titles and fragments must have the same
        // length.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);
        // With 2 titles, both pages stay alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(mAdapter);
    }

    private UserInfo userInfo;

    @Override
    protected void initData() {
        userInfo = UserDao.getInstance().getIfon();
        // Users without a valid token leave the screen before any syncing.
        if (!is_token(userInfo)) {
            finish();
            return;
        }
        toSynchronization();
    }

    @Override
    protected void initView() {
        initToolBar();
        tv_header_title.setVisibility(View.GONE);
        tv_right_text.setBackgroundResource(R.mipmap.otc_set_spro_setup);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.otc_order_icon);
        tv_left_title.setText(R.string.otc_fbjy);
        iv_right_icon.setOnClickListener(this);
        tv_right_text.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The base class handles its own view ids first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right_text:
                UIHelper.showFundUserInfo(OtcActivity.this, true);
                break;
            case R.id.iv_right_icon:
                startActivity(new Intent(OtcActivity.this, BBOtcOrderRecordActivity.class));
                break;
        }

    }

}
