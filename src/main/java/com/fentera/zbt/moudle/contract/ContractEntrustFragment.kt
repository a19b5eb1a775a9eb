/*
 * Lists the user's open contract orders for one market and keeps a signed-in subscription to the
 * order channel only while the fragment is visible. setMarket records the market and moves the
 * subscription when the market changes on screen. onSupportVisible and onSupportInvisible
 * subscribe and unsubscribe through the shared WebSocketSource. Incoming lists arrive through
 * setEntrustListData, and an item click reported by the adapter cancels that order through the
 * contract API.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.synerel.sibi.R
import com.fentera.zbt.adapter.ContractEntrustAdapter
import com.fentera.zbt.bean.ContractEntrustBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.http.source.WebSocketSource
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_contract_entrust.*
import java.math.BigDecimal

/**
 * 合约委托
 */
class ContractEntrustFragment : BaseFragment() {

    private var market = ""
    /**
     * Shared by reference with the adapter, so it is refilled in place and the adapter is then
     * notified.
     */
    private val entrustList = arrayListOf<ContractEntrustBean>()
    private var entrustAdapter: ContractEntrustAdapter? = null

    override fun initData() {

    }

    override fun initView() {
        // Hidden until a list arrives and turns out to be empty.
        ll_no_data.visibility = View.GONE
        entrustAdapter = ContractEntrustAdapter(_mActivity, entrustList)
        entrustAdapter?.setOnItemClickListener(object : ContractEntrustAdapter.OnItemClickListener {
            override fun setOnItemClick(market: String?, id: String?) {
                doCancleEntrust(market!!, id!!)
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(_mActivity)
        recycler_view.adapter = entrustAdapter
    }

    override fun initViewData() {
        super.initViewData()
    }


    /**
     * When the market changes while visible, the old market is unsubscribed and the new market is
     * subscribed.
     */
    fun setMarket(symbol: String) {
        // On the first call market is still empty, so nothing is sent here and onSupportVisible
        // subscribes later. While the fragment is hidden, only the stored market changes, and the
        // next onSupportVisible uses it.
        if (!TextUtils.isEmpty(market) && market != symbol) {
            if (isSupportVisible()) {
                WebSocketSource.instance().cancleSubscribe(market, HYConstants.SocketType.entrust.type)
                if (isLogin()) {
                    WebSocketSource.instance().sendAuthorizationMsg(symbol, HYConstants.SocketType.entrust.type)
                }
            }
        }
        market = symbol
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isLogin()) {
            // With an empty market, sendAuthorizationMsg returns without sending.
            WebSocketSource.instance().sendAuthorizationMsg(market, HYConstants.SocketType.entrust.type)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible() //不可见时取消订阅
        // Runs whether or not the user is logged in. An empty market is ignored by
        // cancleSubscribe.
        WebSocketSource.instance().cancleSubscribe(market, HYConstants.SocketType.entrust.type)
    }


    fun setEntrustListData(list: List<ContractEntrustBean>) {
        entrustList.clear()
        for (bean in list) {
            // Only statuses 0 and 1 are kept, and each is tagged with the current market for the
            // cancel action.
            if (bean.status == 0 ||
                    bean.status == 1) {
                bean.market = market
                entrustList.add(bean)
            }
        }
        if (entrustList.size > 0) {
            ll_no_data.visibility = View.GONE
        } else {
            ll_no_data.visibility = View.VISIBLE
        }
        entrustAdapter?.notifyDataSetChanged()
    }

    fun doCancleEntrust(market: String, id: String) {
        // The id goes through BigDecimal, so an exponent form such as 1.5E+3 is sent as 1500.
        ContractApiSource.instance().doCancleEntrust(market, BigDecimal(id).toPlainString(), object : ContractObserver<RespStrModel>() {
            override fun onSuccess(t: RespStrModel) {
                // The toast is skipped if the fragment has been detached by the time the response
                // arrives.
                val act = activity ?: return
                ToastUtils.toast(act.resources.getString(R.string.hy_entrust_cancle_success))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract_entrust
    }

    companion object {
        fun newInstance(): ContractEntrustFragment {
            val args = Bundle()
            val fragment = ContractEntrustFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
