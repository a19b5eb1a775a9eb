/*
 * Shows a trading pair's candlestick chart, order-book depth, recent trades and coin introduction,
 * and keeps them refreshed while the screen is in the foreground. One Handler drives four
 * self-repeating message chains, one each for the price ticker, candles, depth and trades, which
 * onResume starts and onPause and onDestroy stop. Candles are merged into kLineEntitys by date and
 * sorted, and since is taken from the last entry so that later requests are incremental. The
 * symbol and its MarketSetModel come from the intent at first and from ExchangeDataHandle after a
 * switch event, and the model's buyPoint sets the decimal places of every price shown.
 */
package com.fentera.zbt.moudle.exchange

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.github.fujianlian.klinechart.DataHelper
import com.github.fujianlian.klinechart.KLineChartAdapter
import com.github.fujianlian.klinechart.KLineEntity
import com.github.fujianlian.klinechart.draw.Status
import com.github.fujianlian.klinechart.formatter.DateFormatter
import com.github.fujianlian.klinechart.formatter.ValueFormatter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.MagicIndicatorView
import com.fentera.zbt.adapter.KLineDepthAdapter
import com.fentera.zbt.adapter.KLineTransRecordAdapter
import com.fentera.zbt.bean.DepthDataBean
import com.fentera.zbt.bean.TransRecordBean
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.http.source.MarketSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.exchange.menu.DrawerMenuFragment
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.view.ExchangeTypeDialog
import com.fentera.zbt.view.dialog.JszbPopupWindow

import kotlinx.android.synthetic.main.zbt_activity_kline.*

import org.jetbrains.anko.doAsync

class KLineActivity : BaseActivity(), View.OnClickListener{
    private val adapter : KLineChartAdapter by lazy { KLineChartAdapter() }

    private var jszbPopupWindow: JszbPopupWindow? = null
    private var mKLineDepthAdapter: KLineDepthAdapter? = null
    private var mKLineTransRecordAdapter: KLineTransRecordAdapter? = null

    /**
     * Main chart indicator chosen in setJszbData: 0 for MA and 1 for BOLL.
     */
    private var mainIndex: Int = 0
    /**
     * Market config for the current symbol; it stays null when HttpDataHandle has none, and code
     * below checks it or forces it with !!.
     */
    private var platformSet: MarketSetModel? = null
    /**
     * Index of the selected candle-period tab, copied into each new KLineEntity's kmin.
     */
    private var selectIndex: Int = 0
    /**
     * Sub chart indicator passed to setChildDraw: 0 MACD, 1 KDJ, 2 RSI, as mapped in setJszbData.
     */
    private var subIndex = 0
    /**
     * Refresh delays in milliseconds for messages 1 to 4 in order: 60 * 100 = 6000 ms for the
     * ticker and candles, and 100 * 100 = 10000 ms for depth and trades.
     */
    private val dataRefreshTime1 = 60 * 100
    private val dataRefreshTime2 = 60 * 100
    private val dataRefreshTime3 = 100 * 100
    private val dataRefreshTime4 = 100 * 100

    /**
     * Period sent with each candle request and replaced from the tab strip on selection; the value
     * "1min" switches the main chart to line mode.
     */
    var kChartTimeInterval: String = "1hour"
    //交易币
    private var exchangeType: String =  "USDT"
    private var currencyType: String = "BTC"
    var since: String = ""//开始时间，值是kLineEntitys里最后一条的Date，首次为空
    var symbol: String = "eth_btc"
    /**
     * Sent with length to the depth request, and length alone also caps the trade-record request.
     */
    protected var depth: String = "0"//深度
    protected var length: String = "20"

    //k线详细数据类
    val kLineEntitys:MutableList<KLineEntity> = mutableListOf()

    //成交记录数据，最多展示20条
    private val mTransRecordBeans = ArrayList<TransRecordBean>()
    /**
     * 定时器
     */
    internal var handlerOfTrans: Handler = object : Handler() {

        // Each branch runs its load and then posts the same what again after its delay, so every
        // message id forms an independent chain until removeMessages or removeCallbacksAndMessages
        // drops it.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                linear_rate.marketlist()
                sendEmptyMessageDelayed(1, dataRefreshTime1.toLong())
            }else if (msg.what == 2) {
                getKLineData()
                sendEmptyMessageDelayed(2, dataRefreshTime2.toLong())
            } else if (msg.what == 3) {
                initDepthData()
                sendEmptyMessageDelayed(3, dataRefreshTime3.toLong())
            } else if (msg.what == 4) {
                loadTransRecordData()
                sendEmptyMessageDelayed(4, dataRefreshTime4.toLong())
            }
        }
    }

    /**
     * The order matters: initDatas creates the trade adapter before setData(0) calls it with !!,
     * and initKChatView builds the tabs only after the views are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zbt_activity_kline)
        QMUIStatusBarHelper.translucent(this)
        EventBusUtils.register(this)
        initDatas()
        initKChatView()
        setClickListener()
    }

    /**
     * 绑定适配器到K线view
     */
    fun initKChatView(){
        kLineChartView.justShowLoading()
        kLineChartView.adapter = adapter
        kLineChartView.setDateTimeFormatter(DateFormatter())
        kLineChartView.setGridRows(4)
        kLineChartView.setGridColumns(3)
        kLineChartView.setValueFormatter(object : ValueFormatter() {
            override fun format(value: Float): String {
                val s = "%." + platformSet!!.buyPoint + "f"
                return String.format(s, value)
            }
        })
        kLineChartView.hideSelectData()
        kLineChartView.setChildDraw(subIndex)
        initTabList()
    }
    /**
     * The drawer is locked closed, so swiping cannot open it; only openLeftLayout, reached from a
     * title tap, opens it in code.
     */
    private fun initDatas() {
        drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        loadRootFragment(R.id.fl_container, DrawerMenuFragment.newInstance())
        mKLineDepthAdapter = KLineDepthAdapter(this)

        // Both lists refuse vertical scrolling and nested scrolling so they lay out at full height
        // inside the page's own scrolling.
        bidsRecyclerView!!.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        bidsRecyclerView!!.setHasFixedSize(true)
        bidsRecyclerView!!.isNestedScrollingEnabled = false
        bidsRecyclerView!!.adapter = mKLineDepthAdapter


        transRecordRecyclerView!!.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        transRecordRecyclerView!!.setHasFixedSize(true)
        transRecordRecyclerView!!.isNestedScrollingEnabled=false
        mKLineTransRecordAdapter = KLineTransRecordAdapter(this, mTransRecordBeans)
        transRecordRecyclerView!!.adapter = mKLineTransRecordAdapter
        setData(0)
        initCollectionStatue()

    }

    /**
     * Re-reads symbol and its config, then rewrites every coin label, the title and the
     * introduction; when no config exists it returns early and leaves the earlier labels and
     * precision in place.
     */
    fun setData(
            type: Int//0 首次进入，从intent取值；其他从ExchangeDataHandle取值
    ){
        if(type == 0){
            val stringExtra = intent.getStringExtra("symbol")//接收页面取值符号
            this.symbol = stringExtra
        }else{
            this.symbol = ExchangeDataHandle.getExchangeName()
        }
        platformSet = HttpDataHandle.getMarketConfigInfo(symbol)

        if (null == platformSet) {
            return
        }
        //为适配器设定 保留小数点
        mKLineTransRecordAdapter!!.setDecimalPoint(platformSet!!.buyPoint!!)
        //价格跳动 刷新组件入参调整 带货币 带保留
        linear_rate.setSymbol(symbol, platformSet!!.buyPoint!!)
        // Labels use the sell coin as the amount unit and the buy coin as the price unit, both
        // upper-cased.
        currencyType = platformSet!!.sellCoinName!!.toUpperCase()//卖币种 btc
        exchangeType = platformSet!!.buyCoinName!!.toUpperCase()//买币种(美元)
        tv_buy_coins.text  = String.format(getString(R.string.sell_num), currencyType)
        tv_sell_coins.text = String.format(getString(R.string.sell_num), currencyType)
        //价格(usdt)，成交记录里的价格单位
        tv_price_unit.text = String.format(getString(R.string.price), exchangeType)
        tv_tans_price_unit.text = String.format(getString(R.string.price), exchangeType)
        tv_trans_coins.text = String.format(getString(R.string.sell_num), currencyType)
        setTitle()
        loadCoinsIntroData()
    }
    //K线周期标签，以及深度/成交/简介标签
    private fun initTabList(){
        val kline_target = resources.getStringArray(R.array.kline_target)
        val klineList = ArrayList<String>()
        for (item in kline_target) {
            klineList.add(item)
        }
        mMagicIndicatorView.setTitle_list(klineList)
        mMagicIndicatorView.initView()
        // Preselects index 4 of the period strip; the loaded interval comes from
        // kChartTimeInterval until the user picks a tab.
        mMagicIndicatorView.onPageSelected(4)

        mMagicIndicatorView.setiOnListener(object : MagicIndicatorView.IOnListener{
            override fun onItem(index: Int) {
                selectIndex = index//为被选的  分时图下面的
                // Clearing the list and since before fetching makes the next request a full load,
                // so candles of the old period are never merged with the new one.
                kLineEntitys.clear()
                kLineChartView.justShowLoading()
                since = ""
                kChartTimeInterval = mMagicIndicatorView.getTimeIntervalString(index)
                getKLineData()
            }
        })

        val k_depth_data = resources.getStringArray(R.array.k_depth)
        depth_indicator.setTitle_list(k_depth_data.toList())
        depth_indicator.initView()
        depth_indicator.setiOnListener(object: MagicIndicatorView.IOnListener{
            override fun onItem(index: Int) {
                // Tab 0 stops the trade chain and starts the depth chain, tab 1 does the reverse,
                // and tab 2 only swaps visibility and leaves whichever chain is running.
                if (index == 0) {
                    ll_trans_record.visibility = View.GONE
                    ll_intro_view.visibility = View.GONE
                    ll_depth_view.visibility = View.VISIBLE

                        handlerOfTrans.removeMessages(4)
                    handlerOfTrans.sendEmptyMessage(3)
                } else if (index == 1){
                    ll_trans_record.visibility = View.VISIBLE
                    ll_depth_view.visibility = View.GONE
                    ll_intro_view.visibility = View.GONE

                    handlerOfTrans.removeMessages(3)
                    handlerOfTrans.sendEmptyMessage(4)
                } else if (index == 2){
                    ll_trans_record.visibility = View.GONE
                    ll_depth_view.visibility = View.GONE
                    ll_intro_view.visibility  =View.VISIBLE
                }
            }
        })
    }

    /**
     * The popup is built once and reused; its selection goes straight to setJszbData.
     */
    fun showJszbPopWindow(){
        if (jszbPopupWindow == null) {
            jszbPopupWindow = JszbPopupWindow(this, object : JszbPopupWindow.OnItemClickListener{
                override fun selectType(type: String?) {
                    setJszbData(type)
                }
            })
        }
        jszbPopupWindow!!.showAsDropDown(tv_target, 0, 0)
    }

    /**
     * Each type acts only when it differs from the current index, hiding the selected-point box
     * before redrawing; null or an unknown string matches no branch and changes nothing.
     */
    fun setJszbData(type: String?){
        if (type.equals("MA")) {
            if(mainIndex != 0){
                kLineChartView.hideSelectData()
                this.mainIndex = 0
                kLineChartView.changeMainDrawType(Status.MA)
            }
        } else if (type.equals("BOLL")) {
            if(mainIndex != 1){
                kLineChartView.hideSelectData()
                mainIndex = 1
                kLineChartView.changeMainDrawType(Status.BOLL)
            }
        } else if (type.equals("MACD")) {
            if(subIndex != 0){
                kLineChartView.hideSelectData()
                subIndex = 0
                kLineChartView.setChildDraw(subIndex)
            }
        } else if (type.equals("KDJ")) {
            if(subIndex != 1){
                kLineChartView.hideSelectData()
                subIndex = 1
                kLineChartView.setChildDraw(subIndex)
            }
        } else if (type.equals("RSI")) {
            if(subIndex != 2){
                kLineChartView.hideSelectData()
                subIndex = 2
                kLineChartView.setChildDraw(subIndex)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        startTime()
    }

    override fun onPause() {
        handlerOfTrans.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroy() {
        handlerOfTrans.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun setTitle() {
        tv_head_title.text = currencyType + "/" + exchangeType
    }

    /**
     * 启动定时刷新
     */
    fun startTime() {
        // onResume clears anything still queued, then posts 1, 2 and the chain of the visible
        // depth or trade record panel, so a resume starts no second chain of any type.
        handlerOfTrans.removeCallbacksAndMessages(null)
        handlerOfTrans.sendEmptyMessage(1)
        handlerOfTrans.sendEmptyMessage(2)
        if (ll_trans_record.visibility == View.VISIBLE) {
            handlerOfTrans.sendEmptyMessage(4)
        } else {
            handlerOfTrans.sendEmptyMessage(3)
        }
    }

    /**
     * 获取k线数据
     */
      private fun getKLineData() {
          // Runs on a background thread; since becomes the Date of the last entry, which after the
          // ascending sort in createLineChartDataSet is the newest candle, or stays empty for a
          // first full load.
          doAsync {
              if ( kLineEntitys.size>0 ){
                  since= kLineEntitys[kLineEntitys.size-1].Date.toString()
              }
              //请求服务器接口
              MarketSource.instance().getChartData(symbol, kChartTimeInterval, since, object : MyObserver<ResultModel>(){
                  override fun onSuccess(t: ResultModel) {
                      try {
                          // Each record is expected as a numeric row, and any cast or parse
                          // failure is caught and only logged, so the chart keeps its old data.
                          val records = t.data["records"] as ArrayList<ArrayList<Double>>

                          val data = Tools.toString(records)
                          createLineChartDataSet(data)
                      } catch (e: Exception) {
                          Tools.printStackTrace(e)
                      }
                  }
              })
          }
    }
    /**
     * 创建折线
     * @param marketChartDatas
     */
    internal fun createLineChartDataSet(marketChartDatas: Array<Array<String>>?) {
        // Each row is read in the order date, open, high, low, close, volume; an incoming row
        // whose Date matches a stored candle replaces it. For example, stored dates 100 and 160
        // merged with incoming 160 and 220 give 100, the new 160, and 220.
        if (marketChartDatas == null || marketChartDatas.size <= 0) {
            return
        } else {
            for (data in marketChartDatas) {
                var index = 0

                val mMarketChartData =  KLineEntity()

                mMarketChartData.Date = (data[index++])
                mMarketChartData.Open = (java.lang.Float.parseFloat(data[index++]))
                mMarketChartData.High = (java.lang.Float.parseFloat(data[index++]))
                mMarketChartData.Low = (java.lang.Float.parseFloat(data[index++]))
                mMarketChartData.Close = (java.lang.Float.parseFloat(data[index++]))
                mMarketChartData.Volume = (java.lang.Float.parseFloat(data[index++]))
                mMarketChartData.kmin = selectIndex//为被选的  分时图下面的
                val listSize = kLineEntitys.size
                for (i in 0 until listSize) {
                    if (mMarketChartData.Date == kLineEntitys[i].Date) {
                        kLineEntitys.removeAt(i)
                        // dates in the list are unique; stop before indexing past the shrunk list
                        break
                    }
                }
                kLineEntitys.add(mMarketChartData)
            }

            // Dates are numeric strings and are compared as Long, which keeps the list in time
            // order and the last element the newest.
            if (kLineEntitys.size > 1) {
                kLineEntitys.sortBy { it.Date.toLong() }
            }
            // The calculation runs over the whole merged list, not just the new rows, before the
            // UI thread hands it to the adapter.
            DataHelper.calculate(kLineEntitys)
            runOnUiThread {
                if (kChartTimeInterval.equals("1min")) {
                    kLineChartView.setMainDrawLine(true)
                } else {
                    kLineChartView.setMainDrawLine(false)
                }
                adapter.addFooterData(kLineEntitys)
                adapter.notifyDataSetChanged()
                kLineChartView.refreshEnd()
            }
        }
    }

    /**
     * 获取 盘口 数据
     */
    fun initDepthData(){
        // Requests depth on a background thread; missing or mistyped asks or bids are caught and
        // logged, and the panel keeps its last data.
        doAsync {
            MarketSource.instance().getDepthData(symbol, depth, length, object : MyObserver<ResultModel>() {
                override fun onSuccess(t: ResultModel) {
                    try {
                        val data = t.data
                        val asks = data["asks"] as ArrayList<ArrayList<Double>>
                        val bids = data["bids"] as ArrayList<ArrayList<Double>>
                        createDepthData(asks, bids)
                    } catch (e: Exception) {
                        Tools.printStackTrace(e)
                    }

                }
            })
        }
    }
    /**
     * 创建深度数据
     * @param asks
     * @param bids
     */
    fun createDepthData(asks: ArrayList<ArrayList<Double>>?, bids: ArrayList<ArrayList<Double>>?){
        // Nothing is drawn when either side is empty, so the panel shows its previous book.
        if (asks == null || asks.size <= 0 || bids == null || bids.size <= 0) return
        if(mKLineDepthAdapter != null ){
            mKLineDepthAdapter!!.setData(asks, bids, platformSet?.buyPoint!!)
        }
        val depthProductBeans = ArrayList<DepthDataBean>()
        val depthSelledBeans = ArrayList<DepthDataBean>()
        var depthSelledBean: DepthDataBean
        var depthProductBean: DepthDataBean
        // Each level is a pair of price and volume; ask levels go into depthProductBeans and bid
        // levels into depthSelledBeans, which setData receives bids first.
        for (i in 0 until asks.size) {
            depthSelledBean = DepthDataBean()
            depthSelledBean.setPrice(asks[i][0].toFloat())
            depthSelledBean.setVolume(asks[i][1].toFloat())
            depthProductBeans.add(depthSelledBean)
        }
        for (j in 0 until bids.size) {
            depthProductBean = DepthDataBean()
            depthProductBean.setPrice(bids[j][0].toFloat())
            depthProductBean.setVolume(bids[j][1].toFloat())
            depthSelledBeans.add(depthProductBean)
        }
        depthMapView.setData(depthSelledBeans, depthProductBeans, platformSet?.buyPoint!!)
    }


    /**
     * 获取 成交记录 数据
     */
    fun loadTransRecordData(){
            // The list is cleared when a response arrives and then rebuilt, so an empty records
            // array leaves the panel empty after notifyDataSetChanged.
            MarketSource.instance().getKlineLastTrade(symbol, "", length, object : MyObserver<WrapperResultModel>() {
                override fun onSuccess(wrapperResultModel: WrapperResultModel) {
                    mTransRecordBeans.clear()
                    val records:JSONArray? = wrapperResultModel.data.getJSONArray("records")
                    var mdPrice:Double
                    var mdNum:Double
                    var mDate:Long

                    if(records != null && records.size > 0){
                        // Walks from the last record backwards, so the newest row comes first, and
                        // keeps only indices with records.size - i <= 20. With 25 records, i runs
                        // from 24 down to 5 and gives 20 rows, while i from 4 to 0 are skipped.
                        var i = records.size
                        while (--i >= 0){
                        //最后的数据放到最前面 并且 只拿20条
                            if (records.size - i <= 20) {
                                val array2 = records.getJSONArray(i)
                                    if (array2 != null && array2.size > 0) {
                                        // Row layout is time, price, amount and a side string, in
                                        // that order.
                                        mDate = array2.getLong(0)!!
                                        mdPrice =  array2.getDouble(1)!!
                                        mdNum =  array2.getDouble(2)!!
                                        val mode = array2.getString(3)
                                        val mBuyOrSell = mode
                                        val mTransRecordBean = TransRecordBean(mDate.toLong(), mdPrice.toDouble(), mdNum.toDouble(), mBuyOrSell)
                                        mTransRecordBeans!!.add(mTransRecordBean)
                                    }
                                }
                        }
                    }
                    mKLineTransRecordAdapter?.notifyDataSetChanged()
                }
            })
    }
    //获取交易币介绍
     fun loadCoinsIntroData(){
         // The request and the response key both use the lower-cased sell coin, and appCoinRemark
         // is rendered as HTML; any missing key is caught and logged.
         MainSource.instance().getCoinMore(currencyType.toLowerCase(), object : MyObserver<ResultModel>() {
             override fun onSuccess(t: ResultModel) {
                 try {
                     val jsonObject = t.data
                     val folloMarketList = jsonObject.getJSONObject(currencyType.toLowerCase())
                     val coin_more = folloMarketList.getString("appCoinRemark")
                     tv_intro.text = Html.fromHtml(coin_more)
                 } catch (e: Exception) {
                     Tools.printStackTrace(e)
                 }
             }
         })
    }

    private fun setClickListener(){
        tv_target.setOnClickListener(this)
        iv_head_back.setOnClickListener(this)
        tv_head_title.setOnClickListener(this)
        iv_full.setOnClickListener(this)
        iv_coll.setOnClickListener(this)
        btn_buy.setOnClickListener(this)
        btn_sell.setOnClickListener(this)
    }
    /**
     * Buy and sell save symbol to ExchangeDataHandle, post the trade tab index (0 buy, 1 sell) and
     * close this screen.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_target->{
                showJszbPopWindow()
            }
            R.id.iv_head_back->{
                finish()
            }
            R.id.tv_head_title->{
                openLeftLayout()
            }
            R.id.iv_full->{
                UIHelper.showFullScreenActivity(this, symbol)

            }
            R.id.iv_coll->{
                doEditUserMarket()
            }
            R.id.btn_buy->{
                ExchangeDataHandle.setExchangeName(symbol)
                EventBusUtils.swithTransTab(0)
                finish()
            }
            R.id.btn_sell->{
                ExchangeDataHandle.setExchangeName(symbol)
                EventBusUtils.swithTransTab(1) //卖出刷新交易区界面
                finish()
            }
            else->{

            }
        }
    }

    fun openLeftLayout(){
        if (drawerLayout!!.isDrawerOpen(ll_left_menu)) {
            drawerLayout!!.closeDrawer(ll_left_menu)
        } else {
            drawerLayout!!.openDrawer(ll_left_menu)
        }
    }
    //个人中心表态刷新
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if(EventBusUtils.isRefresh_User_Market(msg)){
            initCollectionStatue()
        }else if(EventBusUtils.isSwitchSymbol(msg, ExchangeTypeDialog.exchangeType)){
            drawerLayout.closeDrawer(ll_left_menu, false)//false 是使用禁用动画
            // setData(1) takes the new symbol from ExchangeDataHandle, and since and the candle
            // list are then reset so the old pair's candles are not merged into the new chart.
            setData(1)
            since = ""
            kLineEntitys.clear()
            getKLineData()
            initDepthData()
            loadTransRecordData()
            linear_rate.marketlist()
            initCollectionStatue()
        }
    }

    /**
     * Does nothing until a config is loaded; otherwise it picks the icon from isCollected.
     */
    private fun initCollectionStatue(){
        if(platformSet != null){
            if(platformSet!!.isCollected()!!){
                iv_coll.setImageResource(R.mipmap.trans_coll_select)
            }else{
                iv_coll.setImageResource(R.mipmap.white_coll_normal)
            }
        }
    }
    /**
     * 编辑自选
     */
    private fun doEditUserMarket() {
        // Needs both a config and a login token; it sends 0 when the pair is already collected and
        // 1 otherwise, and the icon changes only when initCollectionStatue runs again.
        if(platformSet != null && Tools.isToken()){
            UserSource.instance().doEditUserMarket(symbol, if (platformSet!!.isCollected()!!) 0 else 1)
        }
    }


}
