/*
 * Shows the contract account's assets coin by coin and passes their total up to the parent screen.
 * initData copies the contract fund list from FundDataHandle into arrayList and adds up each
 * coin's available RMB into total_asset. initViewData writes that total as CNY and BTC text and
 * hands both values to the parent AssetFragment. filterData narrows arrayList by the search text
 * into arrayList_ls, and setAdapterArrayList can then drop zero balances before giving the result
 * to the adapter. A contract-fund refresh event runs load, totals and filter again in that order,
 * so the list and totals match the new data.
 */
package com.fentera.zbt.moudle.fund

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.ContractAssetAdapter
import com.fentera.zbt.bean.ContractAssetsBean
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import kotlinx.android.synthetic.main.zbt_asset_spot.*
import java.math.BigDecimal

class ConstractAssetSpot : BaseTabFragment() {
    override fun getRigisterEventBus(): Boolean {
        return true
    }

    companion object {
        fun newInstance(): ConstractAssetSpot {
            val args = Bundle()
            val fragment = ConstractAssetSpot()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zbt_asset_spot
    }

    override fun initData() {
        // When logged out nothing is loaded, so arrayList and total_asset keep their earlier
        // values.
        if (isLogin()) {
            arrayList.clear()
            val assetUserFundList = FundDataHandle.getContractFundsList()
            if (!assetUserFundList.isNullOrEmpty() && assetUserFundList.size > 0) {
                arrayList.addAll(assetUserFundList)
                // total_asset is reset only when there is data, so an empty fund list leaves the
                // previous sum in place.
                total_asset = 0.0
                for (assetItemModel in assetUserFundList) {
                    total_asset += assetItemModel.getAvailableRmb().toDouble()
                }
            }
        }
    }

    private var assetItemAdapter: ContractAssetAdapter? = null
    private var arrayList: MutableList<ContractAssetsBean> = ArrayList()
    private val arrayList_ls = ArrayList<ContractAssetsBean>()
    /**
     * Sum of getAvailableRmb over all loaded coins; it feeds both the CNY text and the parent's
     * contract total.
     */
    private var total_asset = 0.0

    override fun initView() {
        initSearchListener()
        (ll_search as LinearLayout).visibility = View.GONE
        (tv_total_zhzc_hint as TextView).text = getResString(R.string.contract_total_assets)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        assetItemAdapter = ContractAssetAdapter(_mActivity)
        // The adapter already exists, so setArrayList reaches it; it is attached to the
        // RecyclerView on the next lines.
        setAdapterArrayList(arrayList)
        recycler_view.adapter = assetItemAdapter
    }

    private fun initSearchListener() {
        cb_filter.setOnClickListener(this)// 过滤资金0按钮
        ed_asset_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterData()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        ed_asset_search.setOnEditorActionListener { textView, actionId, event ->
            var isOK = true
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    filterData()
                    hideSoftInput()
                }
                else -> isOK = false
            }
            // Returning true only for the search action marks it handled; other IME actions go on
            // to default handling.
            isOK
        }
    }

    override fun initViewData() {
        // Scale 3 with rounding mode 4 (half up), so 12.3456 becomes "≈12.346CNY".
        tv_total_cny.text = "≈" + BigDecimal(total_asset.toString()).setScale(3, 4).toPlainString() + "CNY"
        val btcAsset = Tools.getBTCAsset(total_asset)
        tv_total_assets.text = btcAsset
        // This cast requires the fragment to be hosted inside AssetFragment.
        val parentFragment2 = parentFragment as AssetFragment
        // btcAsset is parsed back to a double, so Tools.getBTCAsset must return numeric text.
        parentFragment2.setContractTotalAsset(total_asset, btcAsset.toDouble())
    }

    private var search_str = ""
    private fun filterData() {//搜索用户资产 过滤
        search_str = GetText.getText(ed_asset_search)
        if (search_str.isNotEmpty()) {
            arrayList_ls.clear()
            for (balance in arrayList) {
                val currency_str = balance.coin
                if (!currency_str.isNullOrEmpty()) {
                    val search_str_ls = search_str.toUpperCase()
                    // Case-insensitive substring match on the coin name, so "bt" matches "BTC";
                    // coins with a null or empty name never match.
                    if (currency_str.toUpperCase().indexOf(search_str_ls) != -1) {
                        arrayList_ls.add(balance)
                    }
                }
            }
            setAdapterArrayList(arrayList_ls)
        } else {
            // An empty search brings back the full list.
            setAdapterArrayList(arrayList)
        }
        assetItemAdapter?.notifyDataSetChanged()
    }

    fun setAdapterArrayList(mList: List<ContractAssetsBean>?) {
        if (mList == null)
            return
        try {
            val hideZero = cb_filter.isChecked
            val mResultList: List<ContractAssetsBean>
            // When checked, only entries whose balance parses above 0 are kept; the list passed in
            // is left as it is.
            if (hideZero) {
                mResultList = ArrayList<ContractAssetsBean>()
                for (assetItemModel in mList) {
                    if (BigDecimalUtils.toBigDecimal(assetItemModel.balance.toString()).toDouble() > 0)
                        mResultList.add(assetItemModel)
                }
            } else {
                mResultList = mList
            }
            assetItemAdapter?.setArrayList(mResultList)
            // The hint's visibility follows mList, the list before zero balances are filtered out.
            if (mList.isNotEmpty()) {
                tv_assets_search_hint.visibility = View.GONE
            } else {
                tv_assets_search_hint.visibility = View.VISIBLE
                //当输入搜索和搜索历史为空列表时候
                if (GetText.getText(ed_asset_search).isNullOrEmpty()) {
                    tv_assets_search_hint.setText(R.string.lever_asset_repay_zwsj)//暂无数据
                } else {
                    tv_assets_search_hint.setText(R.string.asset_search_hint)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Toggling the checkbox runs the whole search filter again, so hideZero is read
            // afresh.
            R.id.cb_filter -> filterData()
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isrefreshContractFunds(msg)) {
            // isAdded keeps this from touching views and parentFragment once the fragment is
            // detached.
            if (isAdded) {
                initData()
                initViewData()
                filterData()//重新过滤可用币数据
            }
        }
    }
}
