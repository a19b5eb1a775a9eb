/*
 * Shows the user's invited members in a paged list with pull-to-refresh and load-more, along with
 * header counts of invited and real-name-verified members. Refresh and load-more set `pageIndex`
 * (starting at 0 here) and `tag`, then `getRecommendList` sends only the page number. Its callback
 * wraps the result, updates the counts, and replaces or appends rows in the list shared with the
 * adapter. Failed results and failed requests both go through `finishLoading`.
 */
package com.fentera.zbt.moudle.user.safe

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.InviteAdapter
import com.fentera.zbt.bean.InviteBean
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.UserSource
import kotlinx.android.synthetic.main.activity_my_invite.*

/**
 * 我的邀请
 */
class MyInviteActivity : BaseActivity(), OnRefreshListener, OnRefreshLoadMoreListener {


    // The same list instance is given to the adapter; it is cleared and refilled in place.
    private var beanList = mutableListOf<InviteBean>()

    private var adapter: InviteAdapter? = null

    // Page numbers start at 0: refresh resets to 0, and load-more increments before querying.
    private var pageIndex = 0

    private var tag: Int = 0 //0:下拉刷新 1：上拉加载

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invite)
        initToolBar()
        initView()
    }


    fun initView() {

        tv_header_title.setText(R.string.my_invite)
        recyclerView.layoutManager = LinearLayoutManager(this)

        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)

        adapter = InviteAdapter(beanList)
        recyclerView.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 0
        tag = 0
        getRecommendList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        tag = 1
        getRecommendList()
    }

    /**
     * 分页查询下级推荐会员信息
     */
    fun getRecommendList() {
        val params = HashMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        UserSource.instance().getRecommendList(params, object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                // The wrapper supplies isFailed() and the data object read below.
                val result = WrapperResultModel.newInstance(t)

                // An exception from parsing or view updates is only logged through
                // Tools.printStackTrace and is not rethrown.
                try {
                    // Finishes the refresh or load-more indicator before returning early.
                    if (result.isFailed()) {
                        finishLoading()
                        return
                    }
                    val data = result.data
                    val total = data.getIntValue("total")

                    // Example: a total of 3 with a teamNum of 10 shows "3/10"; the next line
                    // prefixes the label to realNameNum/teamRealNameNum the same way.
                    tv_invite_number.text = total.toString() + "/" + data.getIntValue("teamNum")
                    tv_realname_number.text = getString(R.string.real_name_numer) + " " + data.getIntValue("realNameNum").toString() + "/" + data.getIntValue("teamRealNameNum")

                    val list = data.getJSONArray("records").toString()
                    val ctDataListBeans = Gson().fromJson<List<InviteBean>>(list, object : TypeToken<List<InviteBean>>() {

                    }.type)

                    // A refresh re-enables load-more and clears old rows before adding the new
                    // page.
                    if (tag == 0) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                        smartRefreshLayout.finishRefresh()
                        beanList.clear()
                    } else if (tag == 1) {
                        smartRefreshLayout.finishLoadmore()
                    }
                    beanList.addAll(ctDataListBeans)
                    adapter?.notifyDataSetChanged()
                    // Load-more stops once the accumulated rows reach the server's total.
                    if (beanList.size >= total)
                        smartRefreshLayout.setLoadmoreFinished(true)

                } catch (e: Exception) {
                    Tools.printStackTrace(e)
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                finishLoading()
            }
        })
    }

    // Any tag other than 0 counts as load-more and gives its page back. Example: page 2 fails, so
    // pageIndex becomes 1 and the next load-more requests page 2 again.
    private fun finishLoading() {
        if (tag == 0) {
            smartRefreshLayout.finishRefresh()
        } else {
            smartRefreshLayout.finishLoadmore()
            pageIndex--
        }
    }
}
