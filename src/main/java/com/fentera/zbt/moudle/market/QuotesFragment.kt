/*
 * Shows two market lists in one container and switches between them with a radio group. On first
 * creation it builds two MarketFragment instances and shows the first; after recreation it
 * recovers the existing children from the child fragment manager. A looping Handler message asks
 * for fresh market data every 15 seconds while the fragment is visible: showing or first view
 * setup starts the loop, and hiding or destruction removes pending messages. mFragments and
 * mCurrentPosition are shared by the setup and the tab listener, so initFragment must run before
 * any tab switch.
 */
package com.fentera.zbt.moudle.market

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.RadioButton
import android.widget.RadioGroup

import com.synerel.sibi.R
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BaseTabFragment

import me.yokeyword.fragmentation.SupportFragment

/**
 * 行情
 */
class QuotesFragment : BaseTabFragment() {

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_quotes
    }

    override fun initData() {
    }

    /**
     * findChildFragment returning null means no MarketFragment child exists yet, so both are
     * created (arguments 1 and 2) and loaded with index ZERO visible; otherwise the children
     * restored by the framework are reused, so no duplicates are added over the same container.
     */
    fun initFragment() {
        val firstFragment: MarketFragment? = findChildFragment(MarketFragment::class.java)
        if (firstFragment == null) {
            mFragments[ZERO] = MarketFragment.newInstance(1)
            mFragments[FIRST] = MarketFragment.newInstance(2)

            loadMultipleRootFragment(
                R.id.fl_container,
                ZERO,
                mFragments[ZERO],
                mFragments[FIRST]
            )
        } else {
            // Recovered children are taken in the child manager's order; getOrNull(1) leaves the
            // second slot null when only one MarketFragment was restored.
            val markets = childFragmentManager.fragments.filterIsInstance<MarketFragment>()
            mFragments[ZERO] = markets[0]
            mFragments[FIRST] = markets.getOrNull(1)
        }
    }

    private var ZERO = 0
    private val FIRST = 1
    /**
     * Holds exactly two slots, indexed by ZERO and FIRST, filled by initFragment.
     */
    private val mFragments =
        arrayOfNulls<SupportFragment>(2)
    /**
     * Index in mFragments of the child currently shown; the tab listener hides this one before
     * showing the new one.
     */
    private var mCurrentPosition = 0

    companion object {
        fun newInstance(): QuotesFragment {
            var args: Bundle?
            var fragment: QuotesFragment?
            args = Bundle()
            fragment = QuotesFragment()
            // The arguments Bundle is always empty; newInstance passes no values.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        this.hidden = hidden
        // Hiding drops the queued refresh so the 15-second loop stops; showing sends message 1 at
        // once, which fetches data and restarts the loop.
        if (hidden) {
            handler.removeMessages(1)
        } else {
            handler.sendEmptyMessage(1)
        }
    }

    private var hidden = false

    override fun onDestroy() {
        // Clears every pending refresh so the handler posts nothing after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Refreshes market data every 15 seconds while visible
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                EventBusUtils.getMarketData("")
                // Each refresh schedules the next one 15000 ms later, so one message 1 keeps the
                // loop running until it is removed.
                this.sendEmptyMessageDelayed(1, (15 * 1000).toLong())
            }
        }
    }


    override fun initView() {

        // Starts the refresh loop, then builds or recovers the children the tab listener depends
        // on.
        handler.sendEmptyMessage(1)
        initFragment()
        view!!.findViewById<RadioGroup>(R.id.hq_group).setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (group?.checkedRadioButtonId) {
                    R.id.main_rb -> {
                        view!!.findViewById<RadioButton>(R.id.main_rb).setBackgroundResource(R.drawable.shape_haqing_top_bg1_select)
                        view!!.findViewById<RadioButton>(R.id.cx_rb).setBackgroundResource(R.drawable.shape_haqing_top_bg1)

                        // Example: with mCurrentPosition 1 and main_rb checked, the second list is
                        // hidden, the first is shown, and mCurrentPosition becomes 0.
                        val from = mFragments[mCurrentPosition]
                        val to = mFragments[ZERO]
                        showHideFragment(to, from)
                        mCurrentPosition = ZERO
                    }
                    R.id.cx_rb -> {
                        view!!.findViewById<RadioButton>(R.id.cx_rb).setBackgroundResource(R.drawable.shape_haqing_top_bg1_select)
                        view!!.findViewById<RadioButton>(R.id.main_rb).setBackgroundResource(R.drawable.shape_haqing_top_bg1)

                        val from = mFragments[mCurrentPosition]
                        val to = mFragments[FIRST]
                        showHideFragment(to, from)
                        mCurrentPosition = FIRST
                    }
                    else -> {
                    }
                }

            }
        })

    }


}
