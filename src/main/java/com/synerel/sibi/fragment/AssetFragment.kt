/*
 * Shows the user's asset page: login-dependent sections, total and net amounts in a primary and a
 * secondary currency (CNY or USD), a four-slice pie chart, a grid of entry tiles and a fee switch.
 * initData builds the fixed tiles and slice colors. initView binds listeners, the tile adapter and
 * the chart style. initViewData syncs the switch and then calls switchData, which sums spot and
 * lever amounts into fields. setAssetsData then renders those fields into text views and the pie.
 * The currency pair, the hide flag and the per-slice fields are shared state written by switchData
 * and onClick and read by setAssetsData, so initView must run after initData, and initViewData
 * after initView.
 */
package com.synerel.sibi.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.common.Constants
import com.synerel.sibi.common.SystemConfig
import com.synerel.sibi.dao.LeverDao
import com.synerel.sibi.dao.UserAssetsDao
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.AppEntrance
import com.synerel.sibi.entity.AssetsBalance
import com.synerel.sibi.tool.ChangeLanguageHelper
import com.synerel.sibi.tool.Rotate3dAnimation
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.AssetAgreement
import com.synerel.sibi.view.CustomGridView
import com.synerel.sibi.view.SwitchView
import java.util.ArrayList

/**
 * Members not declared here, such as the is_* flags, entranceList1, is_login, getStringWrapped and
 * the init hooks, come from UserAssetBase.
 */
class AssetFragment : UserAssetBase() {

    private var mActivity: Activity? = null
    /**
     * Cached so onCreateView inflates the layout only once and then keeps returning the same view;
     * onDestroy clears it.
     */
    private var mView: View? = null

    private var quickAdapter1: QuickAdapter<AppEntrance>? = null

    /**
     * The six fixed tiles built in initData; notifyData puts them first in the adapter's list.
     */
    private var appEntranceList1: MutableList<AppEntrance>? = ArrayList()

    /**
     * Backing list of quickAdapter1: the fixed tiles, followed by entranceList1 once notifyData
     * has run.
     */
    private var appEntranceList_ls: MutableList<AppEntrance>? = ArrayList()

    /**
     * When true, every amount in the text views and in the pie legend labels is replaced by
     * hideStr; flipped by the show/hide icon.
     */
    private var isHideTotal = false

    private val hideStr = "* * * * * *"
    /**
     * The *_cny and *_usd strings are filled by switchData; the *1 fields hold the primary
     * currency's values and the *2 fields the other currency's.
     */
    private var totalAssets_cny = ""
    private var netAssets_cny = ""
    private var totalAssets_usd = ""
    private var netAssets_usd = ""
    /**
     * acountType is the primary currency and acountType2 the secondary one; onClick always swaps
     * them together, and getSymbol passes both to CurrencyType.valueOf, so each must be an enum
     * constant name.
     */
    private var acountType = ""
    private var acountType2 = ""
    private var totalAssets1 = ""
    private var netAssets1 = ""
    private var totalAssets2 = ""
    private var netAssets2 = ""
    /**
     * Set to 1 by the currency click so the next switchData plays the flip animation once and then
     * resets it to 0.
     */
    private var totalAnim = 0

    /**
     * Sum of the four slice values, used as the divisor in setAssetsData; switchData never leaves
     * it at zero or below.
     */
    private var pie_total = 0f
    private var spots_v = 0f
    private var net_v = 0f
    private var borrow_v = 0f
    private var manage_v = 0f
    /**
     * Plain-string amounts used in the legend labels, kept in the same order as the *_v values.
     */
    private var spots_s = ""
    private var net_s = ""
    private var borrow_s = ""
    private var manage_s = ""

    /**
     * Slice colors in entry order: spot, lever net, borrowed, lent out.
     */
    private var colorList: MutableList<Int>? = null

    private var mview_switch_ssset: SwitchView? = null

    /**
     * Raises the inherited request flags each time the activity is created; what they trigger is
     * decided in UserAssetBase.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        is_getUserInfo = true
        is_getfunds = true
        is_getLeverFunds = true
        is_appEntrance = true
    }

    /**
     * A second call returns the cached view instead of inflating a new one, so state held in its
     * child views survives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_asset, container, false)
        }
        return  mView
    }

    /**
     * Tile names come from string resources, and the click handler in initView routes by comparing
     * against these same strings, so the two must stay in step.
     */
    override fun initData() {
        mActivity = activity
        acountType = "CNY"
        acountType2 = "USD"
        appEntranceList1?.clear()
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_xhzh), R.mipmap.asset_center_fc))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_otcjy), R.mipmap.asset_center_otc))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_wdyhk), R.mipmap.asset_center_bankcard))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_c2cjy), R.mipmap.asset_center_c2c))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_ggzh), R.mipmap.asset_center_lever))
        appEntranceList1?.add(AppEntrance(getStringWrapped(R.string.asset_wylc), R.mipmap.asset_center_cft))
        appEntranceList1?.let { appEntranceList_ls?.addAll(it) }

        // Four colors match the four entries built in setAssetsData.
        colorList = ArrayList()
        colorList?.let {
            it.add(Color.parseColor("#E5901E"))
            it.add(Color.parseColor("#DD4A42"))
            it.add(Color.parseColor("#1ABF75"))
            it.add(Color.parseColor("#BE8FF4"))
        }
    }

    override fun initView() {

        // Cached switch, read by initViewData and toggle.
        mview_switch_ssset=mView?.findViewById(R.id.view_switch_ssset)

        zbPayTransFeeOnNext()

        setUserToolbar(1)

        initPieChart()

        requireView().apply {
            findViewById<Button>(R.id.btn_asset_login).setOnClickListener(this@AssetFragment)
            findViewById<LinearLayout>(R.id.ll_currency_unit).setOnClickListener(this@AssetFragment)
            findViewById<ImageView>(R.id.iv_show_hide).setOnClickListener(this@AssetFragment)
        }

        // Both directions call toggle, which decides the final switch state itself based on login.
        mview_switch_ssset?.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: View) {
                toggle()
            }

            override fun toggleToOff(view: View) {
                toggle()
            }
        })

        // The adapter reads appEntranceList_ls; notifyData later replaces its contents through
        // replaceAll.
        quickAdapter1 = object : QuickAdapter<AppEntrance>(mActivity, R.layout.asset_type_item, appEntranceList_ls) {
            override fun convert(helper: BaseAdapterHelper, item: AppEntrance) {
                val mView = helper.view
                // Unless the app language code is 1, entranceEnName is shown when it is non-empty,
                // otherwise entranceName; with code 1, entranceName is always shown.
                var entranceName = if (ChangeLanguageHelper.getAppLanguage() != 1) {
                     if (item.entranceEnName.isNullOrEmpty()) item.entranceName else item.entranceEnName
                } else {
                    item.entranceName
                }

                helper.setText(R.id.tv_asset_type_name, entranceName)

                val imgAsset = mView.findViewById<ImageView>(R.id.img_asset_type_name)
                // A nonzero local resource id takes precedence; 0 means there is none, and Glide
                // loads entranceImg instead.
                if (item.entranceImg2 != 0) {
                    imgAsset.setImageResource(item.entranceImg2)
                } else {

                    Glide.with(context).load(item.entranceImg).into(imgAsset);
                }

                helper.setOnClickListener(R.id.rl_img_item, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Only tiles flagged isNeedLogin are gated; logged-out users are sent to
                        // login and the tile action is skipped.
                        if (item.isNeedLogin) {
                            if (!is_login()) {
                                UIHelper.showLogin(mActivity)
                                return
                            }
                        }
                        // Routing matches the displayed name against the resource strings, so a
                        // tile opens a native screen only if its shown name equals one of them
                        // exactly; any other name falls through to the web page below.
                        if (entranceName == getStringWrapped(R.string.asset_xhzh)) {
                            UIHelper.showAssetSpot(mActivity)
                            return
                        }
                        if (entranceName == getStringWrapped(R.string.asset_otcjy)) {
                            toOtcTrans(mActivity)
                            return
                        }
                        if (entranceName == getStringWrapped(R.string.asset_wdyhk)) {
                            UIHelper.showBankCard(mActivity)
                            return
                        }
                        if (entranceName == getStringWrapped(R.string.asset_c2cjy)) {
                            UIHelper.showC2CActivity(mActivity)
                            return
                        }
                        if (entranceName == getStringWrapped(R.string.asset_ggzh)) {
                            // The lever screen and the financing screen are opened only through
                            // the callback passed to AssetAgreement.isNeedOpenAgreemeng.
                            AssetAgreement.isNeedOpenAgreemeng(mActivity, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    UIHelper.showLeveActivity(mActivity)
                                }
                            })
                            return
                        }
                        if (entranceName == getStringWrapped(R.string.asset_wylc)) {
                            AssetAgreement.isNeedOpenAgreemeng(mActivity, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    UIHelper.showFinancingActivity(mActivity)
                                }
                            })
                            return
                        }

                        // Fallback for unmatched tiles, including those from entranceList1: a web
                        // page titled with the shown name, loading entranceUrl with type "1".
                        val  bundle =Bundle().apply{
                            putString("title", entranceName)
                            putString("url", item.entranceUrl)
                            putString("type", "1")
                        }

                        UIHelper.showWeb(activity, bundle)
                    }
                })
            }
        }

        requireView().findViewById<CustomGridView>(R.id.gridview_uset).adapter = quickAdapter1
    }

    /**
     * Syncs sections and switch with login state, then recomputes amounts. Logged in, a stored
     * useZBPayTransFee of "0" means off and any other value means on; logged out always forces
     * off. Example: logged in, value "1", switch closed leads to toggleSwitch(true).
     */
    override fun initViewData() {

        val isOpened= mview_switch_ssset?.isOpened?:false

        if (is_login()) {
            requireView().findViewById<LinearLayout>(R.id.ll_asset_yes_login).visibility =  View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_asset_no_login).visibility =  View.GONE

            var userInfo = UserDao.getUserIfon()
            if (userInfo.useZBPayTransFee == "0") {
                if (isOpened) {
                    mview_switch_ssset?.toggleSwitch(!isOpened)
                }
            } else {
                if (!isOpened) {
                    requireView().findViewById<SwitchView>(R.id.view_switch_ssset)?.toggleSwitch(!isOpened)
                }
            }
        } else {
            // INVISIBLE keeps the logged-in block's layout space, while GONE removes the
            // logged-out block entirely.
            requireView().findViewById<LinearLayout>(R.id.ll_asset_yes_login).visibility =   View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_asset_no_login).visibility =  View.VISIBLE
            if (isOpened) {
                mview_switch_ssset?.toggleSwitch(!isOpened)

            }
        }
        switchData()

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The currency click recomputes everything through switchData; the show/hide click only
        // re-renders from stored fields through setAssetsData.
        when (v?.id) {
            R.id.btn_asset_login -> {
                UIHelper.showLogin(mActivity)
            }
            R.id.ll_currency_unit -> {
                totalAnim = 1
                // An acountType other than "CNY" or "USD" matches neither branch, so both fields
                // stay unchanged.
                if (acountType == "CNY") {
                    acountType = "USD"
                    acountType2 = "CNY"
                } else if (acountType == "USD") {
                    acountType = "CNY"
                    acountType2 = "USD"
                }
                switchData()
            }
            R.id.iv_show_hide -> {
                isHideTotal = !isHideTotal
                setAssetsData()
            }
        }
    }

    /**
     * Rebuilds the adapter list as fixed tiles followed by entranceList1; both are dereferenced
     * with !!, so neither may be null, which also rules out calling this after onDestroy.
     */
    override fun notifyData() {
         appEntranceList_ls?.clear()
        appEntranceList_ls?.addAll(appEntranceList1!!)
        appEntranceList_ls?.addAll(entranceList1!!)
        quickAdapter1?.replaceAll(appEntranceList_ls)
    }

    /**
     * Type 1 returns the primary currency's symbol and any other value returns the secondary one;
     * valueOf throws IllegalArgumentException for a name the enum lacks.
     */
    fun getSymbol(type: Int): String {
        return if (type == 1) {
            Constants.CurrencyType.valueOf(acountType).symbol()
        } else {
            Constants.CurrencyType.valueOf(acountType2).symbol()
        }
    }

    /**
     * Spot totals come from UserAssetsDao, and lever figures are summed over every item from
     * LeverDao. Total equals spot plus lever totals; net equals spot plus lever nets. Example:
     * spot 100 CNY with lever totals 50 and 30 and nets 40 and 20 gives total 180 and net 160.
     */
    private fun switchData() {
        var userInfo = UserDao.getUserIfon()
        var net_cny = SystemConfig.toBigDecimal("0")
        var borrow_cny = SystemConfig.toBigDecimal("0")
        var manage_cny = SystemConfig.toBigDecimal("0")
        var net_usd = SystemConfig.toBigDecimal("0")
        var borrow_usd = SystemConfig.toBigDecimal("0")
        var manage_usd = SystemConfig.toBigDecimal("0")
        var total_cny = SystemConfig.toBigDecimal("0")
        var total_usd = SystemConfig.toBigDecimal("0")

        if (is_login()) {
            // The flip animation runs only after a currency click, never on ordinary refreshes.
            if (totalAnim == 1) {
                Rotate3dAnimation.showHeaderAnimation(requireView().findViewById(R.id.ll_total_asset))
                Rotate3dAnimation.showHeaderAnimation(requireView().findViewById(R.id.ll_net_asset))
                totalAnim = 0
            }
            val assetsTotal = UserAssetsDao.getInstance().totalAssets(userInfo.userId)
            val spots_cny = SystemConfig.toBigDecimal(assetsTotal.totalInRmb)
            val spots_usd = SystemConfig.toBigDecimal(assetsTotal.totalInUsdt)

            val lever_list = LeverDao.getInstance().getLeverIfon(userInfo.userId)
            // A null lever list leaves all lever sums at zero, so the totals equal the spot
            // figures.
            if (lever_list != null) {
                for (lever_item in lever_list) {
                    total_cny = total_cny.add(SystemConfig.toBigDecimal(lever_item.totalConvertCNY))
                    total_usd = total_usd.add(SystemConfig.toBigDecimal(lever_item.totalConvertUSD))
                    net_cny = net_cny.add(SystemConfig.toBigDecimal(lever_item.netConvertCNY))
                    net_usd = net_usd.add(SystemConfig.toBigDecimal(lever_item.netConvertUSD))
                    borrow_cny = borrow_cny.add(SystemConfig.toBigDecimal(lever_item.loanInConvertCNY))
                    borrow_usd = borrow_usd.add(SystemConfig.toBigDecimal(lever_item.loanInConvertUSD))
                    manage_cny = manage_cny.add(SystemConfig.toBigDecimal(lever_item.loanOutConvertCNY))
                    manage_usd = manage_usd.add(SystemConfig.toBigDecimal(lever_item.loanOutConvertUSD))
                }
            }

            totalAssets_cny = SystemConfig.deFormat(spots_cny.add(total_cny).toPlainString(), -2)
            netAssets_cny = SystemConfig.deFormat(spots_cny.add(net_cny).toPlainString(), -2)
            totalAssets_usd = SystemConfig.deFormat(spots_usd.add(total_usd).toPlainString(), -2)
            netAssets_usd = SystemConfig.deFormat(spots_usd.add(net_usd).toPlainString(),-2)

            // The pie uses lever net rather than lever total for its second slice. Example: spot
            // 100, net 60, borrowed 20, lent out 20 gives pie_total 200, and setAssetsData then
            // yields slices of 0.5, 0.3, 0.1 and 0.1.
            if (acountType == "CNY") {
                totalAssets1 = totalAssets_cny
                netAssets1 = netAssets_cny
                totalAssets2 = totalAssets_usd
                netAssets2 = netAssets_usd
                pie_total = spots_cny.add(net_cny).add(borrow_cny).add(manage_cny).toFloat()
                spots_v = spots_cny.toFloat()
                net_v = net_cny.toFloat()
                borrow_v = borrow_cny.toFloat()
                manage_v = manage_cny.toFloat()
                spots_s = spots_cny.toPlainString()
                net_s = net_cny.toPlainString()
                borrow_s = borrow_cny.toPlainString()
                manage_s = manage_cny.toPlainString()
            } else {
                netAssets1 = netAssets_usd
                totalAssets1 = totalAssets_usd
                totalAssets2 = totalAssets_cny
                netAssets2 = netAssets_cny
                pie_total = spots_usd.add(net_usd).add(borrow_usd).add(manage_usd).toFloat()
                spots_v = spots_usd.toFloat()
                net_v = net_usd.toFloat()
                borrow_v = borrow_usd.toFloat()
                manage_v = manage_usd.toFloat()
                spots_s = spots_usd.toPlainString()
                net_s = net_usd.toPlainString()
                borrow_s = borrow_usd.toPlainString()
                manage_s = manage_usd.toPlainString()
            }

        } else {
            pie_total = 0f
        }

        // No assets: show four equal placeholder slices
        if (pie_total <= 0) {
            spots_v = 1f
            net_v = 1f
            borrow_v = 1f
            manage_v = 1f
            pie_total = (spots_v + net_v + borrow_v + manage_v)
            spots_s = "0"
            net_s = "0"
            borrow_s = "0"
            manage_s = "0"
        }
        // The label shows the primary currency code, which is the one the pie amounts were taken
        // in.
        requireView().findViewById<TextView>(R.id.tv_currency_unit).text = acountType
        setAssetsData()
    }

    /**
     * Renders only from stored fields, so it can repeat after a hide toggle without new data.
     * Every legend label uses the primary symbol, which matches the currency switchData chose for
     * the pie amounts.
     */
    private fun setAssetsData() {
        requireView().apply {
            findViewById<TextView>(R.id.tv_total_assets1).text = if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(totalAssets1, -2)
            findViewById<TextView>(R.id.tv_total_assets2).text =  if (isHideTotal) hideStr else getSymbol(2) + SystemConfig.deFormat(totalAssets2, -2)
            findViewById<TextView>(R.id.tv_net_assets1).text =   if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(netAssets1, -2)
            findViewById<TextView>(R.id.tv_net_assets2).text =   if (isHideTotal) hideStr else getSymbol(2) + SystemConfig.deFormat(netAssets2, -2)
        }
        // Entry values are fractions of pie_total; because entry labels are hidden on the slices,
        // the label text reaches the user through the legend.
        val pieList = ArrayList<PieEntry>()
        pieList.add(PieEntry(spots_v / pie_total, getStringWrapped(R.string.asset_xhzc) + " " + (if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(spots_s,-2))))
        pieList.add(PieEntry(net_v / pie_total, getStringWrapped(R.string.asset_ggjzc) + " " + (if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(net_s,-2))))
        pieList.add(PieEntry(borrow_v / pie_total, getStringWrapped(R.string.asset_jkje) + " " + (if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(borrow_s,-2))))
        pieList.add(PieEntry(manage_v / pie_total, getStringWrapped(R.string.asset_lcje) + " " + (if (isHideTotal) hideStr else getSymbol(1) + SystemConfig.deFormat(manage_s,-2))))
        pieChartData(pieList)
    }


    /**
     * Slice labels and rotation are off, and the legend on the left carries the category names and
     * amounts; the 500 ms Y animation is started here, at setup time.
     */
    private fun initPieChart() {
        requireView().findViewById<PieChart>(R.id.piechart_asset)?.apply {
            setDragDecelerationFrictionCoef(0.95f)
            //旋转角度
            setRotationAngle(0f)
            //是否能旋转
            setRotationEnabled(false)
            //设置pieChart图表上的描述
            description.isEnabled = false //此处设置为不可用
            setExtraOffsets(0f, 0f, 0f, 0f)
            setDrawEntryLabels(false)
            setDrawCenterText(true)
            setDrawHoleEnabled(true);
            animateY(500, Easing.EasingOption.EaseInCirc)
            setUsePercentValues(true)
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(100)
            transparentCircleRadius = 50f
            setCenterText(getStringWrapped(R.string.asset_allocation))
            setCenterTextColor(Color.GRAY)
        }

        // Legend styling; the negative yOffset shifts the vertically centered legend upward.
        requireView().findViewById<PieChart>(R.id.piechart_asset)?.legend?.apply {
            //设置图例样式

            orientation = Legend.LegendOrientation.VERTICAL
            verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            form = Legend.LegendForm.SQUARE
            textColor = Color.GRAY
            formSize = 14f
            textSize = 12f
            xEntrySpace = 5f
            yEntrySpace = 8f
            yOffset = -12f
        }
    }

    /**
     * Builds a fresh data set on every call and replaces the chart's data; invalidate is needed
     * for the chart to redraw. Slice gap and selection shift are zero, so tapping a slice does not
     * push it outward.
     */
    private fun pieChartData(pieList: List<PieEntry>) {
        var pieDataSet: PieDataSet = PieDataSet(pieList, "")
        pieDataSet.setSliceSpace(0f)
        pieDataSet.selectionShift = 0f
        // Colors are applied by entry index, so the order of colorList must match the entry order
        // in setAssetsData.
        pieDataSet.setColors(colorList)
        requireView().findViewById<PieChart>(R.id.piechart_asset)?.apply {
            data = PieData(pieDataSet).apply {
                setDrawValues(false)
            }
            invalidate()
        }
    }

    /**
     * Reads the switch after user interaction. Logged in, it calls toggleSwitch with the inverse
     * state and persists through settingUseZBPayTransFee; logged out, it reapplies the read state
     * and opens login.
     */
    private fun toggle() {
        val isOpened =mview_switch_ssset?.isOpened?:false

        if (is_login()) {
            mview_switch_ssset?.toggleSwitch(!isOpened)
            settingUseZBPayTransFee()
        } else {
            mview_switch_ssset?.toggleSwitch(isOpened)
            UIHelper.showLogin(mActivity)
        }
    }

    /**
     * After the base class handles a fee-setting change, re-syncs the switch and amounts.
     */
    override fun notifyZbPayTransFee() {
        super.notifyZbPayTransFee()
        initViewData()
    }

    /**
     * Drops references held by the fragment; notifyData and the adapter must not be used
     * afterward.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mActivity != null) {
            mActivity = null
        }
        if (mView != null) {
            mView = null
        }
        if (quickAdapter1 != null) {
            quickAdapter1 = null
        }

        if (appEntranceList1 != null) {
            appEntranceList1 = null
        }
        if (appEntranceList_ls != null) {
            appEntranceList_ls = null
        }
        if (colorList != null) {
            colorList = null
        }
    }

    companion object {
        /**
         * A missing user counts as not verified with status "0". parseBoolean treats only "true",
         * ignoring case, as verified. Unverified users go to identity auth with a toast; verified
         * users go to the OTC screen when otcUserStatus is "2", otherwise to OTC transfer. A null
         * activity does nothing.
         */
        fun toOtcTrans(mActivity: Activity?){
            var userInfo_ls = UserDao.getUserIfon()
            var isDepthPass_ls = false
            var userStatus_ls = "0"
            if (userInfo_ls != null) {
                isDepthPass_ls = java.lang.Boolean.parseBoolean(userInfo_ls.isDepthPass)
                userStatus_ls = userInfo_ls.otcUserStatus
            }
            if (mActivity != null) {
                if (!isDepthPass_ls) {
                    UIHelper.showIdentityAuth(mActivity)
                    UIHelper.ToastMessage(mActivity, Tools.getString(R.string.otc_set_wgjsmrz1))
                } else {
                    if (userStatus_ls == "2") {
                        UIHelper.showOtcActivity(mActivity)
                    } else {
                        UIHelper.showOtcTransfer(mActivity)
                    }
                }
            }
        }

        /**
         * Returns true only when a user exists, an assets record for the currency is found and
         * isCanRecharge is set, and only then opens pay-in with the currency type; otherwise it
         * opens nothing and returns false for the caller to handle.
         */
        fun toRecharge(mActivity: Activity?,currencyType:String):Boolean {
            var userInfo_ls = UserDao.getUserIfon()
            var currencyType_ab_ls: AssetsBalance? =null
            var sfkytz=false
            if (userInfo_ls != null) {
                currencyType_ab_ls = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo_ls.userId, currencyType)
            }
            if (currencyType_ab_ls != null) {
                if (currencyType_ab_ls.isCanRecharge) {
                    sfkytz=true
                    val bundle = Bundle().apply {
                        putString("currencyType", currencyType)
                    }
                    UIHelper.showPayIn(mActivity, bundle)
                }
            }
            return  sfkytz
        }

        /**
         * Same flow as toRecharge, gated on isCanWithdraw and opening pay-out.
         */
        fun toWithdraw(mActivity: Activity?,currencyType:String):Boolean{
            var userInfo_ls = UserDao.getUserIfon()
            var currencyType_ab_ls: AssetsBalance? =null
            var sfkytz=false
            if (userInfo_ls != null) {
                currencyType_ab_ls = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo_ls.userId, currencyType)
            }
            if (currencyType_ab_ls != null) {
                if (currencyType_ab_ls.isCanWithdraw) {
                    sfkytz=true
                    val bundle = Bundle().apply {
                        putString("currencyType", currencyType)
                    }
                    UIHelper.showPayOut(mActivity, bundle)
                }
            }
            return sfkytz
        }
    }
}
