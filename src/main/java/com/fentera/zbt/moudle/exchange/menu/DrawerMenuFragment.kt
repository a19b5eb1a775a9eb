/*
 * Builds a drawer with one tab per market area plus a leading tab for the user's own list, each
 * tab being a DrawerMenuSearch page. initData fills the parallel lists header_title and
 * fragmentList, and initTab reads both through a FragmentPagerAdapter, so they must be filled
 * first and stay index-aligned. When a page is selected, the fragment hides the keyboard and posts
 * an event naming that page's market group: "user" for page 0, otherwise the area title.
 */
package com.fentera.zbt.moudle.exchange.menu

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.synerel.sibi.R
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter
import com.synerel.sibi.view.MagicIndicatorView
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import kotlinx.android.synthetic.main.zbt_drawer_menu_fragment.*

class DrawerMenuFragment : BaseTabFragment(), ViewPager.OnPageChangeListener {
    private lateinit var mAdapter: FragmentPagerAdapter
    private var adapter: SimpleFragmentAdapter? = null

    // Pages and titles share indices, so the page at position i in fragmentList is labelled by
    // header_title[i].
    private var fragmentList: MutableList<Fragment> = arrayListOf()
    private var header_title: MutableList<String> = arrayListOf()


    override fun getLayoutId(): Int {

        return R.layout.zbt_drawer_menu_fragment


    }


    override fun initData() {
        fragmentList = arrayListOf()


        header_title = HttpDataHandle.getMarketArea()



        header_title?.forEach {
            fragmentList.add(DrawerMenuSearch.newInstance( it))
        }
        // Index 0 is inserted into both lists together to keep them aligned; e.g. areas [A, B]
        // give titles [optional label, A, B] and pages for groups user, A and B.
        header_title.add(0, getResString(R.string.market_optional))
        fragmentList.add(0,DrawerMenuSearch.newInstance( optional))
    }

    override fun initView() {

        setMarketToolbar()
        initTab()

    }

    private fun initTab() {

        this.mAdapter = object :
                FragmentPagerAdapter(this.childFragmentManager) {
            override fun getItem(i: Int): Fragment? {
                return this@DrawerMenuFragment.fragmentList.get(i)
            }

            override fun getCount(): Int {
                return this@DrawerMenuFragment.fragmentList.size
            }


            override fun getPageTitle(position: Int): CharSequence? {
                return header_title.get(position)
            }
        }

        this.marTabLayout.setupWithViewPager(this.viewPager)
        this.marTabLayout.setTabsFromPagerAdapter(mAdapter)
        // A limit equal to the title count keeps every page's view in memory instead of recreating
        // it on each swipe.
        this.viewPager.offscreenPageLimit = header_title.size
        this.viewPager.adapter = mAdapter
        // Opens on the first area tab rather than on the user's list at index 0.
        this.viewPager.currentItem = 1
        this.viewPager.addOnPageChangeListener(this)
    }

    private fun initMagicIndicator() {
        val indicator = magicIndicatorView ?: return
        header_title?.let {
            indicator.setTitle_list(it)
        }
        indicator.setWidth_size(11f)
        indicator.setmViewPager(viewPager)
        indicator.initView()
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        hideSoftInput()
        select_market(true)

    }

    // Maps the current page to its group. Index 0 sends optional because header_title[0] is a
    // display label, not a group; e.g. page 2 of [label, A, B] sends "B". When is_get is true it
    // posts getMarketData, otherwise refreshMarketData.
    private fun select_market(is_get: Boolean) {
        if (header_title == null) {
            return
        }
        val currentItem = viewPager?.currentItem ?: 0
        // page 0 is the user's own (optional) market list
        val type_marketls =
            if (currentItem == 0) optional else header_title[currentItem]


        if (is_get) {
            EventBusUtils.getMarketData(type_marketls as String)
        } else {
            EventBusUtils.refreshMarketData(type_marketls as String)

        }

    }

    companion object {

        var optional = "user"
        var market_all = "all"
        fun newInstance(): DrawerMenuFragment {
            val args = Bundle()
            val fragment = DrawerMenuFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
