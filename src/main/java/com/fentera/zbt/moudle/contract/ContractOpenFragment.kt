/*
 * Shows open contract positions in a list whose data is pushed in from outside through
 * setMatchsListData. While the fragment is visible and the user is logged in, it sends a socket
 * authorization message for "all" with the position type, and whenever it is hidden it cancels
 * that subscription. setMatchsListData reaches views through view!!, so it needs the view created
 * by initView.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.synerel.sibi.R
import com.fentera.zbt.adapter.ContractOpenAdapter
import com.fentera.zbt.bean.ContractOpenBean
import com.fentera.zbt.http.source.WebSocketSource
import com.zb.xiezuofei.zbt.base.BarBaseFragment

class ContractOpenFragment : BarBaseFragment() {

    /**
     * Shared with the adapter; setMatchsListData swaps its contents in place and then notifies.
     */
    private val datas = mutableListOf<ContractOpenBean>()
    private var openAdapter: ContractOpenAdapter? = null

    companion object {
        fun newInstance(): ContractOpenFragment {
            val fragment = ContractOpenFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract_open
    }

    override fun initData() {

    }

    override fun initView() {


        // Hidden at start even though the list is empty; it appears only after setMatchsListData
        // receives an empty list.
        view!!.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE

        openAdapter = ContractOpenAdapter(_mActivity, datas)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(_mActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = openAdapter
    }

    override fun initViewData() {
        super.initViewData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isLogin()) {
            WebSocketSource.instance().sendAuthorizationMsg("all", HYConstants.SocketType.position.type);
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Cancels on every hide, whether or not the user is logged in.
        WebSocketSource.instance().cancleSubscribe("all", HYConstants.SocketType.position.type);
    }

    fun setMatchsListData(list: List<ContractOpenBean>) {
        datas.clear()
        datas.addAll(list)
        if (datas.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
        }
        openAdapter?.notifyDataSetChanged()
    }
}
