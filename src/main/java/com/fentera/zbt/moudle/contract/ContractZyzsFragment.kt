/*
 * Sets up a list screen whose recycler view is bound to a ContractZyzsAdapter with a linear
 * layout. The no-data view is hidden at setup and initData loads nothing, so the list shows only
 * what the adapter holds itself. newInstance attaches an empty argument bundle.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.synerel.sibi.R
import com.fentera.zbt.adapter.ContractZyzsAdapter
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_contract_zyzs.*

class ContractZyzsFragment : BarBaseFragment() {
    // Assigned in initView; reading it earlier throws.
    private lateinit var zyzsAdapter: ContractZyzsAdapter

    override fun getLayoutId(): Int {
        return  R.layout.fragment_contract_zyzs
    }

    override fun initView() {
        ll_no_data.visibility=View.GONE
        zyzsAdapter= ContractZyzsAdapter(_mActivity)
        recycler_view.layoutManager =
            LinearLayoutManager(_mActivity)
        recycler_view.adapter = zyzsAdapter
    }

    override fun initData() {
    }

    companion object {
        fun newInstance(): ContractZyzsFragment {
            val args = Bundle()
            val fragment = ContractZyzsFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
