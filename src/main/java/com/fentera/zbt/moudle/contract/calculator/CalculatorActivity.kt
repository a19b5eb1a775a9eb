/*
 * Hosts three calculator pages in a tabbed pager. initData fills parallel title and fragment
 * lists, then initView sets up the toolbar and header and builds an adapter that reads from those
 * lists. The pages read the market passed in the launching intent through marketInfo.
 */
package com.fentera.zbt.moudle.contract.calculator

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.utils.GetText
import kotlinx.android.synthetic.main.activity_calculator.*

class CalculatorActivity : BaseActivity() {
    // Kept index-aligned with header_title: page i is fragmentList[i], labelled header_title[i],
    // so both lists must grow together.
    private val fragmentList = mutableListOf<Fragment>()
    private val header_title = mutableListOf<String>()
    private lateinit var mAdapter: FragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)
        // Must run before initView, since the adapter's count and titles come from the lists
        // filled here.
        initData()
        initView()
    }

    private fun initData() {
        header_title.add(GetText.getResString(R.string.hy_income_cul))
        header_title.add(GetText.getResString(R.string.hy_mb_price))
        header_title.add(GetText.getResString(R.string.hy_force_price))
        fragmentList.add(IncomeCulFragment.newInstance())
        fragmentList.add(TargetPriceFragment.newInstance())
        fragmentList.add(ForcePriceFragment.newInstance())
    }

    // Read from the intent on each access; null when no marketBean extra was passed.
    val marketInfo: ContractMarketBean?
        get() = intent.getSerializableExtra("marketBean") as ContractMarketBean?

    private fun initView() {
        initToolBar()
        tv_header_title.text = resources.getText(R.string.hy_calculator)
        initTabLayout()
    }

    private fun initTabLayout() {
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment? {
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

        // With the limit equal to the page count (3), no page is destroyed when switching tabs, so
        // entered values survive.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.adapter = mAdapter
    }
}
