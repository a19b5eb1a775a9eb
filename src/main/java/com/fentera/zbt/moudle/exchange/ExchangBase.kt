/*
 * Base fragment for a trading screen. It picks the active market pair, loads the user's balances
 * for both coins and formats them, fills the bid and ask depth lists, and places limit orders.
 * initData runs initDataTransPairs first, because getAssetsBalance needs the coin types and
 * decimal places it sets. After formatting the balances, getAssetsBalance passes control to the
 * subclass through getAssetsBecome. transDepth must create the adapters before handleDepthInfo
 * runs, or the depth data never reaches a list.
 */
package com.fentera.zbt.moudle.exchange

import android.os.Bundle
import android.text.TextUtils
import android.widget.ListView
import com.synerel.sibi.R
import com.fentera.zbt.adapter.TransDepthAdapter
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.MarketDepthData
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MarketSource
import com.fentera.zbt.http.source.TradeSource
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.DataUtils
import com.fentera.zbt.view.ExchangeTypeDialog
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import java.util.Locale

abstract class ExchangBase : BaseTabFragment() {

    // 是否是买状态
    protected var is_buy = true
    // symbol
    protected var symbol: String = ""
    protected var marketName: String = ""
    // 数量
    protected var number: String = ""
    // 价格
    protected var price: String = ""
    // 安全密码
    protected var safePwd: String = ""
    // 货币
    protected var currencyType: String = ""
    // 交易货币  USDT
    protected var exchangeType: String = ""
    protected var currentPrice: Double = 0.0
    /**
     * Default number of decimal places, used when the market config has no buyPoint or sellPoint.
     */
    private val bixDian = 8
    protected var numberBixDian = bixDian // 数量保留多少小数位
    protected var exchangeBixDian = bixDian // 金额保留多少小数位

    // 可用金额、冻结金额、可兑换数量
    protected var exchangeType_available: String = ""
    protected var currencyType_available: String = ""
    protected var exchangeType_frozen: String = ""
    protected var currencyType_frozen: String = ""
    protected var exchangeType_become: String = ""
    protected var currencyType_become: String = ""
    /**
     * Passed unchanged to the depth request, together with length.
     */
    protected val depth = "0"
    protected val length = "10"
    protected val asks_list = ArrayList<MarketDepthData>()
    protected val bids_list = ArrayList<MarketDepthData>()
    protected var depthAdapter_asks: TransDepthAdapter? = null
    protected var depthAdapter_bids: TransDepthAdapter? = null

    protected var trans_dialog: ExchangeTypeDialog? = null
    /**
     * Receives the limit-order result; it may be null and is passed through as is.
     */
    protected var observer1: MyObserver<ResultModel>? = null

    fun isBuy(): Boolean = is_buy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        initDataTransPairs()
        getAssetsBalance()
    }

    /**
     * Called last in getAssetsBalance, when the available and frozen fields are already formatted;
     * subclasses work out the *_become values here.
     */
    abstract fun getAssetsBecome()

    private fun initDataTransPairs() {
        marketName = ExchangeDataHandle.getExchangeName()
        // With no stored market, this falls back to ETH_USDT; the config lookup below can still
        // override it.
        if (marketName.isEmpty()) {
            symbol = "ETH/USDT"
            marketName = "ETH_USDT"
            currencyType = "ETH"
            exchangeType = "USDT"
        }
        var currency = ExchangeDataHandle.getExchangeSet(marketName)
        // Applied only when the config has a non-empty name. For example, buyCoinName "usdt" and
        // sellCoinName "eth" give exchangeType USDT, currencyType ETH and symbol "ETH/USDT".
        if (null != currency && (currency.name ?: "").isNotEmpty()) {
            marketName = currency.name ?: ""
            exchangeType = (currency.buyCoinName ?: "").uppercase(Locale.getDefault())
            currencyType = (currency.sellCoinName ?: "").uppercase(Locale.getDefault())
            symbol = "$currencyType/$exchangeType"
            exchangeBixDian = currency.buyPoint ?: bixDian // 金额保留多少小数位
            numberBixDian = currency.sellPoint ?: bixDian // 数量保留多少小数位
        }
    }

    private fun getAssetsBalance() {
        if (isLogin()) {
            // 获取可用金额、冻结金额
            val fund_exchangeType = FundDataHandle.getUserCoinFund(exchangeType)
            val fund_currencyType = FundDataHandle.getUserCoinFund(currencyType)
            // If the user is logged in but no fund is found, the old values for that coin stay.
            if (null != fund_exchangeType) {
                exchangeType_available = fund_exchangeType.get_Available()
                exchangeType_frozen = fund_exchangeType.get_Freeze()
            }
            if (null != fund_currencyType) {
                currencyType_available = fund_currencyType.get_Available()
                currencyType_frozen = fund_currencyType.get_Freeze()
            }
        } else {
            // When logged out, the fields are set to empty strings and are still passed through
            // the formatting below.
            exchangeType_available = ""
            currencyType_available = ""
            exchangeType_frozen = ""
            currencyType_frozen = ""
        }

        // Balances in the exchange coin use exchangeBixDian; balances in the currency coin use
        // numberBixDian.
        exchangeType_available = BigDecimalUtils.format(exchangeType_available,  exchangeBixDian)
        exchangeType_frozen = BigDecimalUtils.format(exchangeType_frozen,  exchangeBixDian)

        currencyType_available = BigDecimalUtils.format(currencyType_available,  numberBixDian)
        currencyType_frozen = BigDecimalUtils.format(currencyType_frozen,  numberBixDian)
        getAssetsBecome()
    }

    /////////////////////////////////////////////////////////////////////
    /////深度
    ////////////////////////////////////////////////////////////////////
    /**
     * 判断listview高度是否已经初始化
     */
    protected var is_setHeight_bids: Boolean = false
    protected var is_setHeight_asks: Boolean = false

    open
    fun transDepth() {
        depthAdapter_bids = TransDepthAdapter(true, R.layout.tarns_remote_left_item, DataUtils.initBBDepthList())
        depthAdapter_asks = TransDepthAdapter(false, R.layout.tarns_remote_left_item1, DataUtils.initBBDepthList())
    }

    /**
     * 获取深度
     */
    fun getDepthData() {
        MarketSource.instance().getDepthData(marketName, depth, length, null)
    }

    /**
     * 限价委托
     */
    fun doLimitEntrust() {
        // Side is sent as 1 for buy and 0 for sell; number, price and safePwd are sent exactly as
        // stored.
        TradeSource.instance().doLimitEntrust(marketName, if (is_buy) 1 else 0, number, price, safePwd, observer1)
    }

    /**
     * True only when the fragment is attached and the stored market name differs from the one this
     * fragment loaded.
     */
    fun isSwitchSymbol() = isAdded && !TextUtils.equals(marketName, ExchangeDataHandle.getExchangeName())

    open
    fun handleDepthInfo() {
        val depth = ExchangeDataHandle.getDepthInfo(marketName)
        // With no depth info, currentPrice is 0.0 and both lists get placeholder rows.
        currentPrice = depth?.last ?: 0.0
        val bids = depth?.bids
        val asks = depth?.asks

        asks_list.clear()
        if (asks != null && asks.isNotEmpty()) {
            // Asks are read in reverse with a descending rank. With three asks a0, a1, a2, the
            // entries are (3,a2), (2,a1), (1,a0).
            for ((index) in asks.withIndex()) {
                val ask = asks[asks.size - index - 1]
                asks_list.add(MarketDepthData(asks.size - index, ask[0], ask[1]))
            }

            if (bids_list.size > 1) {
                bids_list.sortByDescending { it.getPrice() }
            }
        } else {
            asks_list.addAll(DataUtils.initBBDepthList())
        }

        bids_list.clear()
        if (bids != null && bids.isNotEmpty()) {
            for ((index) in bids.withIndex()) {
                val bid = bids[index]
                // Bids keep their input order, ranked from 1.
                bids_list.add(MarketDepthData(index + 1, bid[0], bid[1]))
            }

            // The asks are then re-sorted by price, highest first, so the final order follows
            // price and not input order.
            if (asks_list.size > 1) {
                asks_list.sortByDescending { it.getPrice() }
            }
        } else {
            bids_list.addAll(DataUtils.initBBDepthList())
        }
        // Both adapters get the same quantity and amount decimal places.
        depthAdapter_bids?.setData(bids_list,numberBixDian,exchangeBixDian)
        depthAdapter_asks?.setData(asks_list,numberBixDian,exchangeBixDian)

    }

    /**
     * 初始化满10条高度
     */
    fun setListViewHeight(listView: ListView, is_buy: Boolean) {
        try {
            if (listView.getCount() > 0) {
                val listItem = listView.getChildAt(0)
                if (listItem != null) {
                    val params = listView.getLayoutParams()
                    // The height is the first child's measured height times 10, so ten rows fit.
                    // If no child is laid out yet, nothing changes and the flag stays false.
                    params.height = listItem.getMeasuredHeight() * 10
                    listView.setLayoutParams(params)
                    // This is the parameter is_buy, which hides the field of the same name. It
                    // only chooses which flag to set.
                    if (is_buy) {
                        is_setHeight_bids = true
                    } else {
                        is_setHeight_asks = true
                    }
                }
            }
        } catch (e: Exception) {

        }

    }
}
