/*
 * Host screen for the OTC receiving-account pages. It shows one page per currency in a ViewPager
 * with matching tabs. Each page gets the same "otc_type" value from the intent. Results with code
 * 5288 go straight to the CNY page.
 */
package com.fentera.zbt.moudle.fund.otc.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;
import com.synerel.sibi.R;

/**
 * Host of the OTC receiving-account pages (CNY, EUR, USD). Extra "otc_type": "0" (the default, from
 * the OTC set-up steps) opens the OTC home once an account is saved; "1" stays here.
 */
public class OtcSetPayActivity extends OtcBaseActivity {
    /**
     * The pages in tab order, CNY, EUR, USD; titles in initView follows the same order.
     */
    private Fragment[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otc_set_pay);
    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra("otc_type");
        // A screen started without the extra acts as type "0".
        if (type == null) type = "0";
        setHeadTitle(R.string.zbt_c2c_operation10);
        setViewGone(R.id.ll_otc_header_right);
        // All three pages are built up front, and the adapter hands out these same instances.
        pages = new Fragment[]{OtcSetPayCNY.getInstance(type), OtcSetPayEUR.getInstance(type), OtcSetPayUSD.getInstance(type)};
        final int[] titles = {R.string.fund_set_pay_cny, R.string.fund_set_pay_eur, R.string.fund_set_pay_usd};
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The limit equals the page count, so all three pages stay alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab titles come from here through setupWithViewPager.
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /** The bank picker answers this screen; the CNY page reads the bank from it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked here; for 5288 the first page (CNY) gets the result and
        // the activity's own handling is skipped.
        if (resultCode == 5288) {
            pages[0].onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
