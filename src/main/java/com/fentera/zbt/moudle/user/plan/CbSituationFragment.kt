/*
 * Shows a header sum passed in through newInstance, and below it a paged list of held-fund records
 * fetched from MainSource with queryType 1, 20 per page. Pull-to-refresh reloads page 1 and
 * replaces the list, while load-more appends the next page. The tag field records which kind of
 * request is pending, so the shared callback knows whether to clear the list and which
 * SmartRefreshLayout animation to finish. beanList is the same instance the adapter displays, so
 * it is changed in place and then notified.
 */
package com.fentera.zbt.moudle.user.plan

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.CbSituationAdapter
import com.fentera.zbt.bean.CbSituationBean
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.utils.Utils
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import java.util.ArrayList
import java.util.HashMap

/**
 * 持币情况
 */
class CbSituationFragment : BarBaseFragment(), OnRefreshLoadMoreListener {

    companion object {

        fun newInstance(total : Double): CbSituationFragment {
            val fragment = CbSituationFragment()
            val bundle = Bundle().apply {
                putDouble("total", total)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mAdapter: CbSituationAdapter? = null
    private var tag: Int = 0
    private var total: Double = 0.0
    private var pageIndex: Int = 1
    private var pageSize: Int = 20
    private var beanList: MutableList<CbSituationBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_cb_situation
    }

    override fun initData() {
        // arguments must be set, as newInstance does, or this throws; a missing "total" key gives
        // 0.0.
        total = arguments!!.getDouble("total" , 0.0)
    }

    override fun initView() {
        setBaseToolbar()
        view!!.findViewById<TextView>(R.id.tv_header_title).text = getResString(R.string.cbqk_titlle)
        view!!.findViewById<TextView>(R.id.tv_sum).text = Utils.decimalUtils(total)

        // The adapter keeps this beanList reference, so later clear/addAll calls change what it
        // shows without creating a new adapter.
        mAdapter = CbSituationAdapter(_mActivity, beanList)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = mAdapter
        }
        // initView fetches nothing itself; the first page arrives only when this refresh reaches
        // onRefresh.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableAutoLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request and rolled back if the server answers with
        // a failed result or the request fails.
        pageIndex++
        tag = 1
        getHeldFundsInfo()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts over from page 1, and tag 0 tells the callback to clear the old
        // items.
        pageIndex = 1
        tag = 0
        getHeldFundsInfo()
    }

    fun getHeldFundsInfo() {
        val params = HashMap<String, String>()
        params["queryType"] = "1"
        params["pageSize"] = pageSize.toString()
        params["pageIndex"] = pageIndex.toString()

        MainSource.instance().getHeldFundsInfo(params, object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                if (view == null) return
                if (Tools.isSuccessful(t)) {
                    val data = t.data
                    val total: Int = data.getIntValue("total")
                    val list = Gson().fromJson<List<CbSituationBean>>(data.getJSONArray("records").toString(), object : TypeToken<List<CbSituationBean>>() {}.type)

                    if (tag == 0) {
                        // This re-opens load-more in case an earlier full list had closed it.
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(false)
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        beanList.clear()
                    }else if (tag == 1) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                    }
                    beanList.addAll(list)
                    mAdapter?.notifyDataSetChanged()

                    // With total 45 and pageSize 20, the list holds 20 items after page 1, then
                    // 40, then 45. At 45 the size is >= 45, so load-more is closed.
                    if (beanList.size >= total) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(true)
                    }
                } else if (tag == 0) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                } else {
                    pageIndex--
                    view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                if (view == null) return
                if (tag == 0) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                } else {
                    pageIndex--
                    view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                }
            }
        })
    }

}
