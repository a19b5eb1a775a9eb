/*
 * Hosts two child trade screens in one container, tagged "SpotTrade" (currIndex 0) and
 * "LeverTrade" (currIndex 1), and switches between them through a radio group. Each screen is
 * built as TransHorizontal or TransVertical, depending on a style value stored per tab
 * ("trans_style" or "lever_style"). A switch message flips that stored style and rebuilds the
 * current screen. currIndex is the state shared by every method and is saved across recreation.
 * initData must fill fragmentTags before initView calls showFragment, because every lookup indexes
 * that list.
 */
package com.synerel.sibi.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.synerel.sibi.R
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.ui.UIHelper

import java.util.ArrayList

class TransFragment2 : MianKotlinFragment() {

    /**
     * Cached root view, so later onCreateView calls return the same inflated layout.
     */
    private var mView: View? = null
    /**
     * 0 selects the spot tab and 1 the lever tab; it indexes fragmentTags and picks the branch in
     * instantFragment.
     */
    private var currIndex: Int = 0
    private var mActivity: Activity? = null
    private var fragment_Manager: FragmentManager? = null
    private var fragmentTags: ArrayList<String>? = null
    private val CURR_INDEX = "currIndex"
    /**
     * Last value passed to onHiddenChanged.
     */
    private var hidden = false
    private var group_title: RadioGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_trans_new1, container, false)
        }
        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity
        fragment_Manager = childFragmentManager
        currIndex = 0
        // After recreation, restore the tab and hide the restored child with that tag;
        // showFragment shows it again once the view is built.
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt(CURR_INDEX)
            hideSavedFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURR_INDEX, currIndex)
    }

    override fun initData() {
        // The list order must match currIndex: 0 maps to "SpotTrade" and 1 maps to "LeverTrade".
        fragmentTags = arrayListOf("SpotTrade", "LeverTrade")
    }

    override fun initView() {
        setTransToolbar2()
        group_title = mView?.findViewById(R.id.radio_group_title) as RadioGroup
        group_title?.visibility = View.VISIBLE
        group_title?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Any other checked id leaves currIndex unchanged, but showFragment still runs and
                // re-shows the current tab.
                when (checkedId) {
                    R.id.radio_button_left -> {
                        currIndex = 0
                    }
                    R.id.radio_button_ight -> {
                        currIndex = 1
                    }
                }
                showFragment()
            }

        })

        // Initial display, for tab 0 or for the index restored in onCreate.
        showFragment()
    }

    private fun hideSavedFragment() {
        val fragment = fragment_Manager?.findFragmentByTag(fragmentTags?.get(currIndex))
        if (fragment != null) {
            fragment_Manager?.beginTransaction()?.hide(fragment)?.commit()
        }
    }

    /**
     * Reuses the child registered under the current tag, or creates one with instantFragment. It
     * hides every added tagged child in the same transaction, then shows the chosen one if it is
     * already added, or adds it otherwise.
     */
    private fun showFragment() {
        val fragmentTransaction = fragment_Manager?.beginTransaction()
        val fragment = fragment_Manager?.findFragmentByTag(fragmentTags?.get(currIndex)) ?: instantFragment(currIndex)
        // Even index (spot) slides in from the left, odd index from the right; for example,
        // picking tab 1 uses in_right/out_left.
        if (currIndex % 2 == 0) {
            fragmentTransaction?.setCustomAnimations(R.anim.in_left, R.anim.out_right)
        } else {
            fragmentTransaction?.setCustomAnimations(R.anim.in_right, R.anim.out_left)
        }
        for (i in fragmentTags!!.indices) {
            val temp = fragment_Manager?.findFragmentByTag(fragmentTags?.get(i))
            if (temp != null && temp.isAdded)
                fragmentTransaction?.hide(temp)
        }
        if (fragment!!.isAdded) {
            fragmentTransaction?.show(fragment)
        } else {
            fragmentTransaction?.add(R.id.fragment_container, fragment, fragmentTags?.get(currIndex))
        }
        fragmentTransaction?.commitAllowingStateLoss()
        // Runs the transaction at once, so the next findFragmentByTag call already sees the added
        // child.
        fragment_Manager?.executePendingTransactions()
    }


    /**
     * Unlike showFragment, this always builds a new child with the current style. Refresh events
     * are stopped before the swap and restarted after it.
     */
    private fun replaceFragment() {
        EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        val fragmentTransaction = fragment_Manager?.beginTransaction()
        val fragment = instantFragment(currIndex)
        val trans_left = SharedPreUtils.getInstance().getInt("trans_style", 1)
        val lever_left = SharedPreUtils.getInstance().getInt("lever_style", 1)
        // Style 1 for the current tab slides in from the left; for example, lever_style 2 on tab 1
        // uses in_right/out_left.
        if (trans_left == 1 && currIndex == 0 || lever_left == 1 && currIndex == 1) {
            fragmentTransaction?.setCustomAnimations(R.anim.in_left, R.anim.out_right)
        } else {
            fragmentTransaction?.setCustomAnimations(R.anim.in_right, R.anim.out_left)
        }
        for (i in fragmentTags!!.indices) {
            val temp = fragment_Manager?.findFragmentByTag(fragmentTags?.get(i))
            if (temp != null && temp.isAdded)
                fragmentTransaction?.hide(temp)
        }
        // replace removes whatever is in the container and registers the new child under the same
        // tag, so later showFragment lookups find the new instance.
        fragmentTransaction?.replace(R.id.fragment_container, fragment!!, fragmentTags?.get(currIndex))
        fragmentTransaction?.commitAllowingStateLoss()
        fragment_Manager?.executePendingTransactions()
        EventBusUtils.transRefresh(EventBusUtils.getTRANS_START_REFRESH())
    }

    /**
     * A stored style of 1 (also the default when the key is unset) gives TransHorizontal, and any
     * other value gives TransVertical. Position 1 passes is_lever = true. Positions other than 0
     * and 1 return null.
     */
    private fun instantFragment(position: Int): Fragment? {
        var fragment: Fragment? = null
        when (position) {
            0 -> {
                val trans_left = SharedPreUtils.getInstance().getInt("trans_style", 1)
                if (trans_left == 1)
                    fragment = TransHorizontal.getInstance(0, false)
                else
                    fragment = TransVertical.getInstance(0, false)
            }
            1 -> {
                val lever_left = SharedPreUtils.getInstance().getInt("lever_style", 1)
                if (lever_left == 1)
                    fragment = TransHorizontal.getInstance(0, true)
                else
                    fragment = TransVertical.getInstance(0, true)
            }
        }
        return fragment
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.layout_kline -> {
                if (currIndex == 0) {
                    // Opens the chart for the symbol saved for the current tab, falling back to
                    // "zbbtcusdt" when none is stored.
                    val currency_type = SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt")
                    UIHelper.showKDiagramActivity(mActivity as Context?, currency_type)
                } else {
                    val currency_type = SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt")
                    UIHelper.showKDiagramActivity(mActivity as Context?, currency_type)
                }
            }
        }

    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)

        // Toggles the current tab's stored style: 1 becomes 2, and any other value becomes 1.
        // replaceFragment then rebuilds the tab in the new layout.
        if (EventBusUtils.isTransSwitchUI(msg)) {
            if (currIndex == 0) {
                var trans_left = SharedPreUtils.getInstance().getInt("trans_style", 1)
                if (trans_left == 1) {
                    trans_left = 2
                } else {
                    trans_left = 1
                }
                SharedPreUtils.getInstance().putInt("trans_style", trans_left)
            } else {
                var lever_left = SharedPreUtils.getInstance().getInt("lever_style", 1)
                if (lever_left == 1) {
                    lever_left = 2
                } else {
                    lever_left = 1
                }
                SharedPreUtils.getInstance().putInt("lever_style", lever_left)
            }
            replaceFragment()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // Visible starts the trade refresh event and hidden stops it.
        if (!hidden) {
            EventBusUtils.transRefresh(EventBusUtils.getTRANS_START_REFRESH())
        } else {
            EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        }
    }
}
