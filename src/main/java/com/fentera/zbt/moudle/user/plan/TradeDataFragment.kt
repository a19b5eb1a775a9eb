/*
 * Shows a paged list of trade records with pull-to-refresh and load-more, optionally filtered by a
 * time range picked from a drop-down popup. Refresh and load-more set `pageIndex` and `tag`, then
 * `queryData` sends the page, size and time range. The response callback reads `tag` to decide
 * whether to replace or append into `beanList`, which the adapter shares. Confirming a range
 * stores `startTime`/`endTime` and triggers a refresh, so every later page uses that range. `tag`
 * must be set before `queryData` runs, because the callback reads it only when the response
 * arrives.
 */
package com.fentera.zbt.moudle.user.plan

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.TradeDataAdapter
import com.fentera.zbt.bean.CtDataListBean
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.view.dialog.TimeSelectPopWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_trade_data.*
import kotlinx.android.synthetic.main.fragment_trade_data.view.*

class TradeDataFragment : BarBaseFragment(), OnRefreshLoadMoreListener {
    companion object {
        @JvmStatic
        fun newInstance(): TradeDataFragment {
            val fragment = TradeDataFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    // Created on the first toolbar-icon click and reused afterwards, so its confirm listener is
    // attached only once.
    private var timeSelectPopWindow: TimeSelectPopWindow? = null

    // Both stay empty until a range is confirmed and are sent as-is; after that they hold the
    // popup's Long values as strings.
    private var startTime = ""
    private var endTime = ""

    // Page numbers start at 1: refresh resets to 1, and load-more increments before querying.
    private var pageIndex = 1
    private var pageSize = 20
    // 0 means refresh and 1 means load-more; the response callback uses it to choose replace
    // versus append and which indicator to finish.
    private var tag = 0
    private var mAdapter: TradeDataAdapter? = null

    // The same list instance is given to the adapter, so it is cleared and refilled in place
    // rather than reassigned.
    private var beanList = mutableListOf<CtDataListBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_trade_data
    }


    override fun initData() {

    }

    override fun initView() {
        setBaseToolbar()
        tv_header_title.text = getResString(R.string.user_trade_data)
        iv_right_icon.visibility = View.VISIBLE
        iv_right_icon.setImageResource(R.mipmap.ico_tran_screen)
        iv_right_icon.setOnClickListener(this)
        mAdapter = TradeDataAdapter(_mActivity, beanList)
        view!!.recyclerview.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(_mActivity)
            it.adapter = mAdapter
        }
        view!!.smartRefreshLayout.autoRefresh()
        view!!.smartRefreshLayout.setEnableAutoLoadMore(true)
        view!!.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_right_icon -> {
                showTimeSelectPopWindow()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after page 1, load-more requests page 2; if that fails, the callback sets
        // pageIndex back to 1.
        pageIndex++
        tag = 1
        queryData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        tag = 0
        queryData()
    }

    /**
     * 查询数据
     */
    fun queryData() {
        val params = HashMap<String, String>()
        // The query type is fixed at "1"; the paging and time values come from the fields, so they
        // must be current before this call.
        params["queryType"] = "1"
        params["pageSize"] = pageSize.toString()
        params["pageIndex"] = pageIndex.toString()
        params["startTime"] = startTime
        params["endTime"] = endTime

        MainSource.instance().queryData(params, object : MyObserver<ResultModel>() {

            override fun onSuccess(t: ResultModel) {
                // On a failed result (and in onFail, a failed request) the indicator is finished and a
                // load-more gives its page back.
                if (Tools.isSuccessful(t)) {
                    val data = t.data

                    // total is the server's overall record count, compared below with the
                    // accumulated list size.
                    val total = data.getIntValue("total")
                    val list = data.getJSONArray("records").toString()
                    val ctDataListBeans = Gson().fromJson<List<CtDataListBean>>(list, object : TypeToken<List<CtDataListBean>>() {

                    }.type)

                    // A refresh re-enables load-more and clears the old rows before the first page
                    // is added.
                    if (tag == 0) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                        smartRefreshLayout.finishRefresh()
                        beanList.clear()
                    } else if (tag == 1) {
                        smartRefreshLayout.finishLoadmore()
                    }
                    beanList.addAll(ctDataListBeans)
                    mAdapter?.setListBeans(beanList)
                    mAdapter?.notifyDataSetChanged()
                    // Example: total 45 with pageSize 20 gives 20, 40, then 45 rows, and 45 >= 45
                    // disables further load-more.
                    if (beanList.size >= total)
                        smartRefreshLayout.setLoadmoreFinished(true)
                } else if (tag == 0) {
                    smartRefreshLayout.finishRefresh()
                } else if (tag == 1) {
                    pageIndex--
                    smartRefreshLayout.finishLoadmore()
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                if (tag == 0) {
                    smartRefreshLayout.finishRefresh()
                } else if (tag == 1) {
                    pageIndex--
                    smartRefreshLayout.finishLoadmore()
                }
            }
        })
    }

    /**
     * 选择时间段
     */
    private fun showTimeSelectPopWindow() {
        if (timeSelectPopWindow == null) {
            timeSelectPopWindow = TimeSelectPopWindow(_mActivity)
            timeSelectPopWindow?.setOnChildClickListener(object : TimeSelectPopWindow.OnChildClickListener {
                // Any earlier range is overwritten; autoRefresh goes through onRefresh, so results
                // restart from page 1 with the new range.
                override fun onConfirm(beginData2: Long, endData2: Long) {
                    startTime = beginData2.toString()
                    endTime = endData2.toString()
                    smartRefreshLayout.autoRefresh()
                }
            })
        }
        timeSelectPopWindow?.reSetAllData()
        // Drops down directly below ll_exchange_header with no offset.
        timeSelectPopWindow?.showAsDropDown(ll_exchange_header, 0, 0)
    }

}
