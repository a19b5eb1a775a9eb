/*
 * Shows one market group's pairs in a list that can be filtered by a search box and sorted by
 * volume, price or rate. The group comes from the "group" argument set by newInstance.
 * initViewData loads that group's full list into list_data, then filterData rebuilds search_data
 * from it and calls sortData, which hands search_data to the adapter. Every text change and the
 * keyboard search action rerun this chain, and item clicks index into search_data, so it must
 * match the list last given to the adapter.
 */
package com.fentera.zbt.moudle.exchange.menu

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.synerel.sibi.R
import com.fentera.zbt.adapter.DrawerMarketAdapter
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.source.MarketSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BaseFragment
import kotlinx.android.synthetic.main.zbt_drawer_menu_search.*

class DrawerMenuSearch : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.zbt_drawer_menu_search
    }

    override fun getSupportSwipBack(): Boolean {
        return false
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }

    private var marketAdapter: DrawerMarketAdapter? = null


    // Group name from the arguments; "user" selects the user's saved list and any other value
    // selects an area list.
    private var group = ""
    // Unfiltered source list; search_data is the filtered, sorted copy that is passed to the
    // adapter.
    private var list_data: MutableList<MarketSetModel> = arrayListOf()
    private var search_data: MutableList<MarketSetModel> = arrayListOf()




    var type_click = 0//sort key: 0 none, 1 volume, 2 price, otherwise rate
    // Orders other than 1 and 2 leave the filtered order unchanged, and both fields take effect
    // only on the next sortData or filterData call.
    var type_count = 0//sort order: 1 descending, 2 ascending

    override fun initData() {
        group = arguments?.getString("group") ?: ""
    }

    fun isOptional(): Boolean {
        return DrawerMenuFragment.optional == group
    }

    fun isSearched(): Boolean {
        // False before the view exists, so filterData then passes the whole list through.
        return ed_search!=null&&GetText.getText(ed_search).length > 0
    }

    override fun initView() {


        initSearchListener()
        marketAdapter = DrawerMarketAdapter(activity)
        if (isOptional()) {
            marketAdapter?.typeCollection = 1
        } else {
            marketAdapter?.typeCollection = 0
        }

        marketAdapter?.setOnItemClickListener(object : DrawerMarketAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, timeInterval: String) {
                // position indexes search_data, the filtered and sorted list last passed to the
                // adapter, not list_data.
                val plats = search_data.get(position) ?: MarketSetModel()
                ExchangeDataHandle.setExchangeName(plats.name!!)
                EventBusUtils.switchSymbol(1, plats.name!!)

            }
        })
        // The divider lives in the companion object, so all instances share it and it is replaced
        // each time a page builds its view.
        DrawerMenuSearch.divider = DividerItemDecoration(_mActivity, 1)
        val drawable = ContextCompat.getDrawable(_mActivity, R.drawable.recycler_divider)
        if (drawable != null) {
            DrawerMenuSearch.divider?.setDrawable(drawable)
        }
        recycler_view?.apply {
            this.setHasFixedSize(true)
            this.addItemDecoration(divider!!)
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = marketAdapter
        }
    }

    override fun initViewData() {


        list_data = if (group == DrawerMenuFragment.optional) UserDataHandle.getUserMarketList() else HttpDataHandle.getAreaMarketList(group)
        filterData()

    }


    fun initSearchListener() {
        ed_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterData()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Consumes only the search action, filtering and closing the keyboard; other actions
        // return false so default handling proceeds.
        ed_search.setOnEditorActionListener { v, actionId, event ->
            var result = true
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    filterData()
                    hideSoftInput()
                }
                else -> result = false
            }
            result
        }

    }


    fun filterData() {

        search_data.clear()
        if (isSearched()) {

            // Case-insensitive substring match on sellCoinName: typing "bt" becomes "BT" and
            // matches a name like "btc", while entries with a null name never match.
            val search_str = GetText.getText(ed_search).toUpperCase()
            list_data.forEach {
                if (it.sellCoinName?.toUpperCase()?.contains(search_str) == true) {
                    search_data.add(it)
                }
            }
        } else {
            search_data.addAll(list_data)
        }
        sortData()
    }

    fun sortData() {
        if (type_click != 0) {
            val mPlatformSetSort = mutableListOf<Any?>()
            search_data.forEach {

                mPlatformSetSort.add(it)
            }


            when (type_count) {

                1 -> if (mPlatformSetSort.size > 1) {

                    // Descending: the key of b is compared with that of a, so with volumes a=5 and
                    // b=9 the result is positive and b sorts first.
                    mPlatformSetSort.sortWith(Comparator { a, b ->
                        var k1 = when (type_click) {
                            1 -> (b as MarketSetModel)?.getCoinVol()
                            2 -> (b as MarketSetModel)?.getPrice2()
                            else -> (b as MarketSetModel)?.getRate()
                        }
                        var k2 = when (type_click) {
                            1 -> (a as MarketSetModel)?.getCoinVol()
                            2 -> (a as MarketSetModel)?.getPrice2()
                            else -> (a as MarketSetModel)?.getRate()
                        }
                        // compareValues ranks a null key below any value, so null keys go last
                        // here and first in the ascending branch.
                        compareValues(k1, k2)
                    })
                }

                // Ascending: the same keys, compared a to b.
                2 -> if (mPlatformSetSort.size > 1) {
                    mPlatformSetSort.sortWith(Comparator { a, b ->
                        var k1 = when (type_click) {
                            1 -> (a as MarketSetModel)?.getCoinVol()
                            2 -> (a as MarketSetModel)?.getPrice2()
                            else -> (a as MarketSetModel)?.getRate()
                        }
                        var k2 = when (type_click) {
                            1 -> (b as MarketSetModel)?.getCoinVol()
                            2 -> (b as MarketSetModel)?.getPrice2()
                            else -> (b as MarketSetModel)?.getRate()
                        }
                        compareValues(k1, k2)
                    })
                }
            }
            search_data.clear()
            mPlatformSetSort.forEach { search_data.add(it as MarketSetModel) }
        }
        // Runs for every sort key, including 0, so filtering alone still updates the adapter.
        adapteSetData()

    }






    fun getMarkeData() {
        // Asks the market source for this group's data; nothing else is done with the result here.
        MarketSource.instance().getGroupMarket(group)

    }

    fun adapteNotifyData() {
        marketAdapter?.notifyDataSetChanged()
    }

    fun adapteSetData() {
        marketAdapter?.let { it.setData(search_data) }
    }



    companion object {
        private var divider: DividerItemDecoration? = null


        /**
         * The key "group" must match the one initData reads.
         */
        fun newInstance( group: String): DrawerMenuSearch {
            val args = Bundle()
            args.putString("group", group)
            val fragment = DrawerMenuSearch()
            fragment.arguments = args
            return fragment
        }
    }

}
