/*
 * Shows the help center as a pull-to-refresh list of message categories. Opening the screen starts
 * a refresh, which fetches the categories through UserSource, sorts them and hands them to a
 * MessageAdapter. Tapping a category fetches that category's announcements. One announcement opens
 * directly as a detail page; several open a list page. Both responses are dropped once the
 * fragment's view is gone.
 */
package com.fentera.zbt.moudle.user

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.MessageAdapter
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.bean.MsgCategoryModel
import com.fentera.zbt.http.bean.NewsAnnounceModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_help_center.*

/**
 * 帮助中心
 *
 */

class HelpCenterFragment : BarBaseFragment(), OnRefreshListener {

    // Created in initView with no data; only getMessageData fills it.
    private var messageAdapter: MessageAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_center
    }

    override fun initData() {

    }

    override fun initView() {
        setBaseToolbar()
        setTitle(getResString(R.string.user_bzzx))

        // Only pull-down refresh is used; there are no further pages to load.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(this)

        /** 我的消息 **/
        messageAdapter = MessageAdapter(null)
        // Looks up the tapped category by position and requests its announcements using the
        // category id and name.
        messageAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = messageAdapter!!.getItem(position)
            item?.let {
                getNewsAnnouncementData(it.id,it.categoryName)
            }
        }
        recycler_view?.setHasFixedSize(true)
        recycler_view?.layoutManager = LinearLayoutManager(activity)
        recycler_view?.adapter = messageAdapter

        // Calls onRefresh without a user gesture, so the first load happens as soon as the view is
        // built.
        smartRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        getMessageData()
    }

    // Requests the category list with no parameters and stops the refresh animation when the
    // response arrives.
    fun getMessageData() {
        val param = HashMap<String, String>()
        UserSource.instance().getNewsCategory(param,object:MyObserver<ResultsModel>(){
            override fun onSuccess(t: ResultsModel) {
                smartRefreshLayout?.finishRefresh()
                /** 包装结果 */
                val result = WrapperResultModel.newInstance(t)
                try {
                    // A null view means the fragment was torn down before the response came back,
                    // so the result is ignored.
                    if (view != null && !result.isFailed()) {
                        val newList = result.getList(MsgCategoryModel::class.java)?.toMutableList() ?: return
                        if (newList != null && newList.size > 0) {
                            // Sorts by orderBy, highest first: orderBy values 1, 3, 2 are shown as
                            // 3, 2, 1.
                            if (newList.size > 1) {
                                //descending
                                newList.sortByDescending { data -> (data.orderBy) }
                            }
                            // An empty or missing list leaves the adapter's previous items on
                            // screen.
                            messageAdapter?.setNewData(newList)
                        }
                    }
                } catch (e: Exception) {
                    // Parse or UI errors are only logged, so the screen keeps whatever it showed
                    // before.
                    Tools.printStackTrace(e)
                }
            }
        })
    }

    // Sends the category id as the "category" parameter. The name is passed on so the next page
    // can use it as a heading.
    fun getNewsAnnouncementData(id:Int?,categoryName:String?) {
        val param = HashMap<String, String>()
        param["category"] = id.toString()
        UserSource.instance().getNewsAnnouncement(param,object:MyObserver<ResultsModel>(){
            override fun onSuccess(t: ResultsModel) {
                /** 包装结果 */
                val result = WrapperResultModel.newInstance(t)
                try {
                    if (view != null && !result.isFailed()) {
                        val newList = result.getList(NewsAnnounceModel::class.java) ?: return
                        if (newList != null && newList.size > 0) {
                            // Exactly one announcement opens its detail page with tag 0, so that
                            // page shows the category name as its title.
                            if(newList.size == 1){
                                newList.get(0).let {
                                    toSupportFragment(false, NewsAnnouceFragment.newInstance(it.title,it.contents,0,categoryName,it.createTime))
                                }
                            }else{
                                // Several announcements open the list page, which gets the
                                // category id and name rather than the items.
                                toSupportFragment(false, NewsListFragment.newInstance(id.toString(),categoryName))
                            }
                        }else{
                            // An empty list shows a toast. A null list returns earlier with no
                            // message.
                            ToastUtils.toast("没有数据")
                        }
                    }
                } catch (e: Exception) {
                    Tools.printStackTrace(e)
                }
            }
        })
    }

    companion object {
        fun newInstance(): HelpCenterFragment {
            val args = Bundle()
            val fragment = HelpCenterFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
