/*
 * Shows the trading pairs of one exchange area, or the user's collected pairs when the area is
 * "optional", as a list that can be filtered by typed currency and sorted by one of three columns.
 * Pairs are loaded from local DAOs into mPlatformSets. filterData copies them into
 * mPlatformSetSearch, sortData reorders that list, and the result is handed to MarketAdapter.
 * Event-bus refresh messages trigger ticker requests whose results are stored in MarketTickerDao
 * before the adapter is redrawn. A selected pair also has its minute chart refetched and cached in
 * the adapter. Sort state lives in type_click and type_count, which sortClick cycles and sortData
 * reads.
 */
package com.synerel.sibi.fragment.market

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.ImageView
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.adapters.MarketAdapter
import com.synerel.sibi.dao.CollectionDao
import com.synerel.sibi.dao.MarketTickerDao
import com.synerel.sibi.dao.PlatformSetDao
import com.synerel.sibi.entity.ChartData
import com.synerel.sibi.entity.MarketDataListResult
import com.synerel.sibi.entity.PlatformSet
import com.synerel.sibi.entity.TickerData
import com.synerel.sibi.fragment.BaseKotlinFragment
import com.synerel.sibi.fragment.MarketFragment
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.SubscriberOnNextListener2
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper

import kotlinx.android.synthetic.main.zbt_fragment_market_search.*

/**
 * 行情搜索
 */
class MarketSearch : BaseKotlinFragment(),View.OnClickListener {
    private var marketAdapter: MarketAdapter? = null
    private var mActivity: Activity? = null
    // Area key from the arguments; the value "optional" switches to collected pairs, and
    // getMessage compares refresh messages against it.
    private var type_exchangeType: String=""
    // Full pair list for the area; filterData only copies from it and never changes it.
    private var mPlatformSets: List<PlatformSet> = ArrayList()
    // Filtered and sorted copy of mPlatformSets that is given to the adapter; item clicks index
    // into it by position.
    private var mPlatformSetSearch: MutableList<PlatformSet> = ArrayList()
    private var mOnNext: SubscriberOnNextListener2<MarketDataListResult>? = null//今日行情
    // 0 means unsorted; 1, 2 and 3 sort by volume, price and change.
    var type_click: Int = 0//点击类别
    // 1 sorts descending and 2 ascending; it only matters while type_click is not 0.
    var type_count: Int = 0//点击次数
    // Symbol of the pair whose chart was opened from its info row; empty means no chart is
    // refreshed.
    private var symbol_market: String = ""
    private var currencyType_market: String = ""
    private var exchangeType_market: String = ""
    private var getSymbol: String = ""//逗号返回多个交易对名称
    private var timeInterval_market: Int = 60//分钟线周期
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zbt_fragment_market_search, container, false)
    }

    override fun initData() {
        mActivity = activity
        // Requires arguments holding an exchangeType, which getInstance supplies.
        type_exchangeType = arguments!!.getString("exchangeType")
        getPlatformSets()
    }

    override fun initView() {
        initSearchListener()
        ll_1.setOnClickListener(this)
        ll_2.setOnClickListener(this)
        ll_3.setOnClickListener(this)
        marketAdapter = MarketAdapter(mActivity)
        if (isOptional()){
            marketAdapter?.setTypeCollection(1)
        }else{
            marketAdapter?.setTypeCollection(0)
        }
        marketAdapter?.setOnItemClickListener(object : MarketAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, timeInterval: Int) {
                val plats = mPlatformSetSearch[position]
                var symbol_market_ls = plats.symbol
                // A null view is the adapter asking for a chart at a new interval; the interval is
                // kept so later refreshes of the selected pair use it.
                if (view == null) {
                    timeInterval_market = timeInterval
                    indexMarketChart(plats.symbol, plats.currencyType, plats.exchangeType, timeInterval_market)
                } else {
                    when (view.id) {
                        R.id.linechart, R.id.ll_transaction -> {//点击去行情详情
                            UIHelper.showKDiagramActivity(activity, symbol_market_ls)
                        }

                        // Selecting a pair's info row records it in both the adapter and the
                        // fragment, so dynamicViewData keeps fetching its chart with the stored
                        // currency and exchange types.
                        R.id.ll_market_info -> {
                            marketAdapter?.symbol_market = symbol_market_ls
                            symbol_market = marketAdapter?.symbol_market ?: ""
                            if (symbol_market?.length!! > 0) {
                                currencyType_market = plats.currencyType
                                exchangeType_market = plats.exchangeType
                                indexMarketChart(plats.symbol, plats.currencyType, plats.exchangeType, timeInterval_market)
                            }
                        }

                        R.id.ll_zx -> {//编辑自选
                            MarketFragment.doEditUserMarket(plats)
                        }

                        R.id.ll_price_reminding -> {
                            UIHelper.showPriceReminding(activity, symbol_market_ls)
                        }
                    }
                }
            }
        })
        marketAdapter?.setData(mPlatformSetSearch)//初始化获取默认数据

        recycler_view.setHasFixedSize(true)
        divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        mActivity?.let { activity ->
            ContextCompat.getDrawable(activity, R.drawable.recycler_divider)?.let {
                divider?.setDrawable(it)
            }
        }
        recycler_view.addItemDecoration(divider!!)
        recycler_view.layoutManager = LinearLayoutManager(mActivity)
        recycler_view.adapter = marketAdapter
        // Shared by both ticker requests in getTickerData; tickers are stored per symbol in
        // MarketTickerDao and the adapter is only redrawn, without a new list.
        mOnNext = object : SubscriberOnNextListener2<MarketDataListResult> {
            override fun onNext(resultData: MarketDataListResult?) {
                if (resultData != null && resultData.isSuc()) {
                    val dataList = resultData.getDatas()
                    val tickerDatas = ArrayList<TickerData>()
                    for (btc123 in dataList) {
                        val tickerData = btc123.getTicker()
                        tickerData.symbol = btc123.getSymbol()
                        tickerDatas.add(tickerData)//初始化全量的tickerData  数据
                    }
                    // An empty result leaves the stored tickers untouched.
                    if (tickerDatas.size > 0) {
                        MarketTickerDao.getInstance().setMarketTicker(tickerDatas)
                    }
                    adapteNotifyData()//刷新view
                }
            }

        }
    }

    /**
     * 搜索条件改变监听
     */
    fun initSearchListener() {
        ed_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each keystroke refilters and resorts the whole list.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterData()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        ed_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // Returning true consumes the search action; any other action falls through to
                    // default handling.
                    IME_ACTION_SEARCH -> {
                        filterData()
                        Tools.hideSoftInput(activity)
                        return true
                    }
                }
                return false
            }

        })

    }

    /**
     * 动态请求数据刷新view
     */
    fun dynamicViewData() {
        getTickerData()
        // The chart is refetched only after a pair has been selected through its info row.
        if (symbol_market?.length!! > 0) {
            indexMarketChart(symbol_market, currencyType_market, exchangeType_market, timeInterval_market)
        }
    }

    /**
     * 平台所有的交易对
     */
    fun getPlatformSets() {
        if ("optional" == type_exchangeType) {//自选交易对

            val collectionList = CollectionDao.getInstance().getMarketCollection()

            // A set drops duplicate symbols from the collection.
            val symbolSet = HashSet<String>()
            collectionList?.forEach {
                symbolSet.add(it.symbol)
            }

            // With nothing collected, the default pair is used as the only symbol for the query.
            if (symbolSet.isEmpty()) {
                symbolSet.add(DEFAULT_SYMBOL_ZBQC)
            }
            mPlatformSets = CollectionDao.getInstance().getMarketOptional(symbolSet.toTypedArray())
        } else {//指定区域
            mPlatformSets = PlatformSetDao.getInstance().getXsChbtc(type_exchangeType)
        }
        filterData()
    }

    /**
     * adapter刷新view
     */
    fun adapteNotifyData() {
        marketAdapter?.notifyDataSetChanged()
    }

    /**
     * adapter刷新数据
     */
    fun adapteSetData() {
        marketAdapter?.setData(mPlatformSetSearch)
    }

    /**
     * 搜索过滤
     */
    fun filterData() {
        mPlatformSetSearch.clear()
        if (isSearched()) {
            // Matching is a case-insensitive substring test on currencyType only; for example,
            // typing "bt" matches currency "BTC" regardless of the pair's symbol.
            val search_str = getText(ed_search).toUpperCase()
            mPlatformSets.forEach {
                val currencyType_ls = it.currencyType.toUpperCase()
                if (currencyType_ls.contains(search_str)) {
                    mPlatformSetSearch.add(it)
                }
            }
        } else {//添加默认数据
            mPlatformSetSearch.addAll(mPlatformSets)
        }
        sortData()//调整排序
    }

    /**
     * 排序数据
     */
    fun sortData() {
        // ZB pairs keep their filtered order and are always placed before the sorted rest; with
        // type_click 0, the filtered order is shown unchanged.
        if (type_click != 0) {
            val mPlatformSetSort = ArrayList<PlatformSet>()
            val mPlatformSetSort_ls = ArrayList<PlatformSet>()
            mPlatformSetSearch.forEach {
                if (it.currencyType != "ZB") {
                    mPlatformSetSort.add(it)
                } else {
                    mPlatformSetSort_ls.add(it)
                }
            }

            when (type_count) {
                1 -> {
                    if (mPlatformSetSort.size > 1) {
                        mPlatformSetSort.sortByDescending {
                            when (type_click) {
                                // Keys follow the column numbers from onClick: 1 volume, 2 price,
                                // 3 change.
                                1 -> it.volume
                                2 -> it.price
                                else -> it.change
                            }
                        }
                    }
                }

                2 -> {
                    if (mPlatformSetSort.size > 1) {
                        mPlatformSetSort.sortBy {
                            when (type_click) {
                                1 -> it.volume
                                2 -> it.price
                                else -> it.change
                            }
                        }
                    }
                }
            }
            mPlatformSetSearch.clear()
            mPlatformSetSearch.addAll(mPlatformSetSort_ls)//把zb加到最前面
            mPlatformSetSearch.addAll(mPlatformSetSort)
        }

        // Runs in every case, so the adapter always receives the refreshed list.
        adapteSetData()
    }

    /**
     * 是否自选
     */
    fun isOptional(): Boolean {
        return "optional" == type_exchangeType
    }

    /**
     * 是否有输入
     */
    fun isSearched(): Boolean {
        // Null-safe, so a call after the view is gone, or with null text, counts as no search.
        return ed_search?.run {
            getText(ed_search)?.run {
                length > 0
            } ?: run {
                false
            }
        } ?: run {
            false
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        when {
            EventBusUtils.isRefreshMarketDatan(msg) -> {
                // Only the fragment whose area equals the message's object refreshes.
                if (msg.obj.toString() == type_exchangeType) {
                    dynamicViewData()
                }
            }
            EventBusUtils.isRefreshMarketCollection(msg) -> {
                // In optional mode the collection decides which pairs are listed, so the list is
                // rebuilt; elsewhere it stays and is only redrawn.
                if (isOptional()) getPlatformSets() else adapteNotifyData()//刷新view
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_1 -> sortClick(1, img_sort1)
            R.id.ll_2 -> sortClick(2, img_sort2)
            R.id.ll_3 -> sortClick(3, img_sort3)
        }
    }

    /**
     * 点击排序监听
     */
    fun sortClick(type: Int, img_sort: ImageView) {
        // Clicking the same column steps from descending to ascending and then back to unsorted;
        // another column starts at descending. Example: three clicks on ll_2 give (2,1) price
        // descending, (2,2) price ascending, then (0,0) original order.
        if (type_click == type) {
            if (type_count < 2) {
                type_count++
            } else {
                type_click = 0
                type_count = 0
            }
        } else {
            type_click = type
            type_count = 1
        }
        // All icons are reset first, so after the third click no icon shows a direction.
        img_sort1.setImageResource(R.mipmap.ico_market_sort_0)
        img_sort2.setImageResource(R.mipmap.ico_market_sort_0)
        img_sort3.setImageResource(R.mipmap.ico_market_sort_0)
        when (type_count) {
            1 -> {
                img_sort.setImageResource(R.mipmap.ico_market_sort_1)
            }
            2 -> {
                img_sort.setImageResource(R.mipmap.ico_market_sort_2)
            }
        }
        filterData()
    }

    /**
     * 全量的ticker数据
     */
    fun getTickerData() {
        // In optional or search mode only the listed pairs are requested, joined by commas, so
        // symbols a, b and c become "a,b,c"; an empty list sends no request. Otherwise tickers for
        // the whole area are requested.
        if (isOptional() || isSearched()) {//自选或者查询状态返回数组扎数据
            getSymbol = ""//组装code
            mPlatformSetSearch.forEach {
                getSymbol = if ("" == getSymbol) it.symbol else "$getSymbol,${it.symbol}"//逗号隔开
            }
            if (getSymbol.length == 0) return
            HttpMethods.getInstanceTicker().getTickerArray(ProgressSubscriber2(mOnNext, activity, false, false),
                    getSymbol)//交易对tickers
        } else {
            HttpMethods.getInstanceTicker().getTickersByArea(ProgressSubscriber2(mOnNext, activity, false, false),
                    type_exchangeType)//交易对tickers
        }
    }

    /***
     * 获取分钟K线图
     */
    fun indexMarketChart(symbol: String, currencyType: String, exchangeType: String, mChartTimeInterval: Int) {
        // Parameters go in a fixed order: currency type, exchange type, interval, then the
        // constant 76.
        val list = ArrayList<String>()
        list.add(currencyType)
        list.add(exchangeType)
        list.add(mChartTimeInterval.toString())
        list.add("76")

        val onNext1 = object : SubscriberOnNextListener2<ChartData> {
            override fun onNext(chartData: ChartData) {
                // Charts are cached under symbol and interval, e.g. "abc_60" for interval 60, so
                // different intervals of one pair stay apart.
                marketAdapter?.putChartMap(symbol + "_" + mChartTimeInterval, chartData.chartData)//更新分钟线
            }
        }
        HttpMethods.getInstanceTrans().indexMarketChart(ProgressSubscriber2(onNext1, activity, false, false),
                list)//交易对K线数据图
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later callbacks then reach no adapter, because every adapter call here is null-safe.
        marketAdapter = null
        mActivity = null
    }

    companion object {
        var DEFAULT_SYMBOL_ZBQC = "zbzbqc"//默认zbqc
            private set

        /**
         * Held in the companion, so every instance shares it and each initView replaces it.
         */
        private var divider: DividerItemDecoration? = null
        /**
         * Factory that stores the area in the arguments that initData reads.
         */
        fun getInstance(exchangeType_ls: String): MarketSearch {
            val zb_instance = MarketSearch()
            val bundle = Bundle()
            bundle.putString("exchangeType", exchangeType_ls)
            zb_instance.setArguments(bundle)
            return zb_instance
        }

    }
}
