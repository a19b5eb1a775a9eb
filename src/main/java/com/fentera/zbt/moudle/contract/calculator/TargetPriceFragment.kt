/*
 * Target price calculator screen for a contract market. The user enters an open price, then either
 * an expected rate or an open amount plus an expected profit. These values, with the market's face
 * value, lever, direction and decimal setting, go to CalculatorUtils.culTargetPrice together with
 * the tv_mbjg view. The market comes from the hosting CalculatorActivity in initData, and
 * initViewData fills the labels from it. Choosing a market in the popup replaces marketBean, drops
 * the lever popup and reruns initViewData. The radio groups only record direction and jsType, and
 * jsType picks both the visible input row and the branch onClick takes.
 */
package com.fentera.zbt.moudle.contract.calculator

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.synerel.sibi.R
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.utils.CalculatorUtils
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.ContractLeverTypePopupWindow
import com.fentera.zbt.view.dialog.ContractMarketPopupWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_target_price.*

/**
 * 功能：目标价格计算屏幕
 */
class TargetPriceFragment:BarBaseFragment() {

    private var direction:Int = 0  //0利多 1 利空

    private var jsType:Int = 0  //0预期收益率算法 1预期收益算法

    private var marketPopupWindow: ContractMarketPopupWindow? = null
    private var contractLeverTypePopupWindow: ContractLeverTypePopupWindow? = null

    private var marketBean: ContractMarketBean? = null

    // Starts empty. initViewData sets it to the first lever of the market, and the lever popup
    // overwrites it. onClick parses it as a Double for the calculation.
    private var multipleType: String ? = ""

    companion object {
        fun newInstance(): TargetPriceFragment {
            val fragment = TargetPriceFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_target_price
    }

    override fun initData() {
        // Casts the host activity to CalculatorActivity. This must run before initViewData,
        // because every label there reads marketBean.
        marketBean = (_mActivity as CalculatorActivity).marketInfo
    }

    override fun initView() {
        ll_market.setOnClickListener(this)
        ll_lever.setOnClickListener(this)
        bnt_cul.setOnClickListener(this)
        radio_group.setOnCheckedChangeListener { group, _ ->
            when (group?.checkedRadioButtonId){
                R.id.rb_bullish->{
                    direction = 0;
                }
                R.id.rb_bearish->{
                    direction = 1
                }
            }
        }
        unit_radioGroup.setOnCheckedChangeListener { group, _ ->
            when(group?.checkedRadioButtonId){
                R.id.rb_expect_rate -> {
                    jsType = 0;
                    // Rate mode shows only the rate row and hides the profit and amount row.
                    // Profit mode does the reverse, so the visible fields match the branch onClick
                    // validates.
                    ll_yqsy_view.visibility = View.GONE
                    ll_ys_rate.visibility = View.VISIBLE
                }
                R.id.rb_expect_profits -> {
                    jsType = 1;
                    ll_yqsy_view.visibility = View.VISIBLE
                    ll_ys_rate.visibility = View.GONE
                }
            }
        }
    }

    override fun initViewData() {
        super.initViewData()
        // For example, a market of "btc_usdt" is shown as "BTC/USDT".
        tv_market.text = marketBean?.market?.replace("_","/")?.toUpperCase()
        // multiple is a comma-separated list of levers, so "10,20,50" gives "10", which is shown
        // as "10 X".
        multipleType = marketBean?.multiple?.split(",")?.get(0)
        tv_lever.text = multipleType +" X"
        tv_open_unit.text = marketBean?.buyCoinName?.toUpperCase()
        tv_expect_profits_unit.text = marketBean?.buyCoinName?.toUpperCase()
        // The result resets to zero in the quote coin whenever market data is reapplied, including
        // after a new market is chosen.
        tv_mbjg.text = "0 ${marketBean?.buyCoinName?.toUpperCase()}"

    }

    fun showContractMarketPop() {
        // The popup is built once and reused. Its listener swaps marketBean, so later calculations
        // use the newly chosen market.
        if (marketPopupWindow == null) {
            marketPopupWindow = ContractMarketPopupWindow(_mActivity,object : ContractMarketPopupWindow.OnItemClickListener{
                override fun onSelect(bean: ContractMarketBean) {
                    marketBean = bean
                    contractLeverTypePopupWindow = null
                    // Rerunning initViewData also resets the lever to the new market's first
                    // lever, so an earlier lever choice does not carry over.
                    initViewData()
                }
            })
        }
        marketPopupWindow?.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0)
    }

    fun showContractLeverTypePop() {
        if (contractLeverTypePopupWindow == null) {
            // The lever choices come from marketBean.multiple as it stands when this popup is
            // built; choosing another market discards it so it is rebuilt.
            contractLeverTypePopupWindow = ContractLeverTypePopupWindow(_mActivity,marketBean?.multiple,object : ContractLeverTypePopupWindow.OnItemClickListener{
                override fun onSelect(type: String) {
                    multipleType = type
                    tv_lever.text = multipleType +" X"
                }
            })
        }
        contractLeverTypePopupWindow?.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0)
    }

    override  fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_market -> {
                showContractMarketPop()
            }
            R.id.ll_lever -> {
                showContractLeverTypePop()
            }
            R.id.bnt_cul->{
                // The open price is required in both modes. An empty field stops the calculation
                // with a toast before any parsing.
                if (TextUtils.isEmpty(et_open_price.text.toString())){
                    ToastUtils.toast(getResString(R.string.please_input_open_price))
                    return
                }
                if (jsType == 0){
                    if (TextUtils.isEmpty(et_expect_rate.text.toString())){
                        ToastUtils.toast(getResString(R.string.please_input_expect_rate))
                        return
                    }
                    val openPrice = et_open_price.text.toString().toDouble() //开仓价
                    // The rate is entered as a percentage and converted to a fraction, so an input
                    // of 5 becomes 0.05.
                    val expectRate = (et_expect_rate.text.toString().toDouble()/100)  //预期收益率
                    val quantity = marketBean?.denomination!!  //合约面值

                    // Rate mode passes 0.0 for the open amount and the expected profit. jsType
                    // tells culTargetPrice which inputs are meaningful.
                    CalculatorUtils.culTargetPrice(tv_mbjg,openPrice,0.0,expectRate,0.0,quantity,multipleType!!.toDouble(),direction,jsType,marketBean!!.moneyPoint,marketBean!!.buyCoinName)
                }else{
                    if (TextUtils.isEmpty(et_open_amount.text.toString())){
                        ToastUtils.toast(getResString(R.string.please_input_open_amount))
                        return
                    }
                    if (TextUtils.isEmpty(et_expect_profits_amt.text.toString())){
                        ToastUtils.toast(getResString(R.string.please_input_expect_profits))
                        return
                    }
                    val openPrice = et_open_price.text.toString().toDouble() //开仓价
                    val openNumber = et_open_amount.text.toString().toDouble() //开仓数量
                    val expectProfitLoss = et_expect_profits_amt.text.toString().toDouble() //预期盈亏
                    val quantity = marketBean?.denomination!!  //合约面值

                    // Profit mode passes 0.0 for the rate in its place. The direction and lever
                    // are the same as in the other branch.
                    CalculatorUtils.culTargetPrice(tv_mbjg,openPrice,openNumber,0.0,expectProfitLoss,quantity,multipleType!!.toDouble(),direction,jsType,marketBean!!.moneyPoint,marketBean!!.buyCoinName)
                }

            }
        }
    }

}
