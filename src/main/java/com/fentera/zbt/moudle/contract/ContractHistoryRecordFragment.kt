/*
 * Shows a paged list of contract entrust records for one market, passed in through newInstance.
 * initData reads the market, and initView binds the RecyclerView to an adapter backed by dataList,
 * starts a refresh and registers refresh and load-more listeners that set page and tag before
 * calling getRecord. getRecord sends market, page, status and types to ContractApiSource, and its
 * onSuccess replaces or appends to dataList according to tag, then turns off load-more once the
 * server's total is reached. Each of the three header labels opens a bottom popup that is created
 * on first use.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.fentera.zbt.adapter.ContractRecordAdapter
import com.fentera.zbt.bean.ContractEntrustRecordBean
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.view.dialog.ContractBuyAndSellTypePopupWindow
import com.fentera.zbt.view.dialog.ContractMarketPopupWindow
import com.fentera.zbt.view.dialog.ContractStatusPopupWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import org.jetbrains.anko.doAsync

class ContractHistoryRecordFragment : BarBaseFragment() {

    companion object {
        /**
         * Stores the market under the "market" key that initData reads back with a non-null
         * assertion, so an instance made without these arguments fails there.
         */
        fun newInstance(market: String): ContractHistoryRecordFragment {
            val fragment = ContractHistoryRecordFragment()
            val args = Bundle()
            args.putString("market", market)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built over dataList itself, so clearing or adding to that list changes what the adapter
     * holds.
     */
    internal var recordAdapter: ContractRecordAdapter? = null
    // 0 = refresh, 1 = load more
    internal var tag: Int = 0
    /**
     * Sent as the types argument of every request, and this class never assigns it.
     */
    internal var types: Int = 0
    internal var dataList: MutableList<ContractEntrustRecordBean> = ArrayList()
    /**
     * One-based page: a refresh resets it to 1, and each load-more increments it before
     * requesting.
     */
    internal var page = 1
    /**
     * Sent as the status argument of every request, and this class never assigns it.
     */
    internal var status = 3
    internal var market = ""
    /**
     * Each popup is null until its label is first tapped, and is then kept and shown again.
     */
    private var marketPopupWindow: ContractMarketPopupWindow? = null
    private var buyAndSellTypePopupWindow: ContractBuyAndSellTypePopupWindow? = null
    private var statusPopupWindow: ContractStatusPopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract_history_record
    }

    override fun initData() {
        market = arguments!!.getString("market")
    }

    override fun initView() {
        setBaseToolbar()
        view!!.findViewById<TextView>(R.id.tv_header_title).text = getResString(R.string.safety_lsyhk)
        recordAdapter = ContractRecordAdapter(dataList)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(_mActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = recordAdapter

        view!!.findViewById<TextView>(R.id.tv_market).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_type).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_status).setOnClickListener(this)

        // Auto load-more fires onLoadMore by itself when the list is scrolled to its end.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableAutoLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request, so after a refresh of page 1 the first
                // load-more asks for page 2; tag 1 makes onSuccess append.
                page++
                tag = 1
                getRecord()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 with tag 0 makes onSuccess clear dataList before adding, so a refresh
                // replaces the list instead of extending it.
                page = 1
                tag = 0
                getRecord()
            }

        })
    }

     fun getRecord(){
        doAsync {
            // This request runs inside doAsync, and onSuccess returns early if the fragment
            // has no view by the time the response arrives.
            ContractApiSource.instance().getCurrentEntrustsList(market,page,status,types,object : ContractObserver<RespModel>() {
                override fun onSuccess(t: RespModel) {
                    // The later steps all reach views through view!!, so without this check a late
                    // response would throw.
                    if (view == null) return
                    val list: MutableList<ContractEntrustRecordBean> = ArrayList()
                    // total counts every matching record on the server, not just this page, and is
                    // compared with dataList.size below.
                    val total = t.data.getInteger("total")
                    val jsonList: JSONArray = t.data.getJSONArray("list")

                    // Each array element is read by index into a ContractEntrustRecordBean; an
                    // empty array leaves list empty.
                    jsonList.forEachIndexed { index, any ->
                        list.add(jsonList.getObject(index,ContractEntrustRecordBean::class.java))
                    }

                    if(tag == 0){
                        // Re-enables load-more, which an earlier end of data may have turned off.
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(false)
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        dataList.clear()

                        // The no-data image is updated only on refresh, so a load-more that
                        // returns nothing leaves it as it was.
                        if (list.size == 0) {
                            view!!.findViewById<ImageView>(R.id.noDataIv).visibility = View.VISIBLE
                        } else {
                            view!!.findViewById<ImageView>(R.id.noDataIv).visibility = View.GONE
                        }
                    }else if(tag == 1){
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                    }

                    // Runs after any clear: on refresh dataList holds only the new page, and on
                    // load-more it grows, e.g. from 20 to 40.
                    dataList.addAll(list)
                    recordAdapter?.setNewData(market, dataList)

                    val size = dataList.size
                    // For example, with total 45 and pages of 20, sizes go 20, 40, 45 and
                    // load-more is turned off after the third page.
                    if (size >= total) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(true)
                    }
                }
            })
        }
    }

    /**
     * Sends taps on the three header labels to their popups; other ids only reach the base
     * handler.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_market -> showContractMarketPop()
            R.id.tv_type -> showContractBuyAndSellTypePop()
            R.id.tv_status -> showContractStatusPop()
        }
    }

    fun showContractMarketPop() {
        if (marketPopupWindow == null) {
            marketPopupWindow = ContractMarketPopupWindow(_mActivity, object : ContractMarketPopupWindow.OnItemClickListener {
                override fun onSelect(bean: ContractMarketBean) {

                }
            })
        }
        if (marketPopupWindow != null) {
            // Shown at the bottom of the root layout; the selection callback above does nothing.
            marketPopupWindow!!.showAtLocation(view!!.findViewById<LinearLayout>(R.id.rootView), Gravity.BOTTOM, 0, 0)
        }
    }

    fun showContractBuyAndSellTypePop() {
        if (buyAndSellTypePopupWindow == null) {
            buyAndSellTypePopupWindow = ContractBuyAndSellTypePopupWindow(_mActivity, object : ContractBuyAndSellTypePopupWindow.OnItemClickListener {
                override fun onSelect(type: Int) {

                }
            })
        }
        if (buyAndSellTypePopupWindow != null) {
            buyAndSellTypePopupWindow!!.showAtLocation(view!!.findViewById<LinearLayout>(R.id.rootView), Gravity.BOTTOM, 0, 0)
        }
    }

    fun showContractStatusPop() {
        if (statusPopupWindow == null) {
            statusPopupWindow = ContractStatusPopupWindow(_mActivity, object : ContractStatusPopupWindow.OnItemClickListener {
                override fun onSelect(type: Int) {

                }
            })
        }
        if (statusPopupWindow != null) {
            statusPopupWindow!!.showAtLocation(view!!.findViewById<LinearLayout>(R.id.rootView), Gravity.BOTTOM, 0, 0)
        }
    }

}
