/*
 * Shows one market group's trading pairs in a refreshable list that can be filtered by a search
 * box and sorted by three header columns. Entries are loaded into list_data either from the user's
 * saved list or from the cached area market list. filterData then copies the matching entries into
 * search_data, sortData reorders them, and adapteSetData hands search_data to the adapter. Every
 * search keystroke, search key press and header click re-runs that same filter, sort and display
 * chain. Event-bus messages carrying a group name trigger a network fetch, a full rebuild or a
 * plain adapter redraw, and pull-to-refresh requests new data for this group.
 */
package com.fentera.zbt.moudle.market

import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.EditTextWithDelete
import com.fentera.zbt.adapter.MarketAdapter
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MarketSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BaseFragment
import kotlin.comparisons.compareValues

/**
 * The fragment is registered as the refresh listener and as the click listener for the three sort
 * headers.
 */
class MarketSearch : BaseFragment(), OnRefreshListener {
    /**
     * Created in initView, so every use goes through ?. and does nothing before the view is set
     * up.
     */
    private var marketAdapter: MarketAdapter? = null
    //当前点击是第几列  默认是0
    var type_click = 0
    //排序次数
    var type_count = 0
    /**
     * Compared with MarketFragment.optional to pick the data source, and with the group name
     * carried by event-bus messages.
     */
    private var group = ""
    /**
     * Used only for non-optional groups, where an entry is kept only when its group equals this
     * value.
     */
    private var areaType = 1
    private var list_data: MutableList<MarketSetModel>? =
        ArrayList<MarketSetModel>()//接口获取的所有的列表数据
    private var search_data: MutableList<MarketSetModel>? =
        ArrayList<MarketSetModel>()//页面展示的列表数据
    private var symbol_market = ""
    private var currencyType_market = ""
    private var exchangeType_market = ""
    private var getSymbol = ""
    private var timeInterval_market = "1min"

    override fun getLayoutId(): Int = R.layout.zbt_fragment_market_search
    companion object {
        /**
         * Lives in the companion, so one decoration reference is shared by every instance and is
         * replaced each time initView runs.
         */
        private var divider: DividerItemDecoration? = null
        /**
         * initData reads the arguments back under the same "group" and "areaType" keys.
         */
        fun newInstance(group: String, areaType: Int): MarketSearch {
            val args = Bundle()
            args.putString("group", group)
            args.putInt("areaType", areaType)
            val fragment = MarketSearch()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getSupportSwipBack(): Boolean {
        return false
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }

    override fun initData() {
        // Missing arguments fall back to an empty group and area type 1.
        group = arguments?.getString("group") ?: ""
        areaType = arguments?.getInt("areaType") ?: 1
    }

    //判读是不是自选
    fun isOptional(): Boolean {
        return MarketFragment.optional == group
    }

    //判读是不是搜索
    fun isSearched(): Boolean {
        // Returns true only when the search box is found and its text is non-empty. Before the
        // view exists it returns false, so filterData shows every entry.
        return view?.findViewById<EditTextWithDelete>(R.id.ed_search) != null && GetText.getText(
            view?.findViewById<EditTextWithDelete>(R.id.ed_search)
        ).length > 0
    }


    override fun initView() {
        // The listener is attached here because it finds the search box through view, which exists
        // only once the layout is inflated.
        initSearchListener()
        // Load-more is switched off, so pull-to-refresh is the only gesture this layout handles.
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            ?.setOnRefreshListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_1)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_2)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_3)?.setOnClickListener(this)


        marketAdapter = MarketAdapter(activity)
        // The optional group gets collection type 1 and every other group gets 0.
        if (isOptional()) {
            marketAdapter?.setTypeCollection(1)
        } else {
            marketAdapter?.setTypeCollection(0)
        }
        marketAdapter?.setOnItemClickListener(object : MarketAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, timeInterval: String?) {
                // Position indexes search_data, the filtered and sorted list, not list_data.
                val plats = search_data?.get(position) ?: MarketSetModel()
                val symbol_market_ls = plats.name
                //币对详情
                UIHelper.showKDiagramActivity(activity, symbol_market_ls)
            }
        })
        divider = DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL)
        var drawable = ContextCompat.getDrawable(_mActivity, R.drawable.recycler_divider)
        if (drawable != null && divider != null) {
            divider?.setDrawable(drawable)
        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.apply {
            setHasFixedSize(true)
            // The non-null assertion relies on divider having just been assigned above.
            addItemDecoration(divider!!)
            layoutManager = LinearLayoutManager(activity)
            adapter = marketAdapter
        }
    }

    override fun initViewData() {
        // Clearing first stops the append branch below from duplicating entries on repeated calls.
        list_data?.clear()
        if (group == MarketFragment.optional) {
            // For the optional group, list_data is replaced by the returned list instead of being
            // filled.
            list_data = UserDataHandle.getUserMarketList()
        } else {
            HttpDataHandle.getAreaMarketList(group)?.forEach {
                // Entries with a null group are skipped.
                if (it.group != null && it.group!!.equals(areaType)) {
                    list_data?.add(it)
                }
            }
        }
        filterData()
    }


    /**
     * 监听搜索框
     */
    fun initSearchListener() {
        view?.findViewById<EditTextWithDelete>(R.id.ed_search)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Filtering runs on every text change, so typing or deleting one character rebuilds
            // and re-sorts the list at once.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterData()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        view?.findViewById<EditTextWithDelete>(R.id.ed_search)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterData()
                hideSoftInput()
            }
            // Returns true only for the search action, which consumes it; other editor actions
            // fall through to default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    fun filterData() {
        // Rebuilt from list_data on every call, so no stale entries from an earlier query remain.
        search_data?.clear()

        if (isSearched()) {
            // The query and each coin name are both upper-cased, which makes matching
            // case-insensitive. For example, "ab" becomes "AB" and matches the coin name "XAB".
            val search_str = GetText.getText(view?.findViewById<EditTextWithDelete>(R.id.ed_search)).toUpperCase()
            //搜索编辑框有值，判断市场列表中是否有符合搜索条件的币对名
            list_data?.forEach {
                // A null coin name becomes an empty string, and isSearched guarantees a non-empty
                // query, so such entries never match.
                val symbol = it.sellCoinName?.toUpperCase() ?: ""
                if (symbol.contains(search_str)) {
                    //从币名中找到
                    search_data?.add(it)
                }
            }
        } else search_data?.addAll(list_data!!)
        // Sorting always follows filtering, so the chosen column order is kept across new
        // searches.
        sortData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each header passes its column number and its own arrow icon.
            R.id.ll_1 -> sortClick(1, view?.findViewById<ImageView>(R.id.img_sort1)!!)
            R.id.ll_2 -> sortClick(2, view?.findViewById<ImageView>(R.id.img_sort2)!!)
            R.id.ll_3 -> sortClick(3, view?.findViewById<ImageView>(R.id.img_sort3)!!)
        }
    }

    /**
     * Runs a three-state cycle per column. The first click on column 2 sets click 2 and count 1
     * (descending). A second click sets count 2 (ascending). A third click resets both to 0
     * (original order). Clicking a different column at any point starts that column at count 1.
     */
    fun sortClick(type: Int, img_sort: ImageView) {
        if (type_click == type) {
            //如同一个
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
        // All arrows are reset first so only the active column shows one. When the count returns
        // to 0, no case below matches and all arrows stay neutral.
        view?.findViewById<ImageView>(R.id.img_sort1)?.setImageResource(R.mipmap.ico_market_sort_0)
        view?.findViewById<ImageView>(R.id.img_sort2)?.setImageResource(R.mipmap.ico_market_sort_0)
        view?.findViewById<ImageView>(R.id.img_sort3)?.setImageResource(R.mipmap.ico_market_sort_0)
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

    //搜索结束后需要调用排序
    fun sortData() {


        // type_click 0 means no column sort is active.
        if (type_click != 0) {
            var mPlatformSetSort = ArrayList<MarketSetModel>()
            search_data!!.forEach {
                mPlatformSetSort.add(it)
            }
            when (type_count) {
                1 -> {
                    // Lists with zero or one entry need no sorting.
                    if (mPlatformSetSort.size > 1) {
                        mPlatformSetSort.sortWith(object : Comparator<MarketSetModel> {
                            override fun compare(
                                a: MarketSetModel,
                                b: MarketSetModel
                            ): Int {
                                // Passing b's value before a's gives descending order, so volumes
                                // 5, 9, 2 become 9, 5, 2. compareValues treats null as lower than
                                // any value, so null values end up last here. Column 1 uses
                                // getCoinVol, column 2 uses getPrice2, and any other column uses
                                // getRate.
                                return compareValues(
                                    when (type_click) {
                                        1 -> b.getCoinVol()
                                        2 -> b.getPrice2()
                                        else -> b.getRate()
                                    },
                                    when (type_click) {
                                        1 -> a.getCoinVol()
                                        2 -> a.getPrice2()
                                        else -> a.getRate()
                                    }
                                )
                            }
                        })
                    }

                }
                2 -> {
                    if (mPlatformSetSort.size > 1) {
                        mPlatformSetSort.sortWith(object : Comparator<MarketSetModel> {
                            override fun compare(
                                a: MarketSetModel,
                                b: MarketSetModel
                            ): Int {
                                // Passing a's value before b's gives ascending order, so 5, 9, 2
                                // becomes 2, 5, 9 and null values come first.
                                return compareValues(
                                    when (type_click) {
                                        1 -> a.getCoinVol()
                                        2 -> a.getPrice2()
                                        else -> a.getRate()
                                    },
                                    when (type_click) {
                                        1 -> b.getCoinVol()
                                        2 -> b.getPrice2()
                                        else -> b.getRate()
                                    }
                                )
                            }
                        })
                    }
                }
            }
            // The same search_data list object is kept; only its contents are replaced with the
            // sorted copy.
            search_data!!.clear()
            search_data!!.addAll(mPlatformSetSort)

        } else {
            //按数据中原始的排序
            var mPlatformSetSort = ArrayList<MarketSetModel>()
            search_data!!.forEach {
                mPlatformSetSort.add(it)
            }
            if (mPlatformSetSort.size > 1) {
                mPlatformSetSort.sortWith(object : Comparator<MarketSetModel> {
                    override fun compare(a: MarketSetModel, b: MarketSetModel): Int {
                        // Restores the data's own order by ascending sort field. sortWith is
                        // stable, so entries with equal sort values keep their filtered order.
                        return compareValues(a.sort, b.sort)
                    }
                })
            }
            search_data!!.clear()
            search_data!!.addAll(mPlatformSetSort)
        }
        adapteSetData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // The fetch result is not awaited here.
        getMarkeData()
        // The spinner closes after a fixed 2000 ms, whether or not the fetch has finished.
        refreshLayout?.layout?.postDelayed({
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
        }, 2000)

    }

    /**
     * 获取币种行情
     */
    fun getMarkeData() {
        MarketSource.instance().getGroupMarket(group)
    }

    /**
     * Redraws the adapter's current data without filtering or sorting again.
     */
    fun adapteNotifyData() {
        marketAdapter?.notifyDataSetChanged()
    }

    fun adapteSetData() {
        marketAdapter?.setData(search_data)
    }


    /**
     * K线图数据
     *
     */
    fun indexMarketChart(
        symbol: String,
        currencyType: String,
        exchangeType: String,
        mChartTimeInterval: String
    ) {
        val mNext1 =
            object : MyObserver<ResultModel>() {
                override fun onSuccess(resultModel: ResultModel) {
                    try {
                        // A missing or differently shaped "records" value throws here and is
                        // caught below, so no chart entry is stored for it.
                        val records = resultModel.data["records"] as ArrayList<ArrayList<Double>>
                        val dataString = Tools.toString(records)
                        if (dataString != null) {
                            // The key joins the symbol and interval with an underscore. For
                            // example, "XYZ" and "1min" give "XYZ_1min".
                            marketAdapter?.putChartMap(symbol + "_" + mChartTimeInterval, dataString)
                        }
                    } catch (e: Exception) {
                        Tools.debugLog(e)
                    }
                }
            }
        MarketSource.instance().getChartData(symbol, mChartTimeInterval, "", mNext1)
    }


    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        val obj = msg.obj
        // This local group shadows the field and is null when obj is not a String; this.group
        // refers to the field.
        val group = obj as? String
        // isAdded skips messages that arrive while the fragment is not attached.
        if (EventBusUtils.isGetMarketData(msg) && isAdded && group == this.group) {
            getMarkeData()
        }
        if (EventBusUtils.isRefreshMarketData(msg) && isAdded) {
            // A refresh for the all-market group rebuilds this list from cached data, whatever
            // this fragment's own group is.
            if (group == MarketFragment.market_all) {
                initViewData()
            }
            if (group == this.group) {
                // A refresh for this fragment's own group only redraws the rows, without filtering
                // or sorting again.
                adapteNotifyData()
            }
        }
        if (EventBusUtils.isRefresh_User_Market(msg) && isAdded) {
            // A change to the user's market list rebuilds the list for every attached instance.
            initViewData()
        }
    }

}
