/*
 * Runs the asset screen: a tab strip and view pager over child pages (only a spot page is added),
 * a combined CNY/BTC header total, pull-to-refresh and a polling loop. Child pages push subtotals
 * through setCoinTotalAsset or setContractTotalAsset, and each call re-sums both halves and
 * redraws the header. While the fragment is visible, handler message 1 starts a background fund
 * request every 5 seconds, choosing spot or contract data by the selected tab. Going invisible or
 * destroying the view cancels the loop.
 */
package com.fentera.zbt.moudle.fund

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.http.source.FundSource
import com.zb.xiezuofei.zbt.base.BaseTabFragment

import kotlinx.android.synthetic.main.fragment_assets.*

import org.jetbrains.anko.doAsync

import java.math.BigDecimal

class AssetFragment : BaseTabFragment(), OnRefreshListener {

    /**
     * Assigned only in initTab, so reading it before initView runs throws.
     */
    private lateinit var mAdapter: FragmentPagerAdapter
    /**
     * Parallel to header_title: entry i is the page whose title is header_title[i], so both lists
     * must keep the same length or getPageTitle fails.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private var header_title: MutableList<String> = ArrayList()

    companion object {
        fun newInstance(): AssetFragment {
            val fragment = AssetFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only by onTabSelected; the polling handler treats 0 as spot and any other position as
     * contract.
     */
    var tabTag = 0

    /**
     * Spot and contract subtotals are kept apart so either source can replace its own half without
     * resetting the other.
     */
    private var coinTotalAssetCny = 0.0
    private var coinTotalAssetBtc = 0.0
    private var contractTotalAssetCny = 0.0
    private var contractTotalAssetBtc = 0.0

    override fun getLayoutId() = R.layout.fragment_assets

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Starts the polling chain at once; the handler then reposts itself every 5 s.
        handler.sendEmptyMessage(1)
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Removing the pending message ends the chain, but a request already running in doAsync
        // still finishes.
        handler.removeMessages(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Both lists are cleared first, so a repeated call does not add the spot page twice.
     */
    override fun initData() {
        header_title.clear()
        fragmentList.clear()
        header_title.add(getResString(R.string.coin_account))
        fragmentList.add(AssetSpot.newInstance())

    }

    fun setCoinTotalAsset(totalCny: Double, totalBtc: Double) {
        coinTotalAssetCny = totalCny
        coinTotalAssetBtc = totalBtc
        calculateTotalAsset()
    }

    fun setContractTotalAsset(totalCny: Double, totalBtc: Double) {
        contractTotalAssetCny = totalCny
        contractTotalAssetBtc = totalBtc
        calculateTotalAsset()
    }

    /**
     * BigDecimal is built from the Double's string to avoid its binary expansion, and rounding
     * mode 4 is half-up: 1234.56789 CNY shows as "≈1234.568CNY" and 0.123456 BTC as "0.1235".
     */
    fun calculateTotalAsset() {

        val totalCny = coinTotalAssetCny + contractTotalAssetCny
        val totalBtc = coinTotalAssetBtc + contractTotalAssetBtc

        tv_total_cny.text = "≈" + BigDecimal(totalCny.toString()).setScale(3, 4).toPlainString() + "CNY"
        tv_total_assets.text = BigDecimal(totalBtc.toString()).setScale(4, 4).toPlainString()

    }

    override fun initView() {
        setAssetToolbarbg()
        initTab()
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(this)
        tv_transfer.setOnClickListener(this)
        iv_asset_show.setOnClickListener(this)
    }

    private fun initTab() {
        mAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList!![position]
            }

            override fun getCount(): Int {
                return fragmentList!!.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return header_title!![position]
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabsFromPagerAdapter(mAdapter)
        // A limit equal to the page count keeps every child page alive, so each keeps its state
        // across tab switches.
        viewPager.offscreenPageLimit = fragmentList!!.size
        viewPager.adapter = mAdapter
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabTag = tab!!.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // After a 500 ms delay it asks for both spot and contract funds, then ends the refresh
        // spinner at once without waiting for the responses.
        refreshLayout?.layout?.postDelayed(Runnable {
            getUserFund(FundDataHandle.all_fund)
            ContractApiSource.instance().getContractFunds()
            refreshLayout?.finishRefresh()
        }, 500)
    }


    override fun initViewData() {}

    /**
     * Only the BTC total is masked when hidden; the CNY line stays readable.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_asset_show -> {
                if (isShow) {
                    iv_asset_show.setImageResource(R.mipmap.hidden_icon)
                    isShow = false
                    tv_total_assets.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                else {
                    iv_asset_show.setImageResource(R.mipmap.show_icon)
                    isShow = true
                    tv_total_assets.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
            R.id.tv_transfer -> startActivity(Intent(_mActivity, AssetsTransferActivity::class.java))
            R.id.login_out -> {
                // Clears the stored "user" value before returning to the main activity.
                SharedPreUtils.getInstance().putString("user", "")
                UIHelper.showMainActivity(_mActivity)
            }
        }
    }

    /**
     * True means the BTC total is shown as plain text, so the first tap hides it.
     */
    private var isShow = true

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and handleMessage
     * runs there.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == 1) {
                // The fund request runs off the handler's thread.
                doAsync {

                    if (tabTag == 0) { //现货
                        FundSource.instance().getUserFund()
                    } else { //合约
                        ContractApiSource.instance().getContractFunds()
                    }
                }
                // The repost happens right after starting the request, not after it returns, so
                // requests can overlap if one takes longer than 5 s.
                sendEmptyMessageDelayed(1, 5000)
            }
        }
    }
}
