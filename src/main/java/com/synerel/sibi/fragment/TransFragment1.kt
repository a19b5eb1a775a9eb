/*
 * Trading-screen fragment, set up for normal or leveraged trading from its is_lever argument.
 * After onActivityCreated it requests the full pair list. When that list arrives, or when initData
 * had already found a pair, it builds four pages in a ViewPager, adds an indicator and sets the
 * header title. The current symbol is read from preferences under a separate key for each mode.
 * Page refreshes are driven only through EventBusUtils: stop and start messages are sent on
 * paging, hiding, pause and resume, and each start carries is_lever and the current page index.
 */
package com.synerel.sibi.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.dao.CollectionDao
import com.synerel.sibi.dao.PlatformSetDao
import com.synerel.sibi.dao.TransPairsDao
import com.synerel.sibi.entity.ListVersionResult
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter
import com.synerel.sibi.fragment.trans.BuySellFragment
import com.synerel.sibi.fragment.trans.RecordFragment
import com.synerel.sibi.http.ConfigHttpMethods
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2
import com.synerel.sibi.tool.DeviceUtil
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.MagicIndicatorView
import com.synerel.sibi.view.TranPairsGridView

class TransFragment1 : MianKotlinFragment(), ViewPager.OnPageChangeListener {

    private var mActivity: Activity? = null
    /**
     * Set in onActivityCreated; until then getMessage, onResume and onPause skip their switch and
     * refresh work.
     */
    private var isPrepared = false
    /**
     * Last value from onHiddenChanged; onResume does not restart refreshing while this is true.
     */
    private var hidden: Boolean = false
    /**
     * The inflated view is cached, so a later onCreateView returns the same view object instead of
     * inflating again.
     */
    private var mView: View? = null
    /**
     * Becomes true once initDataTransPairs resolves a symbol longer than one character. The pages
     * are built only along the path that sees it at that moment.
     */
    private var dataReady: Boolean = false
    private var transGridView: TranPairsGridView? = null

    private val listFragment = ArrayList<Fragment>()
    private var fragmentPagerAdapter: SimpleFragmentAdapter? = null

    private var title_list: List<String> = ArrayList()
    private var symbol: String = ""
    private var currencyType: String = ""
    private var exchangeType: String = ""
    private var is_lever: Boolean = false

    companion object {
        /**
         * is_lever is stored in the arguments bundle so it survives fragment recreation;
         * onCreateView reads it back.
         */
        fun getInstance(is_lever: Boolean): TransFragment1 {
            val gl_instance = TransFragment1()
            val args = Bundle()
            args.putBoolean("is_lever", is_lever)
            gl_instance.arguments = args
            return gl_instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_trans_new, container, false)
        }
        // arguments!! throws if the fragment was created without getInstance.
        is_lever = arguments!!.getBoolean("is_lever")
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity = activity
        isPrepared = true
        // Pages are built here only when initData already resolved a pair; otherwise the
        // getNewAllPairs response builds them.
        if (dataReady) {
            initData2()
            initView2()
        }
        getNewAllPairs()
    }

    private fun initDataTransPairs() {
        // Lever and normal trading remember separate symbols, and both fall back to "zbbtcusdt"
        // when nothing is stored.
        symbol = if (is_lever) SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt") else SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt")
        var transPairsDao1 = TransPairsDao.getInstance()
        var transPairs = transPairsDao1.getTransPairs(symbol)
        // An empty symbol means the saved pair is no longer known. It is replaced by the default
        // from getTransPairs(), which this start uses and saves for later starts.
        if (transPairs.symbol.length == 0) {
            var transPairsDao2 = TransPairsDao.getInstance()
            transPairs = transPairsDao2.getTransPairs()
            symbol = transPairs.symbol
            if (is_lever) {
                SharedPreUtils.getInstance().putString("lever_symbol", transPairs.symbol)
            } else {
                SharedPreUtils.getInstance().putString("trans_symbol", transPairs.symbol)
            }
        }
        currencyType = transPairs.currencyType
        exchangeType = transPairs.exchangeType
        // A symbol of length 0 or 1 leaves dataReady false, so the pages wait for the
        // getNewAllPairs response.
        if (transPairs.symbol.length > 1) {
            dataReady = true
        }
    }

    override fun initData() {
        initDataTransPairs()
    }

    private fun initData2() {
        // The four titles line up by index with the four fragments added below, and the indicator
        // and adapter depend on that order.
        title_list = arrayListOf(getString(R.string.trans_mr), getString(R.string.trans_mc), getString(R.string.trans_dqwt), getString(R.string.trans_lswt))
        // Clearing first keeps a second call from appending a second set of four pages.
        listFragment.clear()
        listFragment.add(BuySellFragment.getInstance(0, 1, is_lever))
        listFragment.add(BuySellFragment.getInstance(0, 0, is_lever))
        listFragment.add(RecordFragment.getInstance(0, -1, is_lever, 3))
        listFragment.add(RecordFragment.getInstance(0, -1, is_lever, 2))
    }

    private fun initTitle() {
        var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
        tv_header_title?.text = currencyType + "/" + exchangeType
        setCollectionImg()
    }

    override fun initView() {
        setTransToolbar()
    }

    private fun initView2() {
        // The picker gets mode 1 for the lever screen and 0 otherwise.
        transGridView = TranPairsGridView(activity, DeviceUtil.dp2px(activity, 45f), if (is_lever) 1 else 0)
        initTitle()
        fragmentPagerAdapter = SimpleFragmentAdapter(childFragmentManager)
        fragmentPagerAdapter?.setFragmentList(listFragment)
        var viewPager_trans =  view!!.findViewById<ViewPager>(R.id.viewPager_trans) as ViewPager?
        viewPager_trans?.setOnPageChangeListener(this)
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate any page fragment.
        viewPager_trans?.offscreenPageLimit = 4
        viewPager_trans?.adapter = fragmentPagerAdapter
        initMagicIndicator()
    }

    private fun getViewPagerIndex() :Int{
        var viewPager_trans =  view!!.findViewById<ViewPager>(R.id.viewPager_trans) as ViewPager?
        return viewPager_trans?.currentItem?:0
    }

    private fun initMagicIndicator() {
        var magic_indicator_trans = view!!.findViewById<MagicIndicatorView>(R.id.magic_indicator_trans) as MagicIndicatorView?
        magic_indicator_trans?.let {
            magic_indicator_trans.setWidth_size(4f)
            magic_indicator_trans.setTitle_list(title_list)
            magic_indicator_trans.setmViewPager(view!!.findViewById<ViewPager>(R.id.viewPager_trans) as ViewPager?)
            magic_indicator_trans.initView()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_header_center -> {
                // transGridView stays null until initView2, so a tap before the pages are built
                // does nothing.
                transGridView?.show()
            }
            R.id.btn_header_left_all -> {//K线
                UIHelper.showKDiagramActivity(mActivity, symbol)
            }
            R.id.btn_header_right_all -> {//收藏
                var collection = PlatformSetDao.getInstance().getPlatformSet(symbol)
                // The header icon changes only when a refresh-collection message later reaches
                // getMessage.
                MarketFragment.doEditUserMarket(collection)
            }
            R.id.btn_header_right_all2 -> {//报警提示
                UIHelper.showPriceReminding(mActivity, symbol)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ViewPager reports 1 for dragging and 0 for idle: a drag stops refreshes, idle restarts
        // them for the page now showing, and settling (2) changes nothing.
        if (state == 1) {//停止刷新
            EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        } else if (state == 0) {//开始刷新
            startRxTimer()//刷新数据
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (isPrepared) {
            // && binds tighter than ||, so a normal-trade switch message reaches only the
            // non-lever instance and a lever switch reaches only the lever instance.
            if (EventBusUtils.isTransSwitchSymbol(msg) && !is_lever || EventBusUtils.isLeverSwitchSymbol(msg) && is_lever) {
                // Re-reads the symbol saved in preferences, then updates the title and restarts
                // refreshing for the new pair.
                initDataTransPairs()
                initTitle()
                startRxTimer()
            }
        }
        if (EventBusUtils.isRefreshMarketCollection(msg) && isPrepared) {//刷新收藏
            setCollectionImg()
        }
    }

    private fun setCollectionImg() {
        var ic_collection = CollectionDao.getInstance().isMarketCollection(symbol)
        if (ic_collection) {
            var btn_header_right_all = view!!.findViewById(R.id.btn_header_right_all) as ImageView?
            btn_header_right_all?.setImageResource(R.mipmap.ico_collection_header_on)
        } else {
            var btn_header_right_all = view!!.findViewById(R.id.btn_header_right_all) as ImageView?
            btn_header_right_all?.setImageResource(R.mipmap.ico_collection_header_off)
        }
    }

    private fun startRxTimer(pagerIndex: Int) {
        // Start messages carry the mode and the page; for example, (true, 2) is the third page on
        // the lever screen.
        EventBusUtils.transRefresh(EventBusUtils.getTRANS_START_REFRESH(), is_lever, pagerIndex)
    }

    private fun startRxTimer() {
        // A stop is always sent before the start, so every restart passes through a stop whatever
        // was running.
        EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        startRxTimer(getViewPagerIndex())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // Showing the fragment again restarts refreshing for the current page, and hiding it stops
        // refreshing.
        if (!hidden) {
            startRxTimer()
        } else {
            EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPrepared && !hidden) {
            startRxTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // The isPrepared check keeps a pause that comes before onActivityCreated from sending a
        // stop.
        if (isPrepared) {
            EventBusUtils.transRefresh(EventBusUtils.getTRANS_STOP_REFRESH())
        }
    }

    //----------------------新交易对----------------------
    private fun getNewAllPairs() {
        ConfigHttpMethods.getNewAllPairs(mActivity, object : SubscriberNextOrErrorListener2<ListVersionResult> {
            override fun onNext(listVersionResult: ListVersionResult) {
                // When dataReady is already true, onActivityCreated has built the pages, so this
                // response does not build them twice. Otherwise initData resolves the symbol again
                // now that the list request has returned.
                if (!dataReady) {
                    initData()
                    initData2()
                    initView2()
                }
            }

            // Every failure re-requests after 1.5 seconds, without limit, while the fragment is
            // still added.
            override fun onError(error: String) {
                //失败后重新请求
                Tools.runOnUiThread({ if (isAdded) getNewAllPairs() }, 1500)
            }
        })
    }
}
