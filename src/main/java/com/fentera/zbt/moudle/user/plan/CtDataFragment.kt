/*
 * Hosts two CtDataListFragment pages, built with codes 2 and 3, in a ViewPager tied to a
 * TabLayout. The toolbar's right icon opens a time-range popup. Confirming a range sends the
 * chosen begin and end times only to the list fragment on the tab currently shown. initTab reads
 * header_title and fragmentList, so initData must fill them before initView runs.
 */
package com.fentera.zbt.moudle.user.plan

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.synerel.sibi.R
import com.fentera.zbt.view.dialog.TimeSelectPopWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class CtDataFragment : BarBaseFragment() {

    /**
     * czFragment sits at pager index 0 and tbFragment at index 1; onConfirm depends on that order.
     */
    private var czFragment: CtDataListFragment? = null
    /**
     * endTime and startTime hold the last confirmed range; they are written only in onConfirm.
     */
    private var endTime: Long = 0
    private var mAdapter: FragmentPagerAdapter? = null
    private var startTime: Long = 0
    private var tbFragment: CtDataListFragment? = null
    private var timeSelectPopWindow: TimeSelectPopWindow? = null
    private var header_title: MutableList<String> = ArrayList()
    private var fragmentList: MutableList<Fragment> = ArrayList()

    companion object {

        @JvmStatic
        fun newInstance(): CtDataFragment {
            val fragment = CtDataFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // Title positions must line up with fragmentList positions, because getPageTitle and
        // getItem share the same index.
        header_title.add(0, getResString(R.string.trans_sb))
        header_title.add(1, getResString(R.string.trans_fb))

        czFragment = CtDataListFragment.newInstance(2)
        tbFragment = CtDataListFragment.newInstance(3)

        fragmentList.add(czFragment!!)
        fragmentList.add(tbFragment!!)

    }

    override fun initView() {
        setBaseToolbar()
        view!!.findViewById<TextView>(R.id.tv_header_title).text = getResString(R.string.user_ct_data)
        view!!.findViewById<ImageView>(R.id.iv_right_icon).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.iv_right_icon).setImageResource(R.mipmap.ico_tran_screen)
        // The fragment itself is the click listener; the tap is routed through onClick to the
        // popup.
        view!!.findViewById<ImageView>(R.id.iv_right_icon).setOnClickListener(this)

        initTab()
    }

    private fun initTab() {

        mAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // This returns the instances built in initData rather than new ones, so czFragment
                // and tbFragment point at the pages being shown.
                return fragmentList.get(position)
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return header_title.get(position)
            }
        }

        view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewPager))
        view!!.findViewById<TabLayout>(R.id.tabLayout).setTabsFromPagerAdapter(mAdapter)

        // The limit equals the tab count (2), so both pages stay alive while switching, and each
        // keeps its loaded data and range.
        view!!.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = header_title.size
        view!!.findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ct_data
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            when (v.id) {
                R.id.iv_right_icon -> {   //时间选择
                    showTimeSelectPopWindow()
                }
            }
        }
    }

    //时间选择
    private fun showTimeSelectPopWindow() {
        // The popup and its listener are created once, on first tap, and reused by later taps.
        if (timeSelectPopWindow == null) {
            timeSelectPopWindow = TimeSelectPopWindow(_mActivity)
            timeSelectPopWindow?.setOnChildClickListener(object : TimeSelectPopWindow.OnChildClickListener {
                override fun onConfirm(beginData: Long, endData: Long) {
                    startTime = beginData
                    endTime = endData
                    // Only the visible tab is filtered; the other tab keeps whatever range it had
                    // before.
                    if (view!!.findViewById<ViewPager>(R.id.viewPager).currentItem == 0) {
                        czFragment?.getQueryDataByTime(startTime, endTime)
                    } else {
                        tbFragment?.getQueryDataByTime(startTime, endTime)
                    }
                }
            })
        }
        // This is called before every show, including the first one.
        timeSelectPopWindow?.reSetAllData()
        timeSelectPopWindow?.showAsDropDown(ll_exchange_header, 0, 0)
    }

}
