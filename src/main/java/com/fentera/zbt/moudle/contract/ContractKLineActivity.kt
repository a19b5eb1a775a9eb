/*
 * Shows one contract pair's candlestick chart, order-book depth and recent trades, fed by a
 * WebSocket connection and an HTTP candle-history request. On create it reads the symbol, sets up
 * the lists and the chart, then connects; onOpen subscribes the ticker, depth and trade channels
 * and loads history for the current interval. A successful history load subscribes that interval's
 * candle channel, and each candle push then replaces or appends the last bar in kLineEntitys
 * before the chart is recalculated. Tabs and the indicator popup only change view state or the
 * candle subscription, while the buy and sell buttons close the screen with a result code.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.os.Message
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.github.fujianlian.klinechart.DataHelper
import com.github.fujianlian.klinechart.KLineChartAdapter
import com.github.fujianlian.klinechart.KLineEntity
import com.github.fujianlian.klinechart.draw.Status
import com.github.fujianlian.klinechart.formatter.DateFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.MagicIndicatorView
import com.fentera.zbt.adapter.ContractKLineTransRecordAdapter
import com.fentera.zbt.adapter.ContractKlineDepthAdapter
import com.fentera.zbt.adapter.MarketAdapter
import com.fentera.zbt.bean.ContractTradeRecordBean
import com.fentera.zbt.bean.DepthDataBean
import com.fentera.zbt.bean.TickerBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.WebSocketResponse
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.http.source.WebSocketSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.view.dialog.JszbPopupWindow

import kotlinx.android.synthetic.main.activity_contract_kline.*
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONObject
import rx.schedulers.Schedulers

@Suppress("NAME_SHADOWING")
class ContractKLineActivity : BaseActivity(), View.OnClickListener, WebSocketResponse {
    /**
     * Main-chart indicator in use: 0 for MA, 1 for BOLL; setJszbData compares against it so
     * choosing the current indicator again does nothing.
     */
    private var mainIndex = 0
    /**
     * Sub-chart indicator passed to setChildDraw: 0 for MACD, 1 for KDJ, 2 for RSI; initKChatView
     * applies its starting value.
     */
    private var subIndex = 0
    /**
     * Candle channel currently shown; it filters candle pushes in success, is the channel
     * cancelled on a tab change and in onDestroy, and picks line or candle drawing.
     */
    var kChartTimeChannel = "candle3600s"
    /**
     * Replaced in setData and expected as "base_quote", e.g. "btc_usdt" gives currencyType BTC and
     * exchangeType USDT.
     */
    var symbol = "btc_usdt"
    private var bidsDepthAdapter: ContractKlineDepthAdapter? = null
    private var asksDepthAdapter: ContractKlineDepthAdapter? = null
    /**
     * Set only in onOpen; onPause and onResume skip subscription changes until the socket has
     * opened.
     */
    private var socketIsOpen = false
    protected var depth = "0"
    protected var length = "20"
    private var exchangeType = "USDT"
    private var currencyType = "BTC"
    /**
     * Candle list shared by history loading and live pushes; cleared on an interval change and
     * handed whole to the chart adapter on every refresh.
     */
    private val kLineEntitys: MutableList<KLineEntity> = ArrayList()
    private val adapter: KLineChartAdapter by lazy { KLineChartAdapter() }

    /**
     * Interval tab index, copied into each new entity's kmin.
     */
    private var selectIndex = 0
    private var jszbPopupWindow: JszbPopupWindow? = null
    private var mKLineTransRecordAdapter: ContractKLineTransRecordAdapter? = null
    private var mTransRecordBeans: MutableList<ContractTradeRecordBean> = ArrayList()
    private val asksList: MutableList<DepthDataBean> = ArrayList()
    private val bidsList: MutableList<DepthDataBean> = ArrayList()
    private var timestamp1: Long = 0
    private var timestamp2: Long = 0
    private var timestamp3: Long = 0
    private var timestamp4: Long = 0
    @Volatile
    private var historyRequestId = 0

    /**
     * setData runs inside initDatas before connet, so symbol is already set when onOpen subscribes
     * with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_kline)
        QMUIStatusBarHelper.translucent(this)
        EventBusUtils.register(this)
        initDatas()
        initTabList()
        initKChatView()
        connet()
        setClickListener()
    }

    fun initKChatView() {
        // The chart stays in its loading state until notifyDataSetKLine calls refreshEnd.
        kLineChartView.justShowLoading()
        kLineChartView.adapter = adapter
        kLineChartView.setDateTimeFormatter(DateFormatter())
        kLineChartView.setGridRows(4)
        kLineChartView.setGridColumns(3)
        kLineChartView.hideSelectData()
        kLineChartView.setChildDraw(subIndex)
    }

    /**
     * The drawer is locked closed, so it cannot be swiped open; the three lists have vertical
     * scrolling turned off.
     */
    private fun initDatas() {
        setData(0)
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        asksRecyclerView.visibility = View.VISIBLE
        fm_depth.visibility = View.GONE
        iv_coll.visibility = View.GONE
        asksDepthAdapter = ContractKlineDepthAdapter(false, R.layout.item_kline_asks_depth, asksList)
        asksRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean { //禁止滑动
                return false
            }
        }
        asksRecyclerView.adapter = asksDepthAdapter
        bidsDepthAdapter = ContractKlineDepthAdapter(true, R.layout.item_kline_bids_depth, bidsList)
        bidsRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean { //禁止滑动
                return false
            }
        }
        bidsRecyclerView.adapter = bidsDepthAdapter
        transRecordRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean { //禁止滑动
                return false
            }
        }
        transRecordRecyclerView.setHasFixedSize(true)
        transRecordRecyclerView.isNestedScrollingEnabled = false
        mKLineTransRecordAdapter = ContractKLineTransRecordAdapter(this, mTransRecordBeans)
        transRecordRecyclerView.adapter = mKLineTransRecordAdapter
    }

    /**
     * The work hops to a background thread and an io worker only to post back to the UI thread,
     * where the socket is connected with this activity as its response listener.
     */
    fun connet() {
        doAsync {
            Schedulers.io().createWorker().schedule {
                runOnUiThread {
                    WebSocketSource.instance().connectWebSocket(this@ContractKLineActivity)
                }
            }
        }
    }

    /**
     * Type 0 takes the "symbol" intent extra; any other type takes the name from
     * ExchangeDataHandle.
     */
    fun setData(type:Int) {
        if (type==0){
            val stringExtra = intent.getStringExtra("symbol")
            symbol=stringExtra
        }else{
            symbol= ExchangeDataHandle.getExchangeName()
        }
        // The symbol must contain an underscore, otherwise index 1 does not exist; "eth_usdt"
        // gives exchangeType "USDT" and currencyType "ETH".
        exchangeType = symbol.split("_")[1].toUpperCase()
        currencyType = symbol.split("_")[0].toUpperCase()
        // The buy, sell and trade volume headers all use the same R.string.cont unit.
        tv_buy_coins.text = String.format(
            getString(R.string.sell_num),
            resources.getString(R.string.cont)
        )
        tv_sell_coins.text = String.format(
            getString(R.string.sell_num),
            resources.getString(R.string.cont)
        )
        tv_price_unit.text = String.format(getString(R.string.price), exchangeType)
        tv_tans_price_unit.text = String.format(getString(R.string.price), exchangeType)
        tv_trans_coins.text = String.format(
            getString(R.string.sell_num),
            resources.getString(R.string.cont)
        )
        setTitle()
    }

    private fun initTabList() {
        val kline_target = resources.getStringArray(R.array.kline_target)
        val klineList = ArrayList<String>()
        for (k in kline_target) {
            klineList.add(k)
        }
        mMagicIndicatorView.setTitle_list(klineList)
        mMagicIndicatorView.initView()
        // Selects tab 4 at start.
        mMagicIndicatorView.onPageSelected(4)   //默认60分钟
        mMagicIndicatorView.setiOnListener(object : MagicIndicatorView.IOnListener {
            // Old bars are cleared before the new history arrives. The previous candle channel is
            // cancelled only when it differs, and late pushes for it are also rejected in success
            // because kChartTimeChannel has already changed.
            override fun onItem(index: Int) {
                selectIndex = index
                kLineEntitys.clear()
                val channel = mMagicIndicatorView.getContranctTimeChannelString(index)
                if (kChartTimeChannel.isNotEmpty() && channel != kChartTimeChannel) {
                    WebSocketSource.instance()
                        .cancleSubscribe(symbol, kChartTimeChannel)
                }
                kChartTimeChannel = channel
                loadKHistoryData()
            }
        })
        // Depth tabs: index 0 shows the order book, index 1 shows the trade list, and any other
        // index changes nothing.
        val k_depth_data = resources.getStringArray(R.array.contract_depth)
        depth_indicator.setTitle_list(k_depth_data.toList())
        depth_indicator.initView()
        depth_indicator.setiOnListener(object : MagicIndicatorView.IOnListener {
            override fun onItem(index: Int) {
                when (index) {
                    0 -> {
                        ll_depth_view.visibility = View.VISIBLE
                        ll_trans_record.visibility = View.GONE
                    }
                    1 -> {
                        ll_trans_record.visibility = View.VISIBLE
                        ll_depth_view.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The popup is built on first use and then reused; its selection goes to setJszbData.
     */
    fun showJszbPopWindow() {
        if (jszbPopupWindow == null) {
            jszbPopupWindow =
                JszbPopupWindow(this, object : JszbPopupWindow.OnItemClickListener {
                    override fun selectType(type: String?) {
                        setJszbData(type)
                    }
                })
        }
        jszbPopupWindow!!.showAsDropDown(tv_target, 0, 0)
    }

    /**
     * Each branch switches only when the indicator is not already active, hiding the
     * selected-point data first; a null or unknown type does nothing.
     */
    fun setJszbData(type: String?) {
        when (type) {
            "MA" -> {
                if (mainIndex != 0) {
                    kLineChartView.hideSelectData()
                    mainIndex = 0
                    kLineChartView.changeMainDrawType(Status.MA)
                }
            }
            "BOLL" -> {
                if (mainIndex != 1) {
                    kLineChartView.hideSelectData()
                    mainIndex = 1
                    kLineChartView.changeMainDrawType(Status.BOLL)
                }
            }
            "MACD" -> {
                if (subIndex != 0) {
                    kLineChartView.hideSelectData()
                    subIndex = 0
                    kLineChartView.setChildDraw(subIndex)
                }
            }
            "KDJ" -> {
                if (subIndex != 1) {
                    kLineChartView.hideSelectData()
                    subIndex = 1
                    kLineChartView.setChildDraw(subIndex)
                }
            }
            "RSI" -> {
                if (subIndex != 2) {
                    kLineChartView.hideSelectData()
                    subIndex = 2
                    kLineChartView.setChildDraw(subIndex)
                }
            }
        }
    }

    /**
     * Only ticker, depth and trade are unsubscribed here; the candle channel stays subscribed
     * until a tab change or onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if (socketIsOpen) {
            WebSocketSource.instance()
                .cancleSubscribe(symbol, HYConstants.SocketType.ticker.type)
            WebSocketSource.instance()
                .cancleSubscribe(symbol, HYConstants.SocketType.depth20.type)
            WebSocketSource.instance()
                .cancleSubscribe(symbol, HYConstants.SocketType.trade.type)
        }
    }

    /**
     * Resubscribes the three channels dropped in onPause; on the first resume the socket has not
     * opened yet, so onOpen does the first subscription.
     */
    override fun onResume() {
        super.onResume()
        if (socketIsOpen) {
            WebSocketSource.instance()
                .sendMsg(symbol, HYConstants.SocketType.ticker.type)
            WebSocketSource.instance()
                .sendMsg(symbol, HYConstants.SocketType.depth20.type)
            WebSocketSource.instance()
                .sendMsg(symbol, HYConstants.SocketType.trade.type)
        }
    }

    /**
     * Only the current candle channel is cancelled here; the other three were already cancelled in
     * onPause if the socket was open.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebSocketSource.instance().cancleSubscribe(symbol, kChartTimeChannel)
    }

    fun setTitle() {
        // Shows the pair in upper case, e.g. "BTC/USDT".
        tv_head_title!!.text = "$currencyType/$exchangeType"
        tv_head_title.setCompoundDrawables(null, null, null, null)
    }

    private fun setClickListener() {
        tv_target.setOnClickListener(this)
        iv_head_back.setOnClickListener(this)
        iv_full.setOnClickListener(this)
        iv_coll.setOnClickListener(this)
        btn_buy.setOnClickListener(this)
        btn_sell.setOnClickListener(this)
    }

    /**
     * Buy returns result 0 and sell returns result 1 before finishing, so the calling screen can
     * tell which side was chosen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_target -> {
                showJszbPopWindow()
            }
            2131298200 -> {
                openLeftLayout()
            }
            R.id.iv_head_back -> {
                finish()
            }
            R.id.iv_full -> {
                UIHelper.showFullScreenActivity(this,symbol)
            }
            R.id.btn_buy->{
                setResult(0)
                finish()
            }
            R.id.btn_sell->{
                setResult(1)
                finish()
            }
        }
    }

    /**
     * Toggles the left menu; this is the only way it opens, because the drawer lock blocks
     * swiping.
     */
    fun openLeftLayout() {
        if (drawerLayout.isDrawerOpen(findViewById<LinearLayout>(R.id.ll_left_menu))) {
            drawerLayout.closeDrawer(findViewById<LinearLayout>(R.id.ll_left_menu))
        } else {
            drawerLayout.openDrawer(findViewById<LinearLayout>(R.id.ll_left_menu))
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
    }

    /**
     * History is requested after the three subscriptions; the candle channel is subscribed only
     * once that history has loaded.
     */
    override fun onOpen() {
        socketIsOpen = true
        WebSocketSource.instance().sendMsg(symbol, HYConstants.SocketType.ticker.type)
        WebSocketSource.instance().sendMsg(symbol, HYConstants.SocketType.depth20.type)
        WebSocketSource.instance().sendMsg(symbol, HYConstants.SocketType.trade.type)
        loadKHistoryData()
    }

    /**
     * Routes each message by its "channel" field to the ticker, depth, candle or trade handling.
     */
    override fun success(json: JSONObject) {
        val channel = json.optString("channel")
        val data = json.optJSONObject("data")
        val timestamp = data.optLong("timestamp")
        if (channel == HYConstants.SocketType.ticker.type) {
            val gson = Gson()
            val tickerBean = gson.fromJson<TickerBean>(
                data.toString(),
                TickerBean::class.java
            )
            setTickerData(tickerBean)
        } else if (channel == HYConstants.SocketType.depth20.type) {
            var asks: JSONArray? = null
            var bids: JSONArray? = null
            asks = data.optJSONArray("asks")
            bids = data.optJSONArray("bids")
            setDepthData(asks, bids)
        } else if (channel.startsWith("candle")) {
            if (kChartTimeChannel == channel) {
                //合约和行情的币种symbol返回不一样需要转换
                val s = symbol.replace("_", "").toUpperCase()
                if (s == data.optString("symbol")) {
                    val candle = data.optJSONArray("candle")
                    if (candle != null && candle.length() > 0) {
                        val mMarketChartData = KLineEntity()
                        // The candle time in milliseconds is stored as seconds in string form,
                        // e.g. 1234567000 becomes "1234567", matching what createLineChartDataSet
                        // stores.
                        mMarketChartData.Date = (candle.get(0).toString().toLong() / 1000).toString()
                        mMarketChartData.Open = candle.get(1).toString().toFloat()
                        mMarketChartData.High = candle.get(2).toString().toFloat()
                        mMarketChartData.Low = candle.get(3).toString().toFloat()
                        mMarketChartData.Close = candle.get(4).toString().toFloat()
                        mMarketChartData.Volume = candle.get(5).toString().toFloat()
                        mMarketChartData.kmin = selectIndex
                        // A push with the same Date as the last bar is the still-forming bar, so
                        // it replaces that bar; a new Date is appended as a new bar. No sort is
                        // done here, so pushes are taken in arrival order.
                        if (kLineEntitys.size > 0) {
                            val recodeDate = kLineEntitys[kLineEntitys.size - 1].Date
                            if (recodeDate == mMarketChartData.Date) {
                                kLineEntitys.remove(kLineEntitys[kLineEntitys.size - 1])
                            }
                        }
                        kLineEntitys.add(mMarketChartData)
                    }
                    // The chart refreshes even when the push carried an empty candle array.
                    notifyDataSetKLine()
                }
            }
        } else if (channel == HYConstants.SocketType.trade.type) {
            // Each trade push replaces the whole list with its "records" array.
            mTransRecordBeans.clear()
            val records = data.getJSONArray("records")
            val gson = Gson()
            val lists: List<ContractTradeRecordBean> = gson.fromJson(
                records.toString(),
                object : TypeToken<List<ContractTradeRecordBean?>?>() {}.type
            )
            mTransRecordBeans.addAll(lists)
            mKLineTransRecordAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A negative percent uses bnt_color and is shown as it is, e.g. -1.5 gives "-1.5%"; zero or
     * above uses bnt_color2 with a "+" prefix, e.g. 2.0 gives "+2.0%".
     */
    fun setTickerData(tickerBean: TickerBean) {
        if (tickerBean.getPercent()!! < 0) {
            findViewById<TextView>(R.id.usd_price)!!.setTextColor(resources.getColor(R.color.bnt_color))
            findViewById<TextView>(R.id.rate)!!
                .setTextColor(resources.getColor(R.color.bnt_color))
            findViewById<TextView>(R.id.rate)!!.text = tickerBean.getPercent().toString() + "%"
        } else {
            findViewById<TextView>(R.id.usd_price)!!
                .setTextColor(resources.getColor(R.color.bnt_color2))
            findViewById<TextView>(R.id.rate)!!
                .setTextColor(resources.getColor(R.color.bnt_color2))
            findViewById<TextView>(R.id.rate)!!.text = "+" + tickerBean.getPercent().toString() + "%"
        }
        findViewById<TextView>(R.id.hight)!!.text = tickerBean.getHigh().toString()
        findViewById<TextView>(R.id.low)!!.text = tickerBean.getLow().toString()
        findViewById<TextView>(R.id.vol)!!.text = MarketAdapter.getVol(tickerBean.getVolume().toString())
        findViewById<TextView>(R.id.usd_price)!!.text = tickerBean.getClose().toString()
        // The approximate yuan price comes from Tools.getCnyPrice2, given the close price and the
        // lower-cased quote currency.
        findViewById<TextView>(R.id.rmb_price)!!.text =
            "≈¥ " + Tools.getCnyPrice2(tickerBean.getClose().toString(), exchangeType.toLowerCase())

    }

    /**
     * Both sides are rebuilt from each push, where every entry is a [price, volume] pair. Bids are
     * sorted by descending price and asks by ascending price, so the best price of each side is
     * first; ask prices 101 and 100 are shown as 100, 101.
     */
    fun setDepthData(asks: JSONArray, bids: JSONArray) {
        asksList.clear()
        bidsList.clear()
        if (asks.length() > 0) {
            for (i in 0..asks.length() - 1) {
                val depthDataBean = DepthDataBean()
                val depthItem = asks.optJSONArray(i)
                depthDataBean.setPrice(depthItem.get(0).toString().toFloat())
                depthDataBean.setVolume(depthItem.get(1).toString().toFloat())
                asksList.add(depthDataBean)
            }
        }
        if (bids.length() > 0) {
            for (i in 0..bids.length() - 1) {
                val depthDataBean = DepthDataBean()
                val depthItem = bids.optJSONArray(i)
                depthDataBean.setPrice(depthItem.get(0).toString().toFloat())
                depthDataBean.setVolume(depthItem.get(1).toString().toFloat())
                bidsList.add(depthDataBean)
            }
        }
        if (bidsList.size > 1) {
            bidsList.sortByDescending {
                it.getPrice()
            }
        }
        if (asksList.size > 1) {
            asksList.sortBy {
                it.getPrice()
            }
        }
        asksDepthAdapter?.setNewData(asksList)
        bidsDepthAdapter?.setNewData(bidsList)
    }

    /**
     * The request captures its id and channel. If the user switches from tab A to tab B before A's
     * history returns, A's response carries id 1 while historyRequestId is 2, so it is dropped. A
     * parsing exception is printed and swallowed, which leaves the chart as it was and skips the
     * candle subscription.
     */
    private fun loadKHistoryData() {
        val requestId = ++historyRequestId
        val requestChannel = kChartTimeChannel
        doAsync {
            ContractApiSource.instance().getContractKlineHostory(
                symbol, requestChannel,
                object : ContractObserver<RespModel>() {
                    override fun onSuccess(t: RespModel) {
                        if (requestId != historyRequestId || requestChannel != kChartTimeChannel) {
                            return
                        }
                        try {
                            val datas = t.data
                            val candles = datas.getJSONArray("candles")
                            createLineChartDataSet(candles)
                            WebSocketSource.instance()
                                .sendMsg(symbol, requestChannel)
                        } catch (e: Exception) {
                            Tools.printStackTrace(e)
                        }
                    }
                }
            )
        }
    }

    /**
     * Bars are appended to kLineEntitys and then sorted by numeric Date, so the server's ordering
     * does not matter. A null or empty array adds nothing and never calls notifyDataSetKLine.
     */
    fun createLineChartDataSet(data: com.alibaba.fastjson.JSONArray?) {
        if (data != null && data.size > 0) {
            for (i in 0..data.size - 1) {
                val candle = data.getJSONArray(i)
                val mMarketChartData = KLineEntity()
                mMarketChartData.Date = (candle.getLongValue(0) / 1000L).toString()
                mMarketChartData.Open = candle.get(1).toString().toFloat()
                mMarketChartData.High = candle.get(2).toString().toFloat()
                mMarketChartData.Low = candle.get(3).toString().toFloat()
                mMarketChartData.Close = candle.get(4).toString().toFloat()
                mMarketChartData.Volume = candle.get(5).toString().toFloat()
                mMarketChartData.kmin = selectIndex
                kLineEntitys.add(mMarketChartData)
            }
            if (kLineEntitys.size > 1) {
                kLineEntitys.sortBy {
                    it.Date.toLong()
                }
            }
            notifyDataSetKLine()
        }
    }

    /**
     * Runs on the UI thread because it is called from socket and HTTP callbacks.
     * DataHelper.calculate recomputes indicator values over the whole list before the adapter gets
     * the full list again.
     */
    fun notifyDataSetKLine() {
        runOnUiThread {
            DataHelper.calculate(kLineEntitys)
            // Only the candle60s channel is drawn as a line; every other interval is drawn as
            // candles.
            if (kChartTimeChannel == HYConstants.SocketType.candle60s.type) {
                kLineChartView.setMainDrawLine(true)
            } else {
                kLineChartView.setMainDrawLine(false)
            }
            Log.e("kChartTimeChannel","kChartTimeChannel-----"+ kChartTimeChannel+"--------"+HYConstants.SocketType.candle60s)
            adapter.addFooterData(kLineEntitys)
            adapter.notifyDataSetChanged()
            // Ends the loading state started by justShowLoading.
            kLineChartView.refreshEnd()
        }
    }
}
