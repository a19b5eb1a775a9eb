/*
 * Shows a paged, pull-to-refresh list of records, fetched through MainSource.queryData and
 * filtered by a query type and an optional time range. newInstance stores the type in the
 * arguments, initData reads it back, and initView builds the adapter and starts an automatic
 * refresh. Refresh goes back to page 1 and load-more moves to the next page, and both call
 * queryData. The shared tag field tells the response callback whether to replace beanList or
 * append to it, and a failed load-more rolls the page index back.
 */
package com.fentera.zbt.moudle.user.plan

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.CtDataListAdapter
import com.fentera.zbt.bean.CtDataListBean
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.utils.Utils
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_ct_data_list.*

class CtDataListFragment : BarBaseFragment(), OnRefreshLoadMoreListener {

    private var mAdapter: CtDataListAdapter? = null
    // Set to 0 for a refresh and 1 for a load-more, then read in the callbacks to decide whether
    // to clear the list and which finish call to make.
    private var tag: Int = 0
    private var type: Int = 2
    // Sent as empty strings until getQueryDataByTime fills them in.
    private var startTime: String = ""
    private var endTime: String = ""
    private var pageIndex: Int = 1
    private var pageSize: Int = 20

    companion object {
        @JvmStatic
        fun newInstance(type: Int): CtDataListFragment {
            val fragment = CtDataListFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_ct_data_list

    override fun initData() {
        // initView passes this value to the adapter, so it has to be set before initView runs. A
        // missing argument gives 0, not the field's default of 2.
        type = arguments!!.getInt("type", 0)
    }

    private var beanList: MutableList<CtDataListBean> = ArrayList<CtDataListBean>()

    override fun initView() {
        mAdapter = CtDataListAdapter(_mActivity, beanList, type)
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(_mActivity)
        recyclerview.adapter = mAdapter
        // Starts the first load. The listener registered below turns each refresh or load-more
        // gesture into a queryData call.
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        tag = 1
        queryData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        tag = 0
        queryData()
    }

    // The times are sent as plain strings, and the refresh goes back to page 1 so the new range
    // replaces the old rows.
    fun getQueryDataByTime(startTime: Long, endTime: Long) {
        this.startTime = startTime.toString()
        this.endTime = endTime.toString()
        smartRefreshLayout.autoRefresh()
    }

    fun queryData() {
        var map: HashMap<String, String> = HashMap()
        map.put("queryType", type.toString())
        map.put("pageSize", pageSize.toString())
        map.put("pageIndex", pageIndex.toString())
        map.put("startTime", startTime.toString())
        map.put("endTime", endTime.toString())

        MainSource.instance().queryData(map, object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                if (Tools.isSuccessful(t)) {
                    val  data = t.data!!
                    var total = data.getIntValue("total")
                    var footerData = data.getJSONObject("footer")

                    // The footer's own total is shown as the sum, separate from the record count
                    // used below.
                    tv_sum.text = Utils.decimalUtils(footerData.getDoubleValue("total"))

                    var list =
                            Gson().fromJson<List<CtDataListBean>>(
                                    data.getJSONArray("records").toString(),
                                    object : TypeToken<List<CtDataListBean>>() {}.type
                            )

                    // A refresh drops the old rows and re-enables load-more before the new page is
                    // appended.
                    if (tag == 0) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                        smartRefreshLayout.finishRefresh()
                        beanList.clear()

                    } else if (tag == 1) {
                        smartRefreshLayout.finishLoadmore()
                    }

                    beanList.addAll(list)
                    mAdapter?.notifyDataSetChanged()

                    // For example, with total 45 and pageSize 20, pages 1 to 3 bring the list to
                    // 45 rows, and 45 >= 45 stops any further load-more.
                    if (beanList.size >= total) {
                        smartRefreshLayout.setLoadmoreFinished(true)
                    }
                } else if (tag == 1) {
                    // Undoes the increment from onLoadMore. If page 3 fails, the index returns to
                    // 2, so the next load-more asks for page 3 again.
                    pageIndex -= 1
                    smartRefreshLayout.finishLoadmore()
                } else {
                    smartRefreshLayout.finishRefresh()
                }

            }

            // Makes the same rollback when the request itself fails, so refresh and load-more
            // indicators never stay spinning.
            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                if (tag == 1) {
                    pageIndex -= 1
                    smartRefreshLayout.finishLoadmore()
                } else {
                    smartRefreshLayout.finishRefresh()
                }
            }
        })
    }


}
