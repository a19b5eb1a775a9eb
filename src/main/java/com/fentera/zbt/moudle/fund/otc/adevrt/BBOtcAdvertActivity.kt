/*
 * Shows the OTC advert list as two tabbed pages, buy and sell, in a ViewPager whose titles and
 * fragments come from two lists matched by position. onCreate fills those lists in initValues and
 * only then builds the pager adapter in initTab, which reads them. The header's right text opens
 * the screen for adding an advert.
 */
package com.fentera.zbt.moudle.fund.otc.adevrt

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.synerel.sibi.R
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity
import com.fentera.zbt.utils.GetText
import kotlinx.android.synthetic.main.activity_bbotc_advert.*

class BBOtcAdvertActivity : OtcBaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bbotc_advert)
        initToolBar()
        // Order matters here: initTab's adapter reads fragmentList and header_title, so both must
        // be filled first or the pager reports zero pages.
        initValues()
        initTab()
    }

    private var mAdapter: FragmentPagerAdapter? = null
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    fun initValues() {
        tv_header_title.text = getString(R.string.otc_advert_list)
        tv_right_text.setText(R.string.otc_set_trans_fb)
        tv_right_text.setOnClickListener(this)
        header_title.add(GetText.getResString(R.string.buy_in))
        header_title.add(GetText.getResString(R.string.sell_out))
        // Index 0 (built with 1) pairs with the buy_in title and index 1 (built with 2) pairs with
        // sell_out, because the adapter reads both lists at the same position.
        fragmentList.add(OtcAdvertListFragment.getInstance(1))
        fragmentList.add(OtcAdvertListFragment.getInstance(2))
    }
    private var header_title: MutableList<String> = mutableListOf()
    private fun initTab() {
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return header_title[position]
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabsFromPagerAdapter(mAdapter)
        // With the two titles this is 2, so both pages stay attached when switching tabs.
        viewPager.offscreenPageLimit = header_title.size
        viewPager.adapter = mAdapter
        viewPager.currentItem = 0
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_text -> {
                // The add screen is opened with an empty string argument.
                OtcAdvertAddActivity.startActivity(this, "")
            }
        }
    }
}
