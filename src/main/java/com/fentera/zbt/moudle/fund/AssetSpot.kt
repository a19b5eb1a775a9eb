/*
 * Shows the spot-account balances inside AssetFragment: a coin list that can be filtered by name
 * and stripped of zero balances, plus CNY and BTC totals. initData copies the shared
 * FundDataHandle data into arrayList and total_asset. initViewData draws the totals and reports
 * them to the parent. filterData and setAdapterArrayList work out which rows the adapter shows. An
 * event-bus refresh message replays these steps in order, so the data, the header and the visible
 * list stay in step.
 */
package com.fentera.zbt.moudle.fund

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.AssetItemAdapter
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.bean.UserFundModel
import com.fentera.zbt.http.bean.UserFundTotalModel
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.zb.xiezuofei.zbt.base.BaseTabFragment

import kotlinx.android.synthetic.main.zbt_asset_spot.*

import java.math.BigDecimal

class AssetSpot : BaseTabFragment() {


    /**
     * CNY total is available plus frozen minus flagged coins: 1000 + 200 − 50 gives 1150.
     */
    private var total_asset = 0.0
    /**
     * Reset at each initData so flagged amounts are not counted twice.
     */
    private var notDisplayTotalAssets = 0.0
    private var availableFund: UserFundTotalModel? = null
    private var freezeFund: UserFundTotalModel? = null

    companion object {
        fun newInstance(): AssetSpot {
            val bundle = Bundle()
            val fragment = AssetSpot()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Opts in to the event bus so getMessage receives fund refresh messages.
     */
    override fun getRigisterEventBus() = true

    override fun getLayoutId(): Int = R.layout.zbt_asset_spot

    private var assetItemAdapter: AssetItemAdapter? = null
    override fun initData() {
        // When logged out, the list and totals keep whatever values they had before.
        if (isLogin()) {
            notDisplayTotalAssets = 0.0
            arrayList.clear()
            val assetUserFundList = FundDataHandle.assetUserFundList
            if (assetUserFundList != null && assetUserFundList.isNotEmpty()) {
                for (fund in assetUserFundList) {
                    // Coins whose isDisplay() is true are left out of the list, and their
                    // available RMB is later subtracted from the total.
                    if (fund.getCoinInfo()?.isDisplay()!!) {
                        notDisplayTotalAssets += fund.getAvailableRmb().toDouble()
                    } else {
                        arrayList.add(fund)
                    }
                }
            }
            availableFund = FundDataHandle.userFundAvailable
            freezeFund = FundDataHandle.userFundFreeze
            // If either model is missing, the total is 0 rather than a partial sum.
            if (availableFund == null || freezeFund == null) total_asset = 0.0 else total_asset = availableFund!!.getCNY() + freezeFund!!.getCNY() - this.notDisplayTotalAssets
        }
    }


    override fun initView() {
        initSearchListener()
        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        assetItemAdapter = AssetItemAdapter(_mActivity)
        // Loads the initial rows before the adapter is attached to the view.
        setAdapterArrayList(arrayList)
        recycler_view.adapter = assetItemAdapter
    }

    private fun initSearchListener() {
        cb_filter.setOnClickListener(this)
        ed_asset_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-filters on every keystroke; the search key also hides the keyboard.
                filterData()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        ed_asset_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    filterData()
                    hideSoftInput()
                    true
                }
                else -> false
            }
        }
    }

    private var search_str: String = ""
    override fun initViewData() {
        tv_total_cny.text = "≈" + BigDecimal(total_asset.toString()).setScale(3, 4).toPlainString() + "CNY"
        val total_BTC_Asset = Tools.getBTCAsset(total_asset)
        tv_total_assets.text = total_BTC_Asset

        (parentFragment as AssetFragment).setCoinTotalAsset(total_asset,total_BTC_Asset.toDouble())
    }

    /**
     * Full list built by initData; arrayList_ls is a reused buffer for name matches.
     */
    private var arrayList: MutableList<UserFundModel> = ArrayList()
    private val arrayList_ls = ArrayList<UserFundModel>()

    /**
     * Case-insensitive substring match on name ("bt" matches "BTC"); an empty search shows the
     * full list, then the adapter is refreshed.
     */
    private fun filterData() {
        search_str = GetText.getText(ed_asset_search)
        if (search_str.isNotEmpty()) {
            arrayList_ls.clear()
            for (balance in arrayList) {
                val currency_str = balance.name
                // Entries with a null or empty name never match a non-empty search.
                if (!currency_str.isNullOrEmpty() && currency_str!!.toUpperCase().indexOf(search_str.toUpperCase()) != -1) {
                    arrayList_ls.add(balance)
                }
            }
            setAdapterArrayList(arrayList_ls)
        } else {
            setAdapterArrayList(arrayList)
        }
        assetItemAdapter?.notifyDataSetChanged()
    }

    /**
     * When cb_filter is checked, only entries whose total parses above 0 are kept. The hint
     * depends on mList before that zero filter, so a list of all-zero balances shows neither rows
     * nor a hint. Any exception is swallowed, which leaves the adapter and hint as they were at
     * that point.
     */
    fun setAdapterArrayList(mList: List<UserFundModel>?) {
        if (mList == null) return
        try {
            var mResultList = mList
            //过滤0资产
            if (cb_filter.isChecked) {
                val resultList = ArrayList<UserFundModel>()
                for (item in mResultList) {
                    val total = item.total
                    if (BigDecimalUtils.toBigDecimal(total?:"").toDouble() > 0) {//滤掉零资产
                        resultList.add(item)
                    }
                }
                mResultList = resultList
            }
            assetItemAdapter?.setArrayList(mResultList)
            if (mList.isNotEmpty()) {
                tv_assets_search_hint.visibility = View.GONE
            } else {
                tv_assets_search_hint.visibility = View.VISIBLE
                val text = GetText.getText(ed_asset_search)
                // An empty search shows the no-data text; otherwise the no-match text is shown.
                if (text.isNullOrEmpty()) {
                    tv_assets_search_hint.setText(R.string.lever_asset_repay_zwsj)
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
            R.id.cb_filter -> filterData()
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isRefresh_User_Fund(msg)) {
            // Skipped when not attached, since initViewData needs the parent fragment and the
            // views.
            if (isAdded) {
                initData()
                initViewData()
                filterData()
            }
        }
    }
}
