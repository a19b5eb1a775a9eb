/*
 * A base fragment for a trading screen that works in spot or leverage mode, chosen by is_lever.
 * onActivityCreated loads the pair list and builds the depth listener. initData reads the saved
 * symbol, the pair's settings and the locally stored balances. initView binds the header, the
 * order-record view and the pair grid. While the screen is visible, a timer calls select_trans on
 * every tick: it requests market depth each tick and refreshes funds and records on every fifth.
 * Each depth response stores the new price, recomputes the balances and converted amounts, and
 * hands the depth to the subclass hook getAsksBids.
 */
package com.synerel.sibi.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.common.SystemConfig
import com.synerel.sibi.dao.CurrencySetDao
import com.synerel.sibi.dao.LeverDao
import com.synerel.sibi.dao.PlatformSetDao
import com.synerel.sibi.dao.TransPairsDao
import com.synerel.sibi.dao.UserAssetsDao
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.CurrencyData
import com.synerel.sibi.entity.ListVersionResult
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.entity.TransPairs
import com.synerel.sibi.http.ConfigHttpMethods
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2
import com.synerel.sibi.tool.DeviceUtil
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.LogUtils
import com.fentera.zbt.utils.RxTimerUtil
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.ui.UIHelperKotlin
import com.synerel.sibi.view.ObservableScrollView
import com.synerel.sibi.view.TranPairsGridView
import com.synerel.sibi.view.TransHeader
import com.synerel.sibi.view.TransRecord
import java.math.BigDecimal

/**
 * initView binds its child views only when mView is non-null, so mView has to be assigned before
 * initView runs.
 */
abstract class TransBase2 : MianKotlinFragment() {
    protected var mView: View? = null

    ///行情深度数值改变监听
    private var marketDepthOnNext: SubscriberNextOrErrorListener2<MarketDepth>? = null
    //itemClick接口
    protected var mItemClick: TransClickListener? = null
    //不同 币种 交易类型（币币：0 或者 杠杆：1）
    protected var is_lever = false
    /**
     * Passed as recordType when opening the record list and to setRecordData. It also tags the
     * timer log lines.
     */
    protected var trans_type = 0
    /**
     * Set by item clicks from a numeric string. A value that does not parse falls back to 1.
     */
    protected var buysell_type: Int = 1
    //买卖状态
    protected var buysell_status: Int = 3
    //深度级别，长度
    private val depth = "0"
    private val length = "10"
    //交易市场名
    protected var marketName = ""
    //交易对
    protected var symbol = ""
    //转换币种名 btc , usdt
    protected var currencyType = ""
    //需要转化的币 钱包
    protected var exchangeType = ""
    //需要转化的币信息
    protected var exchangeTypeData = CurrencyData()
    //交易对信息
    private var transPairs: TransPairs = TransPairs()
    //默认小数位
    private var bixDian = 8
    //需要转化的币种小数位
    protected var numberBixDian = 8
    //本币小数位
    protected var exchangeBixDian = 8
    //输入价格范围
    protected var prizeRange = ""
    //默认汇率
    protected var priceRate = "1"
    //当前价格
    protected var currentPrice = "0"
    //钱包，可用usdt
    protected var exchangeType_available = ""
    //钱包，可用btc
    protected var currencyType_available = ""
    //钱包，冻结usdt
    protected var exchangeType_frozen = ""
    //钱包，冻结btc
    protected var currencyType_frozen = ""
    //钱包，可借入usdt
    protected var exchangeType_canLoanIn = ""
    //钱包，可借入btc
    protected var currencyType_canLoanIn = ""
    //买入：折合
    protected var exchangeType_become = ""
    //卖出：折合
    protected var currencyType_become = ""
    //滚动视图
    protected var mObservableScrollView: ObservableScrollView? = null
    //重写的头部交易
    protected var mTransHeader: TransHeader? = null
    //重写的交易列表
    private var mTransRecord: TransRecord? = null
    //当前委托列表
    private var trans_gdwt: TextView? = null
    //历史委托列表
    private var trans_lswt: TextView? = null
    //杠杆所需互相转化数据
    private var repayLevel: String = "- -"
    /**
     * These are placeholders shown in the lever header until a lever record is read in
     * getAssetsBalance.
     */
    private var unwindPrice: String = "- -"
    private var repayLeverShow: String = "- -"
    //gridView
    private var transGridView: TranPairsGridView? = null
    //用于记录布局监听是否已执行
    private var is_treeObserver = false

    //刷新计数，每5次刷新一次用户资产
    private var jzzc = 0
    //定时刷新回调
    private var iRxNext: RxTimerUtil.IRxNext? = null

    private var mActivity: Activity? = null
    //刷新时 行情请求参数
    private val list: MutableList<String> = ArrayList()
    //initData标记View
    private var isPrepared = false
    /**
     * Mirrors the last onHiddenChanged value. While it is true, onResume and the TransStart event
     * do not restart the timer.
     */
    private var hidden = false
    /**
     * Becomes true when the local pair lookup gave a symbol longer than one character, and is
     * never reset. While it stays false, the pair-list response triggers another switchSymbolViev.
     */
    private var sfysj = false

    /**
     * The depth listener is built here, before onResume can start the timer that sends depth
     * requests with it. isPrepared gates the message handlers below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity = activity
        isPrepared = true
        getNewAllPairs()
        setMarketDepthOnNext()
    }

    /**
     * Pair info must load first, because the balance code reads the currency names and decimal
     * places that initDataTransPairs sets.
     */
    override fun initData() {
        initDataTransPairs()
        getAssetsBalance()
    }

    ////////////初始化数据
    //获取交易对信息
    private fun initDataTransPairs() {
        // Each mode keeps its own saved key. "zbbtcusdt" is used when nothing has been stored.
        symbol = if (is_lever) {
            SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt")
        } else {
            SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt")
        }

        // The DAO result replaces transPairs, and its fields are read directly afterwards.
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol)
        marketName = transPairs.marketName
        currencyType = transPairs.currencyType
        exchangeType = transPairs.exchangeType
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType)
        // A decimal-place string that does not parse, such as "", falls back to bixDian (8).
        numberBixDian = transPairs.numberBixDian.toIntOrNull() ?: bixDian
        exchangeBixDian = transPairs.exchangeBixDian.toIntOrNull() ?: bixDian
        prizeRange = transPairs.prizeRange
        if (transPairs.symbol.length > 1) sfysj = true
    }

    /**
     * 获取用户资产
     */
    private fun getAssetsBalance() {
        // When logged out, the six balance strings are cleared, but repayLevel, repayLeverShow and
        // unwindPrice keep their earlier values.
        if (is_login()) {
            val userInfo = UserDao.getInstance().getIfon()
            // Lever mode reads one record per market that holds both sides. Spot mode reads one
            // record per currency. If a record is missing, the previous values are kept.
            if (is_lever) {
                //杠杆资产
                val leverLs = LeverDao.getInstance().getLeverIfon(userInfo.userId, marketName)
                if (leverLs != null) {
                    exchangeType_available = leverLs.getfAvailable()
                    currencyType_available = leverLs.getcAvailable()
                    exchangeType_frozen = leverLs.getfFreeze()
                    currencyType_frozen = leverLs.getcFreeze()
                    exchangeType_canLoanIn = leverLs.getfCanLoanIn()
                    currencyType_canLoanIn = leverLs.getcCanLoanIn()
                    repayLevel = leverLs.repayLevel.toString()
                    repayLeverShow = leverLs.repayLeverShow
                    unwindPrice = leverLs.unwindPrice
                }
            } else {
                //币币资产
                val exchangeTypeAb = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.userId, exchangeType)
                val currencyTypeAb = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.userId, currencyType)
                if (exchangeTypeAb != null) {
                    exchangeType_available = exchangeTypeAb.available
                    exchangeType_frozen = exchangeTypeAb.frozen
                }
                if (currencyTypeAb != null) {
                    currencyType_available = currencyTypeAb.available
                    currencyType_frozen = currencyTypeAb.frozen
                }
            }
        } else {
            exchangeType_available = ""
            currencyType_available = ""
            exchangeType_frozen = ""
            currencyType_frozen = ""
            exchangeType_canLoanIn = ""
            currencyType_canLoanIn = ""
        }
        // Exchange-side amounts are formatted with exchangeBixDian and currency-side amounts with
        // numberBixDian.
        exchangeType_available = SystemConfig.deFormat(exchangeType_available, exchangeBixDian)
        exchangeType_frozen = SystemConfig.deFormat(exchangeType_frozen, exchangeBixDian)
        exchangeType_canLoanIn = SystemConfig.deFormat(exchangeType_canLoanIn, exchangeBixDian)
        currencyType_available = SystemConfig.deFormat(currencyType_available, numberBixDian)
        currencyType_frozen = SystemConfig.deFormat(currencyType_frozen, numberBixDian)
        currencyType_canLoanIn = SystemConfig.deFormat(currencyType_canLoanIn, numberBixDian)


        // The converted amounts depend on the balances, so they are recomputed every time the
        // balances change.
        getAssetsBecome()
    }

    /**
     * 买入卖出，折合
     */

    private fun getAssetsBecome() {
        // The buy side is the amount of currencyType the available exchangeType can buy. For
        // example, 100 / 40000 floored to 8 places gives 0.00250000. The sell side is available
        // currencyType times price, so 0.5 × 40000 gives 20000.
        val currentPriceBig = SystemConfig.toBigDecimal(currentPrice)
        // Checking for a positive price prevents division by zero. After a symbol switch,
        // currentPrice is "0" until the next depth response, so the buy side stays empty until
        // then.
        if (currentPriceBig.toDouble() > 0) {
            // ROUND_FLOOR means the affordable amount is never rounded up.
            exchangeType_become = SystemConfig.toBigDecimal(exchangeType_available).divide(
                SystemConfig.toBigDecimal(
                    currentPrice
                ), numberBixDian, BigDecimal.ROUND_FLOOR
            ).toPlainString()
        } else {
            exchangeType_become = ""
        }
        currencyType_become = SystemConfig.toBigDecimal(currencyType_available).multiply(
            SystemConfig.toBigDecimal(
                currentPrice
            )
        ).toPlainString()
        exchangeType_become = SystemConfig.deFormat(exchangeType_become, numberBixDian)
        currencyType_become = SystemConfig.deFormat(currencyType_become, exchangeBixDian)
    }


    //////////////////////////界面初始化
    override fun initView() {
        // The click listener is created once, before any views are bound.
        setItemClick()
        //实例化gridView
        transGridView = TranPairsGridView(activity, DeviceUtil.dp2px(activity, 45f), if (is_lever) 1 else 0)

        if (mView != null) {
            mObservableScrollView = mView!!.findViewById(R.id.OL_view)
            mTransHeader = mView!!.findViewById(R.id.trans_header)
            trans_gdwt = mView!!.findViewById(R.id.tv_trans_gdwt)
            trans_gdwt?.setOnClickListener(this@TransBase2)
            trans_lswt = mView!!.findViewById(R.id.tv_trans_lswt)
            trans_lswt?.setOnClickListener(this@TransBase2)
            mTransRecord = mView!!.findViewById(R.id.TR_view)

            //首次布局完成后设置滚动视图的空白高度
            val viewTreeObserver = mView!!.viewTreeObserver
            // The layout listener is never removed, so is_treeObserver makes setSpaceHight run
            // only on the first global layout.
            if (viewTreeObserver.isAlive) {
                mView!!.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (!is_treeObserver) {
                                is_treeObserver = true
                                mObservableScrollView?.setSpaceHight()
                            }
                        }
                    })
            }
        }
        if (mTransHeader != null) {
            // The header is initialised before its data is set, and the lever data is applied
            // after both.
            mTransHeader!!.initView(this@TransBase2,is_lever)
            mTransHeader!!.initViewData(symbol, currencyType, exchangeType)
            setLeverData()
        }
        if (mTransRecord != null) {
            mTransRecord!!.initView(false)
            setEntrustRecord()
        }
    }

    /**
     * Asset transfers and the record lists open only when Tools.isToken passes. The record list
     * opens with status 0 for current orders and 2 for history.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            //symbol交易对切换
            R.id.ll_trans_transpairs_header -> transGridView?.show()
            //币币
            R.id.ll_trans_switch -> EventBusUtils.transSwitchUI()
            //提醒
            R.id.ll_trans_remind -> UIHelper.showPriceReminding(mActivity,  symbol)
            //收藏图标
            R.id.rl_market_like -> {
                // The platform entry for the current symbol is looked up and passed on to toggle
                // its favourite state.
                val platformSet = PlatformSetDao.getInstance().getPlatformSet(symbol)
                MarketFragment.doEditUserMarket(platformSet)
            }
            //转入、转出
            R.id.ll_trans_lever_header -> if (Tools.isToken(mActivity)) UIHelper.showAssetOperation(activity, symbol, 0)
            //当前委托
            R.id.tv_trans_gdwt -> if (Tools.isToken(mActivity)) toTransRecordList(0)
            //历史委托
            R.id.tv_trans_lswt -> if (Tools.isToken(mActivity)) toTransRecordList(2)
        }

    }

    //trans_symbol 交易切换
    open fun switchSymbolViev() {
        //交易对名称、小数位
        currentPrice = "0"
        // currentPrice is reset before initData so the converted amounts are cleared instead of
        // being computed with the old pair's price.
        initData()
        if (mTransHeader != null) {
            mTransHeader!!.initViewData(symbol, currencyType, exchangeType)
            setLeverData()
        }
        if (mTransRecord != null) {
            setEntrustRecord()
        }
        // The record list is refreshed for the new pair straight away, without waiting for the
        // timer.
        getEntrustRecord()
    }

    //跳转到记录详情
    private fun toTransRecordList(status: Int) {
        // The record screen gets the current pair, mode and status. buysell_type is sent as -1,
        // the same value passed to setRecordData.
        val bundle = Bundle()
        bundle.putString("currencyType", currencyType)
        bundle.putString("exchangeType", exchangeType)
        bundle.putInt("recordType", trans_type)
        bundle.putBoolean("is_lever", is_lever)
        bundle.putInt("buysell_type", -1)
        bundle.putInt("trans_status", status)
        mActivity?.let { UIHelperKotlin.showTransRecordList(it, bundle) }
    }

    //设置杠杆header交易
    open fun setLeverData() {
        // The lever header is updated only in lever mode. In spot mode this does nothing.
        if (is_lever) mTransHeader?.setLeverData(repayLeverShow, unwindPrice, repayLevel)
    }

    //行情数据接收
    open fun getAsksBids(marketDepth: MarketDepth) {}

    //gridview获取价格、委托量
    open fun setEdPriceAndNumber(price: String, sum_number: String) {}


    //设置行情刷新item点击接口
    private fun setItemClick() {
        // Built once. The first callback stores the buy/sell choice, and the second forwards a
        // clicked price and amount to the subclass hook.
        if (mItemClick == null) {
            mItemClick = (object : TransClickListener {
                override fun onItemClick(is_buy: String) {
                    buysell_type = is_buy.toIntOrNull() ?: 1
                }

                override fun onItemClick(price: String, sum_number: String) {
                    setEdPriceAndNumber(price, sum_number)
                }
            })
        }
    }

    /**
     * 交易页面所有，服务器信息查询
     */
    private fun select_trans() {
        // Runs on every timer tick. Funds are throttled inside getFundsData, while depth is
        // requested on every call.
        getFundsData()
        marketDepth()
    }

    //刷新用户资产数据
    private fun getFundsData() {
        try {
            // On tick 0 the counter resets and data refreshes, ticks 1–4 skip, and the refresh
            // repeats on the fifth tick after that. startRxTimer2 resets the counter to 0, so a
            // restart refreshes at once.
            if (jzzc % 5 == 0) {
                jzzc = 0
                refreshData()
            }
            jzzc++
        } catch (e: Exception) {
        }
    }


    private fun refreshData() {
        getfunds()
        // Lever mode also fetches lever funds on top of the regular funds.
        if (is_lever) getLeverFunds()
        getEntrustRecord()
    }


    /**
     * 查询行情深度
     */

    private fun setMarketDepthOnNext() {
        // The order in onNext matters. Price and rate are stored first, so getAssetsBalance and
        // then getAssetsBecome use the new price. After that the subclass hook runs and the lever
        // header is redrawn with the values just read. Errors are ignored.
        if (marketDepthOnNext == null) {
            marketDepthOnNext = object : SubscriberNextOrErrorListener2<MarketDepth> {
                override fun onNext(marketDepth: MarketDepth?) {
                    if (marketDepth != null) {
                        priceRate = marketDepth.rate
                        currentPrice = marketDepth.currentPrice
                        getAssetsBalance()
                        getAsksBids(marketDepth)
                        setLeverData()
                    }
                }

                override fun onError(error: String) {}
            }
        }
    }

    private fun marketDepth() {
        // No request is sent until both currency names are known, for example when the pair lookup
        // produced empty names.
        if (currencyType != "" && exchangeType != "") {
            // The shared list field is cleared each time so the parameters do not pile up across
            // ticks.
            list.clear()
            list.add(length)
            list.add(depth)
            list.add(currencyType)
            list.add(exchangeType)
            HttpMethods.getInstanceTrans().marketDepth(
                ProgressSubscriber2(marketDepthOnNext, mActivity, false, false),
                list
            )
        }
    }

    //获取所有交易对
    private fun getNewAllPairs() {
        ConfigHttpMethods.getNewAllPairs(
            mActivity,
            object : SubscriberNextOrErrorListener2<ListVersionResult> {
                override fun onNext(listVersionResult: ListVersionResult) {
                    // Re-initialise only when no pair was found locally at initData time. Now that
                    // the pair list is loaded, switching again can fill in the fields. The grid is
                    // rebuilt with this screen's type.
                    if (!sfysj) {
                        switchSymbolViev()
                        transGridView = TranPairsGridView(mActivity, DeviceUtil.dp2px(mActivity, 45f), if (is_lever) 1 else 0)
                    }
                }

                override fun onError(error: String) {
                    // Retries after 1.5 seconds while the fragment is still added.
                    Tools.runOnUiThread({ if (isAdded) getNewAllPairs() }, 1500)
                }
            })
    }

    //设置委托记录参数
    private fun setEntrustRecord() {
        // -1 and buysell_status set the record filter together with the current pair and mode.
        mTransRecord?.setRecordData(trans_type, is_lever, -1, currencyType, exchangeType, buysell_status)
    }

    private fun getEntrustRecord(){
        mTransRecord?.refreshRecord()
    }

    // 参数通知
    override fun notifyUseData() {
        super.notifyUseData()
    }

    //handleMessage广播接收
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        //刷新收藏图标
        if (EventBusUtils.isRefreshMarketCollection(msg) && isPrepared) {
            mTransHeader?.setCollectionImg(symbol)
        }
        // Switch events are filtered by mode, so a spot screen ignores lever switches and the
        // reverse. This path does not check isPrepared or hidden before restarting the timer.
        if ((EventBusUtils.isTransSwitchSymbol(msg) && !is_lever)||(EventBusUtils.isLeverSwitchSymbol(msg) && is_lever)) {
            switchSymbolViev()
            startRxTimer2()
        }
        // After a successful order, funds and records refresh at once, without the tick counter.
        if (EventBusUtils.isTransEntrustSuccessl(msg) && isPrepared) refreshData()
        if (EventBusUtils.isTransStop(msg) && isPrepared) cancelRxTimer()
        if (EventBusUtils.isTransStart(msg) && isPrepared && !hidden) {
            startRxTimer2()
        }
    }

    private fun startRxTimer2() {
        // Resetting the counter means the first select_trans call of the new run refreshes funds.
        jzzc = 0
        startRxTimer()
    }

    /**
     * RxTimerUtil工具启动或停止刷新
     */
    private fun startRxTimer() {
        // Any running timer is cancelled first, then one query runs immediately so data appears
        // before the first interval tick.
        cancelRxTimer()
        select_trans()
        LogUtils.e(
            "trans_startTimer",
            "trans_" + trans_type + "==" + is_lever + "_startTimer++++++++++++++++++++++"
        )
        // The tick callback is created once and reused on every restart.
        if (iRxNext == null) {
            iRxNext = object : RxTimerUtil.IRxNext {
                override fun doNext(number: Long) {
                    select_trans()
                }
            }
        }
        RxTimerUtil.interval(transRefreshTime.toLong(), iRxNext)
    }

    private fun cancelRxTimer() {
        LogUtils.e(
            "trans_stoptimer",
            "trans_" + trans_type + "==" + is_lever + "_stoptimer++++++++++++++++++++++"
        )
        RxTimerUtil.cancel()
    }

    ////生命周期
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // hidden is stored before the timer is started or stopped, so the later checks in onResume
        // and getMessage see the current state.
        this.hidden = hidden
        if (!hidden) {
            startRxTimer2()
        } else {
            cancelRxTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts on resume only if the fragment is not hidden. onPause always stops
        // it.
        if (!hidden) {
            startRxTimer2()
        }
    }

    override fun onPause() {
        super.onPause()
        cancelRxTimer()
    }
}
