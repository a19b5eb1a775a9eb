/*
 * Shows the asset center: a total-asset figure for a logged-in user and a grid of account entry
 * points. initData builds two AppEntrance items, and initView binds them through a QuickAdapter.
 * Each item click first passes an identity-status check, then routes by comparing the label with
 * the same string resources. initViewData switches between the logged-in and logged-out layouts
 * and computes the total as available plus frozen CNY. refreshData and the exit-login event both
 * run it again, so the panel follows the login state.
 */
package com.fentera.zbt.moudle.fund

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.entity.AppEntrance
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.UserFundTotalModel
import com.fentera.zbt.http.bean.UserInfoModel
import com.fentera.zbt.moudle.user.safe.IdentityAuthStatusAnalyse
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import kotlinx.android.synthetic.main.zbt_fragment_fund.*

class FundFragment : BaseTabFragment() {

    companion object {
        fun newInstance(): FundFragment {
            val args = Bundle()
            val fragment = FundFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_fund
    }

    override fun initData() {
        // Cleared first so repeated calls leave exactly two entries, spot account then OTC.
        appEntranceList1.clear()
        appEntranceList1.add(AppEntrance(getResString(R.string.asset_xhzh), R.mipmap.asset_center_fc))
        appEntranceList1.add(AppEntrance(getResString(R.string.asset_otcjy), R.mipmap.asset_center_otc))
    }

    private var userInfo: UserInfoModel? = null
    private var availableFund: UserFundTotalModel? = null
    private var freezeFund: UserFundTotalModel? = null
    // Sum of available and frozen CNY; stays 0.0 when either model is missing.
    private var total_asset = 0.0

    override fun initView() {
        setUserToolbar(1)
        btn_asset_login.setOnClickListener(this)
        quickAdapter1 = object : QuickAdapter<AppEntrance>(_mActivity, R.layout.asset_type_item, appEntranceList1) {
            override fun convert(helper: BaseAdapterHelper, item: AppEntrance) {
                val mView = helper.view
                val entranceName = item.entranceName
                helper.setText(R.id.tv_asset_type_name, entranceName)
                val img_asset = mView.findViewById<ImageView>(R.id.img_asset_type_name)
                // A non-zero entranceImg2 resource is used first; otherwise Glide loads
                // entranceImg into the same view.
                if (item.entranceImg2 != 0) {
                    img_asset.setImageResource(item.entranceImg2)
                } else {
                    Glide.with(context).load(item.entranceImg).into(img_asset)
                }
                helper.setOnClickListener(R.id.rl_img_item, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // When the status check returns false, the click does nothing further.
                        if (!IdentityAuthStatusAnalyse.doStatusAnalyse(activity)) return

                        // Routing matches on the displayed label, so these strings must be the
                        // same resources used in initData.
                        if (entranceName == getResString(R.string.asset_xhzh)) {
                            toSupportFragment(true, AssetSpot.newInstance())
                        } else if (entranceName == getResString(R.string.asset_otcjy)) {
                            UIHelper.showOtcActivity(context as Activity)
                        }
                    }
                })
            }
        }
        gridview_uset.adapter = quickAdapter1
    }

    override fun initViewData() {
        if (isLogin()) {
            userInfo = UserDataHandle.getUserInfo()
            availableFund = FundDataHandle.userFundAvailable
            freezeFund = FundDataHandle.userFundFreeze
            // Both models are needed; if either is null the total becomes 0.0 instead of counting
            // only one side.
            if (availableFund != null && freezeFund != null)
                total_asset = availableFund!!.getCNY() + freezeFund!!.getCNY()
            else
                total_asset = 0.0

            ll_asset_yes_login.visibility = View.VISIBLE
            ll_asset_no_login.visibility = View.GONE
            tv_total_assets.text = BigDecimalUtils.format(total_asset.toString(), -8)
        } else {
            // INVISIBLE rather than GONE keeps the logged-in block's space in the layout.
            ll_asset_yes_login.visibility = View.INVISIBLE
            ll_asset_no_login.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the login button is handled here; grid items use their own click listeners.
            R.id.btn_asset_login -> toLogin()
        }
    }

    private var quickAdapter1: QuickAdapter<AppEntrance>? = null
    private val appEntranceList1 = ArrayList<AppEntrance>()

    override fun refreshData() {
        super.refreshData()
        initViewData()
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // On logout, initViewData's logged-out branch swaps in the logged-out layout.
        if (EventBusUtils.isExit_Login(msg)) {//退出登录
            initViewData()
        }
    }
}
