/*
 * Shows up to ten market entries picked from the market config list according to the fragment's
 * group argument, and opens the chart screen when an entry is tapped. initData reads the group,
 * and initView wires the adapter and the recycler view. initViewData fetches the list off the main
 * thread, filters it through sortData into search_data, and then hands search_data to the adapter
 * on the UI thread. A refresh-market event whose object equals this group runs the fetch again
 * while the fragment is added and visible.
 */
package com.fentera.zbt.moudle.home

import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.synerel.sibi.R
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.adapter.MarketAdapter
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BaseFragment
import kotlinx.android.synthetic.main.zbt_fragment_home_search.*
import org.jetbrains.anko.doAsync

class HomeSearch : BaseFragment() {

    private var marketAdapter: MarketAdapter? = null

    private var group: String = ""
    var list_data: MutableList<MarketSetModel>? = ArrayList()
    private var search_data: MutableList<MarketSetModel>? = ArrayList()

    private var symbol_market = ""
    private var currencyType_market = ""
    private var exchangeType_market = ""
    private var getSymbol = ""
    private var timeInterval_market: String = "1min"

    override fun getLayoutId() = R.layout.zbt_fragment_home_search

    override fun getSupportSwipBack() = false

    override fun getRigisterEventBus() = true

    override fun initData() {
        // A missing argument gives an empty group, which matches none of the cases in sortData.
        group = arguments?.getString("group")?:""
    }

    fun isOptional(): Boolean {
        return HomeFragment.optional == group
    }

    fun isSearched(): Boolean {
        return (ed_search != null && GetText.getText(ed_search).isNotEmpty())
    }

    override fun initView() {
        ll_search.visibility = View.GONE

        img_sort1.visibility = View.GONE
        img_sort2.visibility = View.GONE
        img_sort3.visibility = View.GONE

        marketAdapter = MarketAdapter(activity)
        // The optional group switches the adapter to collection type 1, and every other group uses
        // 0.
        if (isOptional()) {
            marketAdapter?.setTypeCollection(1)
        } else {
            marketAdapter?.setTypeCollection(0)
        }
        marketAdapter?.setOnItemClickListener(object : MarketAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, timeInterval: String?) {
                // The position indexes search_data, the list given to the adapter. A null list
                // falls back to an empty model.
                var plats = search_data?.get(position)?: MarketSetModel()
                var symbol_market_ls = plats.name
                UIHelper.showKDiagramActivity(activity, symbol_market_ls)
            }
        })

        // divider lives in the companion object, so all instances share one value and each call to
        // initView replaces it.
        divider = DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(_mActivity, R.drawable.recycler_divider)?.let { divider?.setDrawable(it) }

        recycler_view?.let { rv ->
            rv.setHasFixedSize(true)
            rv.addItemDecoration(divider!!)
            rv.layoutManager = LinearLayoutManager(activity)
            rv.adapter = marketAdapter
        }

        marketAdapter!!.setGroup(group)
    }


    override fun initViewData() {
        doAsync {
            list_data = HttpDataHandle.getMarketConfigList()
            // Sorting runs only when the result is not empty. For an empty or null result,
            // search_data keeps its previous contents, and those are shown again.
            list_data?.let { if (it.size > 0) sortData() }

            _mActivity.runOnUiThread {
                adapteSetData()
            }
        }
    }


    // sorts list_data for the group and keeps at most 10 matching entries
    fun sortData() {
        // list_data is sorted in place, then the first matching items, up to 10, are copied here.
        // For example, group "1" with rates 3, -1, 5 sorts to 5, 3, -1 and keeps 5 and 3, while
        // group "2" sorts to -1, 3, 5 and keeps -1.
        val mPlatformSetSort: MutableList<MarketSetModel> = ArrayList()
        when (group) {
            "0" -> {
                val list = list_data!!
                if (list.size > 1) list.sortWith(Comparator { o1, o2 ->
                    compareValues(o2.upsAndDowns, o1.upsAndDowns)
                })

                for (item in list) {
                    // The sort is descending, so positive entries come first and the ones kept are
                    // the up-to-10 largest rises.
                    if (item.upsAndDowns!! > 0 && mPlatformSetSort.size < 10) mPlatformSetSort.add(item)
                }
            }
            "1" -> {
                val list =list_data!!
                if (list.size > 1) list.sortWith(Comparator { o1, o2 ->
                    compareValues(o2.getRate(), o1.getRate())
                })

                for (item in list) {
                    if (item.getRate()!! > 0 && mPlatformSetSort.size < 10) mPlatformSetSort.add(item)
                }
            }
            "2" -> {
                val list =list_data!!
                if (list.size > 1) list.sortWith(Comparator { o1, o2 ->
                    compareValues(o1.getRate(), o2.getRate())
                })

                for (item in list) {
                    if (item.getRate()!! < 0 && mPlatformSetSort.size < 10) mPlatformSetSort.add(item)
                }
            }
        }

        // Any group other than "0", "1" or "2" leaves the temporary list empty, so search_data
        // ends up cleared.
        search_data!!.clear()
        search_data!!.addAll(mPlatformSetSort)
    }

    fun adapteNotifyData() {
        marketAdapter?.notifyDataSetChanged()
    }

    fun adapteSetData() {
        marketAdapter?.setData(search_data)
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        var obj = msg.obj
        var obj1: String?
        obj1 = obj as? String
        // A message object that is not a String becomes null here and never equals the group, so
        // such events are ignored.
        if (EventBusUtils.isRefreshMarketData(msg) && isAdded && isSupportVisible && obj1 == group) {
            initViewData()
        }
    }

    companion object {
        private var divider: DividerItemDecoration? = null

        fun newInstance(group: String): HomeSearch {
            val args = Bundle()
            args.putString("group", group)
            val fragment = HomeSearch()
            fragment.arguments = args
            return fragment
        }
    }
}
