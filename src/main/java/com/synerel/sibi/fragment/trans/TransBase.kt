/*
 * Base fragment for trade screens that loads the chosen trading pair and the user's balances from
 * local stores, then polls market depth on a repeating timer. Polling starts the first time the
 * fragment is both activity-created and visible. After that, a start message from the event bus
 * restarts it and a stop message cancels it. Each tick calls select_trans, which refreshes funds
 * on every fifth tick and requests market depth. The depth response updates price and rate,
 * recomputes balances and convertible amounts, and passes the data to the open hooks that
 * subclasses override.
 */
package com.synerel.sibi.fragment.trans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.View

import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.common.SystemConfig
import com.synerel.sibi.dao.CurrencySetDao
import com.synerel.sibi.dao.LeverDao
import com.synerel.sibi.dao.TransPairsDao
import com.synerel.sibi.dao.UserAssetsDao
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.AssetsBalance
import com.synerel.sibi.entity.CurrencyData
import com.synerel.sibi.entity.LeverEntity
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.entity.TransPairs
import com.synerel.sibi.entity.UserInfo
import com.synerel.sibi.fragment.MianKotlinFragment
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.LogUtils
import com.fentera.zbt.utils.RxTimerUtil
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.view.TransDepth

import java.math.BigDecimal

abstract class TransBase: MianKotlinFragment(){

    /**
     * Chooses which stored symbol is read and whether balances come from the lever record or from
     * per-currency assets. Event-bus messages are accepted only when this flag, as the string
     * "true" or "false", equals the message's is_lever entry.
     */
    protected var is_lever:Boolean = false
    private var mActivity: Activity?=null
    protected var mItemClick: TransClickListener?=null
    protected var mView: View?=null
    private var marketDepthOnNext: SubscriberNextOrErrorListener2<MarketDepth>?=null
    protected var trans_type:Int = 0
    /**
     * Set from the listener's string argument, and a non-numeric value falls back to 1. A start
     * message with pagerIndex 0 is taken only by the fragment whose value is 1, and pagerIndex 1
     * only by the one whose value is 0.
     */
    protected var buysell_type:Int = 1
    protected var buysell_status:Int = 3

    /**
     * Lets lazyLoad2 start the timer only once; later starts come from start messages.
     */
    private var isFirst = true
    private var iRxNext: RxTimerUtil.IRxNext?=null
    /**
     * depth and length are the first two request parameters. They start from TransDepth, are
     * replaced by switch-depth messages, and depth is reset to "0" when the symbol changes.
     */
    private var depth="0"
    private var length="10"
    protected var marketName = ""
    protected var symbol = ""
    protected var currencyType = ""
    protected var exchangeType = ""
    protected var exchangeTypeData = CurrencyData()
    protected var transPairs = TransPairs()
    /**
     * Fallback precision of 8 decimals when the pair's precision strings are not integers.
     */
    private var bixDian:Int = 8
    protected var numberBixDian:Int = 8
    protected var exchangeBixDian:Int = 8
    protected var prizeRange = ""
    protected var priceRate = "1"
    /**
     * Stays "0" until the first depth response arrives, so until then exchangeType_become is empty
     * and currencyType_become is a product with zero.
     */
    protected var currentPrice = "0"

    protected var exchangeType_available:String = ""
    protected var currencyType_available:String = ""
    protected var exchangeType_frozen:String = ""
    protected var currencyType_frozen:String = ""
    protected var exchangeType_canLoanIn:String = ""
    protected var currencyType_canLoanIn:String = ""
    protected var exchangeType_become:String = ""
    protected var currencyType_become:String = ""

    /**
     * "- -" placeholders remain until a lever record is found.
     */
    protected var repayLevel:String = "- -"
    protected var unwindPrice:String = "- -"
    protected var repayLeverShow:String = "- -"


    /**
     * Both flags must be true before polling starts. Visibility can be reported before or after
     * onActivityCreated, so both paths call lazyLoad2 and whichever comes second starts the timer.
     */
    private var isPrepared: Boolean = false
    private var isVisible1: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity=getActivity()
        isPrepared=true
        lazyLoad2()
    }

    private fun lazyLoad2() {
        if (!isPrepared)
            return
        if(!isVisible1)
            return
        if(isFirst){
            isFirst=false
            startRxTimer()
        }
    }



    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            isVisible1 = true
            lazyLoad2()
        } else {
            isVisible1 = false
        }
    }



    override fun initData() {
        initDataTransPairs()
        getAssetsBalance()
    }


    /**
     * 获取交易对信息
     */
    private fun initDataTransPairs() {
        // Spot and leverage keep separate stored symbols, and both fall back to the same default
        // when nothing is stored.
        symbol = if(is_lever)SharedPreUtils.getInstance().getString("lever_symbol","zbbtcusdt")
        else SharedPreUtils.getInstance().getString("trans_symbol","zbbtcusdt")
        length = TransDepth.position
        depth = TransDepth.depth
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol)
        marketName = transPairs.marketName
        currencyType = transPairs.currencyType
        exchangeType = transPairs.exchangeType
        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType)
        // For example, "4" gives 4 and "" gives 8.
        numberBixDian = transPairs.numberBixDian.toIntOrNull()?:bixDian
        exchangeBixDian = transPairs.exchangeBixDian.toIntOrNull()?:bixDian
        prizeRange = transPairs.prizeRange
    }

    /**
     * 获取个人资产
     */
    private fun getAssetsBalance(){
        // When logged out, the raw fields are cleared so that the formatting below runs on empty
        // strings.
        if(is_login()) {
            val userInfo: UserInfo = UserDao.getInstance().ifon
            if (is_lever) {
                val leverLs: LeverEntity? =
                    LeverDao.getInstance().getLeverIfon(userInfo.userId, marketName)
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
                val exchangeTypeAb: AssetsBalance? =
                    UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.userId, exchangeType)
                val currencyTypeAb: AssetsBalance? =
                    UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.userId, currencyType)
                if (exchangeTypeAb != null) {
                    exchangeType_available = exchangeTypeAb.available
                    exchangeType_frozen = exchangeTypeAb.frozen
                }
                if (currencyTypeAb != null) {
                    currencyType_available = currencyTypeAb.available
                    currencyType_frozen = currencyTypeAb.frozen
                }
            }
        }else{
            exchangeType_available = ""
            currencyType_available = ""
            exchangeType_frozen= ""
            currencyType_frozen = ""
            exchangeType_canLoanIn= ""
            currencyType_canLoanIn = ""
        }
        // Exchange-side amounts are formatted with exchangeBixDian and currency-side amounts with
        // numberBixDian. This happens after either branch.
        exchangeType_available = SystemConfig.deFormat(exchangeType_available,exchangeBixDian)
        exchangeType_frozen = SystemConfig.deFormat(exchangeType_frozen,exchangeBixDian)
        exchangeType_canLoanIn = SystemConfig.deFormat(exchangeType_canLoanIn,exchangeBixDian)

        currencyType_available = SystemConfig.deFormat(currencyType_available,numberBixDian)
        currencyType_frozen = SystemConfig.deFormat(currencyType_frozen,numberBixDian)
        currencyType_canLoanIn = SystemConfig.deFormat(currencyType_canLoanIn,numberBixDian)
        // Runs last because it reads the available amounts formatted just above.
        getAssetsBecome()
    }



    /**
     * 获取可转数量
     */
    private fun getAssetsBecome(){
        val currentPriceBig = SystemConfig.toBigDecimal(currentPrice)
        // The divide would fail on a zero price, so a non-positive price yields an empty result
        // instead.
        if(currentPriceBig.toDouble()>0){
            // Example: available 100, price 4 and numberBixDian 8 give 25.00000000. ROUND_FLOOR
            // makes sure the quotient is never rounded up.
            exchangeType_become = SystemConfig.toBigDecimal(exchangeType_available).divide(SystemConfig.toBigDecimal(currentPrice),numberBixDian,BigDecimal.ROUND_FLOOR).toPlainString()
        }else{
            exchangeType_become = ""
        }
        // Example: available 2 at price 4 gives 8, which is then formatted with exchangeBixDian.
        currencyType_become = SystemConfig.toBigDecimal(currencyType_available).multiply(SystemConfig.toBigDecimal(currentPrice)).toPlainString()

        exchangeType_become = SystemConfig.deFormat(exchangeType_become,numberBixDian)
        currencyType_become = SystemConfig.deFormat(currencyType_become,exchangeBixDian)
    }


    /**
     * Both listeners are created once here. The depth request passes whatever marketDepthOnNext
     * holds at the moment it is sent.
     */
    override fun initView() {
        setItemClick()
        setMarketDepthOnNext()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }
    /**
     * Counts timer ticks so funds are refreshed only on some of them.
     */
    private var refreshCounter:Int = 0

    /**
     * 切换交易对之前的处理
     */
    open fun switchSymbolViev(){
        // Resetting depth and price makes the next request use the default depth. initData then
        // reloads the pair and balances from the stored symbol.
        depth="0"
        currentPrice = "0"
        initData()
    }

    open fun keyBoardDismiss(){

    }

    /**
     * 切换深度
     */
    open fun switchDepth(positionName:String,depthName:String){

    }

    open fun setLeverData(){

    }

    open fun getAsksBids(marketDepth: MarketDepth){

    }

    open fun setEdPriceAndNumber(price:String,sum_number:String){

    }

    /**
     * Routes row taps to the setEdPriceAndNumber hook and side changes to buysell_type.
     */
    private fun setItemClick(){
        if (mItemClick == null) {
            mItemClick = object: TransClickListener {
                override fun onItemClick(price:String,sum_number:String) {
                    setEdPriceAndNumber(price,sum_number)
                }


                override fun onItemClick(is_buy: String) {
                    buysell_type = is_buy.toIntOrNull()?:1
                }

            }
        }
    }


    /**
     * Funds come first and the depth request second on every tick.
     */
    private fun select_trans() {
        getFundsData()
        marketDepth()
    }

    /**
     * 实时获取资产
     */
    private fun getFundsData() {
        try {
            // Counter 0 triggers a refresh and becomes 1. Counts 1 to 4 skip. At 5 the counter
            // resets to 0 and refreshes, so the refresh runs on every fifth call. If refreshData
            // throws, the exception is swallowed and that call does not increment the counter.
            if(refreshCounter%5 == 0) {
                refreshCounter=0
                refreshData()
            }
            refreshCounter++
        }catch (e:Exception){

        }
    }

    /**
     * Also invoked directly when a successful-order message arrives. The leverage fetch is added
     * only in leverage mode.
     */
    private fun refreshData(){
        getfunds()
        if(is_lever){
            getLeverFunds()
        }
    }

    private fun setMarketDepthOnNext(){
        if(marketDepthOnNext== null){
            marketDepthOnNext= object: SubscriberNextOrErrorListener2<MarketDepth> {
                // A null response is ignored, and a null rate or price becomes "". Balances are
                // recomputed with the new price before getAsksBids and setLeverData, so those
                // hooks see current fields. onError does nothing, so a failed request leaves the
                // last values in place.
                override fun onNext(marketDepth: MarketDepth?) {
                    if(marketDepth!=null) {
                        priceRate = marketDepth.rate?:""
                        currentPrice = marketDepth.currentPrice?:""
                        getAssetsBalance()
                        getAsksBids(marketDepth)
                        setLeverData()
                    }
                }

                override fun onError(error: String) {
                }
            }
        }
    }
    /**
     * Reused for every request and cleared first, so parameters never accumulate.
     */
    private var list = arrayListOf<String>()
    /**
     * 获取交易买卖列表
     */
    private fun marketDepth() {
        // Skipped until the pair has both currency types. Parameter order is length, depth,
        // currencyType, exchangeType.
        if(currencyType!="" && exchangeType!="") {
            list.clear()
            list.add(length)
            list.add(depth)
            list.add(currencyType)
            list.add(exchangeType)
            HttpMethods.getInstanceTrans().marketDepth(
                ProgressSubscriber2(
                    marketDepthOnNext,
                    mActivity as Context?,
                    false,
                    false
                ), list
            )
        }
    }
    /**
     * Every branch requires isPrepared, so messages that arrive before onActivityCreated are
     * ignored.
     */
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        //交易成功
        if(isPrepared && EventBusUtils.isTransEntrustSuccessl(msg)){
            refreshData()
        }
        if(isPrepared && EventBusUtils.isTransSwitchDepth(msg)){
            // The payload is cast to a string map without checking. Only the fragment in the
            // matching mode takes the new depth and re-requests immediately instead of waiting for
            // the next tick.
            val map = msg.obj as Map<String, String>
            val is_lever_ls = map["is_lever"].toString()
            if(is_lever.toString() == is_lever_ls) {
                length = map["position"].toString()
                depth = map["depth"].toString()
                switchDepth(map["positionName"].toString(),map["depthName"].toString())
                marketDepth()
            }
        }
        // Hides the keyboard and stops polling.
        if(isPrepared && EventBusUtils.isTransStop(msg)){
            keyBoardDismiss()
            cancelRxTimer()
        }
        if(isPrepared && EventBusUtils.isTransStart(msg)){
            val map = msg.obj as Map<String, String>
            val is_lever_ls = map["is_lever"].toString()
            val pagerIndex = map["pagerIndex"]?.toIntOrNull()?:0
            // Restarts only the fragment whose mode and side match the message. For example,
            // pagerIndex 1 with is_lever "false" restarts the spot fragment whose buysell_type is
            // 0.
            if(is_lever.toString() == is_lever_ls && ((pagerIndex == 0 && buysell_type == 1) || (pagerIndex == 1 && buysell_type == 0))) {
                switchSymbolViev()
                startRxTimer2()
            }
        }
    }

    private fun startRxTimer2(){
        // Resetting the counter makes the immediate first tick refresh funds as well.
        refreshCounter=0
        startRxTimer()

    }
    private fun startRxTimer(){
        // Cancels first so that restarting does not stack a second interval. Then it polls once
        // right away, before the first interval elapses.
        cancelRxTimer()
        select_trans()
        LogUtils.e("trans_startTimer","trans_"+trans_type+"=="+is_lever+"=="+buysell_type+"_startTimer++++++++++++++++++++++")
        // The tick callback is built once and reused for every restart.
        if (iRxNext==null) {
            iRxNext = object: RxTimerUtil.IRxNext {
                override fun doNext(it: Long) {
                    select_trans()
                }
            }
        }
        RxTimerUtil.interval(transRefreshTime,iRxNext)
    }

    private fun cancelRxTimer(){
        LogUtils.e("trans_stoptimer","trans_"+trans_type+"=="+is_lever+"=="+buysell_type+"_stoptimer++++++++++++++++++++++")
        RxTimerUtil.cancel()
    }




}
