/*
 * Hosts the main screen: six tab fragments stacked in fl_tab_container with one shown at a time, a
 * UserFragment in a locked side drawer, and a footer RadioGroup whose checked button's numeric tag
 * picks the tab. Every tab switch, including goFragment and the event-bus jumps, goes through the
 * footer listener, so all of them share its rule that tab 4 needs a login. getMessage reacts to
 * bus messages for login success, user market refresh, the jump to the trading tab and the
 * security center, and the fragment also handles chat-client disconnects and barcode scan results.
 */
package com.fentera.zbt

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.RadioGroup

import com.google.zxing.integration.android.IntentIntegrator
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.util.NetUtils
import com.synerel.sibi.R
import com.synerel.sibi.activity.notice.NoticeSynchronization
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.http.source.FundSource
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.contract.ContractFragment
import com.fentera.zbt.moudle.exchange.ExchangeFragment
import com.fentera.zbt.moudle.fund.AssetFragment
import com.fentera.zbt.moudle.home.HomeFragment
import com.fentera.zbt.moudle.market.QuotesFragment
import com.fentera.zbt.moudle.user.SafeCenterFragment
import com.fentera.zbt.moudle.user.UserFragment
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.LogUtils
import com.fentera.zbt.utils.RxTimerUtil
import com.zb.xiezuofei.zbt.base.BaseMainFragment

import kotlinx.android.synthetic.main.zbt_fragment_main.*

import me.yokeyword.fragmentation.SupportFragment

class MainFragment : BaseMainFragment(),EMConnectionListener {
    companion object {
        var REQUEST_CODE_APP_INSTALL = 313
            private set

        fun newInstance():  MainFragment{
            val args = Bundle();
            val  fragment = MainFragment();
            fragment.arguments = args;
            return fragment;
        }
    }
    private var footer_group: RadioGroup? = null
    /**
     * Indices into mFragments and the footer; ZERO below supplies index 0, so the six tabs run 0
     * to 5.
     */
    private val FIRST = 1
    private val SECOND = 2
    private val THIRD = 3
    private val FOURTH = 4
    private val FIFTH = 5
    /**
     * Tag of the latest footer tap, set back to 4 after a login redirect; getMessage returns to
     * tab 4 on login success only when it holds 4.
     */
    private var noLoginTag = 0

    /**
     * Tab fragments indexed by their radio tag: 0 home, 1 quotes, 2 exchange, 3 asset, 4 user,
     * 5 contract; every index must be filled before a tab switch.
     */
    private val mFragments = arrayOfNulls<SupportFragment>(6)
    /**
     * Created on the first onResume and reused; until then the permission result for request code
     * 1 does nothing.
     */
    private var noticeSynchronization: NoticeSynchronization? = null

    private var ZERO:Int=0

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_main
    }

    override fun initData() {
        // Fires market, coin and contract configuration requests with empty arguments; nothing
        // here waits for them.
        MainSource.instance().getMarketConfigApp("","")
        MainSource.instance().getCoinConfig("", "", "")
        ContractApiSource.instance().getMarkets()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EMClient.getInstance().addConnectionListener(this)
        // With no market area data yet, building the tabs waits for the loading dialog's Runnable,
        // so no tab switch may happen before it runs.
        if (HttpDataHandle.isMarketAreaEmpty()) {
            Tools.showLoadingProgressAutoDismiss(_mActivity, Runnable { initFragment() })
        } else {
            initFragment()
        }
        // The drawer gets its own UserFragment, separate from the one in mFragments slot 4.
        loadRootFragment(R.id.menu_container,UserFragment.newInstance())
    }

    override fun initView() {
        setSwipeBackEnable(false)
        // Locked closed, the drawer cannot be swiped open; openDrawer opens and closes it in code.
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mView?.let { footer_group = it.findViewById(R.id.group) }
        footer_group?.setOnCheckedChangeListener { group, checkedId ->
            val tag = GetText.getRadioTag(mView, group)?.toString()
            if (tag != null) {
                noLoginTag = tag.toInt()
                // Tab 4 needs a login; without one the login screen opens and the previous tab is
                // clicked again so the footer does not stay on tab 4. That click runs this listener
                // again, so the tab-4 marker is set back after it for the login-success handler.
                if (noLoginTag == 4) {
                    if (!isLogin()) {
                        toLogin()
                        goFragment(mCurrentPosition)
                        noLoginTag = 4
                    } else {
                        showHideFragment(mFragments[tag.toInt()], mFragments[mCurrentPosition])
                        mCurrentPosition = tag.toInt()
                    }
                }else{
                    // Shows the tapped tab and hides the current one, e.g. on tab 1 tapping tag 3
                    // shows mFragments[3], hides mFragments[1] and sets mCurrentPosition to 3.
                    showHideFragment(mFragments[tag.toInt()], mFragments[mCurrentPosition])
                    mCurrentPosition = tag.toInt()
                }
            }
        }
    }

    override fun initViewData() {
        super.initViewData()
        Tools.startDefaultForDebug(activity)
    }

    override fun onResume() {
        super.onResume()
        if (noticeSynchronization == null)
            noticeSynchronization = NoticeSynchronization(_mActivity)
        noticeSynchronization?.toGetAppVersion(false)
    }

    /**
     * Index of the visible tab; starts at 0 to match the ZERO shown first by
     * loadMultipleRootFragment, and drives getData.
     */
    private var mCurrentPosition: Int = 0

    fun initFragment() {
        // An existing HomeFragment child means the tabs were added before, so they are looked up
        // rather than added twice.
        val firstFragment = findChildFragment(HomeFragment::class.java)
        if (firstFragment == null) {
            mFragments[ZERO] = HomeFragment.newInstance()
            mFragments[FIRST] = QuotesFragment.newInstance()
            mFragments[SECOND] = ExchangeFragment.newInstance()
            mFragments[THIRD] = AssetFragment.newInstance()
            mFragments[FOURTH] = UserFragment.newInstance()
            mFragments[FIFTH] = ContractFragment.newInstance()
            // Adds all six to fl_tab_container in one call, showing slot ZERO and hiding the rest.
            loadMultipleRootFragment(R.id.fl_tab_container, ZERO, mFragments[ZERO], mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH], mFragments[FIFTH])
        } else {
            mFragments[ZERO] = firstFragment
            mFragments[FIRST] = findChildFragment(QuotesFragment::class.java)
            mFragments[SECOND] = findChildFragment(ExchangeFragment::class.java)
            mFragments[THIRD] = findChildFragment(AssetFragment::class.java)
            mFragments[FOURTH] = findChildFragment(UserFragment::class.java)
            mFragments[FIFTH] = findChildFragment(ContractFragment::class.java)
        }
    }

    fun goFragment(tag: Int) {
        // The click fires the footer listener, so this follows the same login rule; child index
        // must equal its tag, and footer_group must be set by initView or !! throws.
        footer_group!!.getChildAt(tag).performClick()
    }

    fun startBrotherFragment(targetFragment: SupportFragment) {
        start(targetFragment)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
    /**
     *  根据模块获取数据
     */
    fun getData() {
        // Position 5, the contract tab, matches no branch and fetches nothing; 0 and 1 share the
        // market data request.
        when (mCurrentPosition) {
            0, 1 -> EventBusUtils.getMarketData("")
            2 -> {
                EventBusUtils.operateDepthData(EventBusUtils.GET_DEPTH_DATA)
            }
            3 ->{
                FundSource.instance().getUserFund()
            }
            4 -> UserSource.instance().getUserInfo()
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // When attached and logged in, returns to tab 4 if login started from it, then refreshes
        // user market and funds.
        if(EventBusUtils.isLogin_Success(msg)){
            if (isAdded() && isLogin() ) {
                if (noLoginTag == 4) {
                    goFragment(4)
                }
                getUserMarket()
                getUserFund(FundDataHandle.all_fund)
            }
        }
        if(EventBusUtils.isGet_User_Market(msg) && isAdded()){
            if(isLogin()){
                getUserMarket()
            }
        }
        else if(EventBusUtils.isTransTab(msg)){
                val fragment = findChildFragment(ExchangeFragment::class.java)
                // msg.obj must be an Int or the cast throws; it sets the exchange tab's buy flag
                // before the symbol switch.
                fragment.setIsBuy(msg.obj as Int)
                EventBusUtils.switchSymbol(1,ExchangeDataHandle.getExchangeName())
                // The click on tab 2 is posted 50 ms later on this thread's looper instead of
                // running at once.
                Handler().postDelayed(Runnable { goFragment(2) },50)
        }else if(EventBusUtils.isOpenZWorGesture(msg)){
            toSupportFragment(true, SafeCenterFragment.newInstance())
        }
    }
    /**
     * 开始定时器
     */
    private fun startRxTimer() {
        // Cancelling first keeps one interval running; data is fetched now and then on each tick,
        // through one IRxNext reused across restarts.
        cancelRxTimer()
        getData()
        LogUtils.e("main_startTimer","main_startTimer++++++++++++++++++++++")
        if (iRxNext == null) {
            iRxNext = object : RxTimerUtil.IRxNext {
                override fun doNext(number: Long) {
                    getData()
                }
            }
        }
        RxTimerUtil.interval(15, iRxNext)
    }
    private var iRxNext: RxTimerUtil.IRxNext? = null

    /**
     * 取消定时器
     */
     fun cancelRxTimer() {
         LogUtils.e("main_stoptimer","main_stoptimer++++++++++++++++++++++")
         RxTimerUtil.cancel()
    }
    override fun onConnected() {
    }

    override fun onDisconnected(errorCode: Int) {
        // Connection callbacks may arrive off the main thread, so handling moves to the UI thread.
        _mActivity.runOnUiThread {
            if (errorCode != EMError.USER_REMOVED) {
                // A removed user is ignored; a login from another device logs this client out.
                if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    EMClient.getInstance().logout(true)
                } else {
                    NetUtils.hasNetwork(_mActivity)
                }
            }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 1 resumes the APK download through noticeSynchronization.
            1 -> noticeSynchronization?.downloadApk()
        }
    }
    fun openDrawer() {
        if (mainDrawerLayout.isDrawerOpen(ll_menu)) {
            mainDrawerLayout.closeDrawer(ll_menu)
        } else {
            mainDrawerLayout.openDrawer(ll_menu)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for other request codes, which fall to the else branch;
        // a result with null contents, such as a cancelled scan, does nothing.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                UIHelper.showShanDuiActivity(_mActivity, result.contents)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
