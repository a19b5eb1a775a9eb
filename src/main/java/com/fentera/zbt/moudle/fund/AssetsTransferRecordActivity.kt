/*
 * Shows the transfer history as a paged list with pull-to-refresh and load-more. Before each
 * getTransferRecord call, the listener sets page and tag. The response handler reads tag to decide
 * whether to replace or append rows in beanList, the list the adapter displays. Load-more is
 * switched off once the number of rows held reaches the server's total.
 */
package com.fentera.zbt.moudle.fund

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.fentera.zbt.adapter.AssetTransferRecordAdapter
import com.fentera.zbt.bean.TransferRecordBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.source.ContractApiSource
import kotlinx.android.synthetic.main.activity_assets_transfer_record.*

class AssetsTransferRecordActivity : BaseActivity() {
    private var beanList = mutableListOf<TransferRecordBean>()
    private var recordAdapter: AssetTransferRecordAdapter? = null
    private var tag: Int = 0 //0刷新 1loadmore
    // Starts at 1. A refresh resets it to 1, and each load-more raises it by one before the
    // request.
    private var page: Int = 1 // 页码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assets_transfer_record)
        initToolBar()
        tv_header_title.text = resources.getString(R.string.asset_transfer_record)
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                tag = 1
                getTransferRecord()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                tag = 0
                getTransferRecord()
            }

        })
        // The adapter gets the beanList instance itself, so clear and addAll followed by
        // notifyDataSetChanged update what it shows.
        recordAdapter = AssetTransferRecordAdapter(this, beanList)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = recordAdapter
    }

    // Expects data to be an object with total, limit and a list array; each element of the array
    // is parsed into TransferRecordBean.
    fun getTransferRecord() {
        ContractApiSource.instance().getTransferRecord(page, object : ContractObserver<RespModel>() {
            override fun onSuccess(t: RespModel) {
                val obj = t.data as JSONObject
                val total = obj.getInteger("total")
                val limit = obj.getInteger("limit")
                val jsonArray = obj.getJSONArray("list")
                val mutableList = mutableListOf<TransferRecordBean>()
                for (i in 0 until jsonArray.size) {
                    val bean = jsonArray.getObject(i, TransferRecordBean::class.java)
                    mutableList.add(bean)
                }
                // A refresh re-enables load-more and drops the old rows. It also hides the
                // empty-state image once rows arrive.
                if (tag == 0) {
                    smartRefreshLayout.setLoadmoreFinished(false)
                    smartRefreshLayout.finishRefresh()
                    beanList.clear()
                    if (mutableList.size > 0) {
                        noDataIv.visibility = View.GONE
                    }
                } else if (tag == 1) {
                    smartRefreshLayout.finishLoadmore()
                }
                // For example, with total 25 and 10 rows per page, sizes go 10, 20, 25. At 25 the
                // check below turns load-more off.
                beanList.addAll(mutableList)
                recordAdapter?.notifyDataSetChanged()
                // Compares the accumulated list with total, so load-more stops once every record
                // is loaded. A missing "total" throws
                // on the !!.
                if (beanList.size >= total!!) smartRefreshLayout.setLoadmoreFinished(true)
            }

        })
    }
}
