/*
 * Shows the contract market list in a drawer, split into two tabs by market type. refreshData
 * copies the list from HttpDataHandle and initTabLayout regroups it. The copy must therefore be
 * refreshed before the tabs are rebuilt, and the refresh-market event runs both in that order.
 * Selecting a tab swaps which group list the adapter shows.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import com.synerel.sibi.R
import com.fentera.zbt.adapter.ContractDrawMenuAdapter
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_contract_drawer_menu.*

/**
 * 合约行情页面
 */
class ContractDrawMenuFragment : BarBaseFragment() {

    private var drawMenuAdapter: ContractDrawMenuAdapter? = null
    // Snapshot of the server list. ustdMarket and coinMarket are rebuilt from it in initTabLayout.
    private val marketList = mutableListOf<ContractMarketBean>()
    private val ustdMarket = mutableListOf<ContractMarketBean>()
    private val coinMarket = mutableListOf<ContractMarketBean>()

    override fun initData() {
        refreshData()
    }

    fun refreshData() {
        marketList.clear()
        marketList.addAll(HttpDataHandle.getContractMarketList()!!)
    }

    override fun initView() {
        drawMenuAdapter = ContractDrawMenuAdapter(_mActivity)
        recycler_view.layoutManager = LinearLayoutManager(_mActivity)
        recycler_view.adapter = drawMenuAdapter
        initTabLayout()
        drawer_tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by their label text against the same string resources used when
                // they were created.
                when (tab?.text) {
                    getResString(R.string.usdt_hy) -> drawMenuAdapter?.setBeanList(ustdMarket)
                    getResString(R.string.coin_hy) -> drawMenuAdapter?.setBeanList(coinMarket)
                }
            }
        })
    }

    private fun initTabLayout() {
        ustdMarket.clear()
        coinMarket.clear()
        drawer_tablayout.removeAllTabs()
        // Type 0 goes to the USDT group and every other type to the coin group. Example: types 0,
        // 1 and 2 give one USDT entry and two coin entries, both tabs appear, and the USDT list is
        // shown.
        if (marketList.size > 0) {
            for (market in marketList) {
                if (market.type == 0) {
                    ustdMarket.add(market)
                } else {
                    coinMarket.add(market)
                }
            }
            if (ustdMarket.size > 0) {
                drawer_tablayout.addTab(drawer_tablayout.newTab().setText(getResString(R.string.usdt_hy)))
                drawMenuAdapter?.setBeanList(ustdMarket)
            }
            if (coinMarket.size > 0) {
                drawer_tablayout.addTab(drawer_tablayout.newTab().setText(getResString(R.string.coin_hy)))
                // The coin list is shown first only when there is no USDT group.
                if (ustdMarket.size == 0) {
                    drawMenuAdapter?.setBeanList(coinMarket)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract_drawer_menu
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isRefreshMarketList(msg)) {
            // Skips the rebuild while the fragment is not added, because initTabLayout works on
            // the tab layout view.
            if (isAdded) {
                refreshData()
                initTabLayout()
            }
        }
    }

    // Returning true requests event-bus registration, which the refresh handling in getMessage
    // needs.
    override fun getRigisterEventBus(): Boolean {
        return true
    }

    companion object {
        fun newInstance(): ContractDrawMenuFragment {
            val args = Bundle()
            val fragment = ContractDrawMenuFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
