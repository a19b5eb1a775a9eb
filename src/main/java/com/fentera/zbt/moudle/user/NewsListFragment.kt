/*
 * Shows a paged list of news items for one category, with pull-to-refresh and load-more.
 * newInstance stores the category id and name in the arguments, initData reads them back, and
 * initView wires the refresh layout and list and then starts a refresh. Refresh requests page 1
 * and replaces the adapter's data, while load-more requests the next page and appends to it.
 * pageIndex is the state the two paths share, and every response is sorted by orderBy, highest
 * first.
 */
package com.fentera.zbt.moudle.user

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.NewsAnnouceAdapter
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.NewsAnnounceModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.UserSource
import com.zb.xiezuofei.zbt.base.BarBaseFragment

class NewsListFragment : BarBaseFragment(), OnRefreshListener, OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_center
    }

    private var messageAdapter: NewsAnnouceAdapter? = null

    private var categoryName: String = ""
    private var id: String = ""

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting,
     * so the first load-more asks for page 2.
     */
    private var pageIndex: Int = 1

    companion object {

        /**
         * Both values are read back in initData, where a missing or null categoryName becomes an
         * empty string.
         */
        fun newInstance(id: String, categoryName: String?): NewsListFragment {
            val args = Bundle().apply {
                this.putString("id", id)
                this.putString("categoryName", categoryName)
            }
            val fragment = NewsListFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }

    override fun initData() {
        id = arguments?.getString("id")?:""
        categoryName = arguments?.getString("categoryName")?:""
    }

    override fun initView() {
        setBaseToolbar()
        setTitle(categoryName)

        // The fragment handles both gestures itself through onRefresh and onLoadMore.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)

        messageAdapter = NewsAnnouceAdapter(null)
        // A tap opens a detail fragment built from the tapped item's fields, and does nothing if
        // the adapter has no item at that position.
        messageAdapter?.setOnItemClickListener { _, _, position: Int ->
            messageAdapter!!.getItem(position)?.let {
                val fragment = NewsAnnouceFragment.newInstance(it.title, it.contents, 1, it.categoryName, it.createTime)
                this.toSupportFragment(false, fragment)
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = messageAdapter
        }

        // Starts a refresh as if the user had pulled, so onRefresh loads the first page without
        // any gesture.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        getNewsAnnouncementData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        getNextNewsAnnouncementData()
    }

    fun getNewsAnnouncementData() {
        val param = HashMap<String, String>()
        param["category"] = id
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = "10"

        UserSource.instance().getNewsAnnouncement(param, object:MyObserver<ResultsModel>(){
            override fun onSuccess(t: ResultsModel) {
                // The indicator is stopped before the checks below, so it stops even when the
                // response is then ignored.
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                val result = WrapperResultModel.newInstance(t)
                try {
                    // Returns without changing the list if the view is gone, the result reports
                    // failure, or it has no list.
                    if (view == null || result?.isFailed() == true || result?.getList(NewsAnnounceModel::class.java) == null) {
                        return
                    }
                    val list = result?.getList(NewsAnnounceModel::class.java)?.toMutableList()
                    // An empty first page leaves the existing rows in place rather than clearing
                    // them.
                    if (list != null && list.size > 0) {
                        if (list.size > 1) {
                            list.sortByDescending { it.orderBy }
                        }
                        // Replaces everything shown, which drops any pages appended earlier.
                        messageAdapter?.setNewData(list)
                    }
                } catch (e:Exception) {
                    // Parsing or adapter errors are only logged, so the list keeps its previous
                    // contents.
                    Tools.printStackTrace(e)
                }

            }
        })
    }

    fun getNextNewsAnnouncementData() {
        val param = HashMap<String, String>()
        param["category"] = id
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = "10"

        UserSource.instance().getNewsAnnouncement(param, object:MyObserver<ResultsModel>(){
            override fun onSuccess(t: ResultsModel) {
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
                val result = WrapperResultModel.newInstance(t)
                try {
                    if (view == null || result?.isFailed() == true || result?.getList(NewsAnnounceModel::class.java) == null) {
                        return
                    }
                    val list = result?.getList(NewsAnnounceModel::class.java)?.toMutableList()
                    if (list != null && list.size > 0) {
                        // Appends to the adapter's current list and then sorts the whole list
                        // again, so later pages can move above earlier rows. For example, orderBy
                        // values 5 and 3 followed by a page with 4 end up as 5, 4, 3.
                        messageAdapter?.data?.addAll(list)
                        if (messageAdapter?.data?.size?:0 > 1) {
                            messageAdapter?.data?.sortByDescending { it.orderBy }
                        }
                        messageAdapter?.notifyDataSetChanged()
                    } else { // no more datas
                        // An empty page marks loading as finished, which stops further load-more
                        // requests.
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(true)
                    }
                } catch (e:Exception) {
                    Tools.printStackTrace(e)
                }

            }
        })
    }
}
