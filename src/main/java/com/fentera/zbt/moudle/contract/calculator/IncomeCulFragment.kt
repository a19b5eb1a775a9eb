/*
 * Lets the user work out margin, profit and profit rate for a contract position in a chosen
 * market. initData takes the market from the hosting CalculatorActivity, and initViewData fills
 * the labels from it and picks its first leverage value. Radio groups and popups update the shared
 * fields direction, unitType, multipleType and marketBean. The calculate button checks three
 * inputs and then hands them, with those fields, to CalculatorUtils.culIncome, which writes into
 * the three result TextViews. Picking another market replaces marketBean, drops the leverage popup
 * so it is rebuilt with the new market's multiples, and reruns initViewData, which resets leverage
 * and results.
 */
package com.fentera.zbt.moudle.contract.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.utils.CalculatorUtils
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.ContractLeverTypePopupWindow
import com.fentera.zbt.view.dialog.ContractMarketPopupWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment

/**
 * 收益计算器
 */
class IncomeCulFragment : BarBaseFragment() {
    /**
     * Built on the first tap of the market row and kept; its listener replaces marketBean.
     */
    private var marketPopupWindow: ContractMarketPopupWindow? = null
    private var contractLeverTypePopupWindow: ContractLeverTypePopupWindow? = null
    /**
     * Market that feeds every label, the decimal handling and the calculation. moneyPoint and
     * denomination are read with !!, so they must be set before typing a price or calculating.
     */
    private var marketBean: ContractMarketBean? = null

    //多空 0多 1 空
    private var direction: Int = 0
    /**
     * Unit choice from unit_radioGroup: 0 for rb_cont, 1 for rb_coin, passed unchanged to
     * culIncome.
     */
    private var unitType: Int = 0
    private var multipleType: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_income_cul
    }

    /**
     * The host activity must be a CalculatorActivity, or the cast throws ClassCastException.
     */
    override fun initData() {
        marketBean = (_mActivity as CalculatorActivity).marketInfo
    }

    override fun initView() {
        view!!.findViewById<LinearLayout>(R.id.ll_market).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_lever).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.bnt_cul).setOnClickListener(this)
        // Reads the group's checked id instead of checkedId; any other id leaves direction as it
        // was.
        view!!.findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            when (group?.checkedRadioButtonId) {
                R.id.rb_bullish -> {
                    direction = 0
                }

                R.id.rb_bearish -> {
                    direction = 1
                }
            }
        }
        view!!.findViewById<RadioGroup>(R.id.unit_radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (group?.checkedRadioButtonId) {
                R.id.rb_cont -> {
                    unitType = 0
                }

                R.id.rb_coin -> {
                    unitType = 1
                }
            }
        }
        view!!.findViewById<EditText>(R.id.et_open_price).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit of the open price, passing the text, the field and moneyPoint
            // + 1 to Tools.editTextUtils.
            override fun afterTextChanged(s: Editable?) {
                //处理小数点
                Tools.editTextUtils(
                    s,
                    view!!.findViewById<EditText>(R.id.et_open_price),
                    marketBean!!.moneyPoint!! + 1
                )
            }
        })

        // Same handling for the close price; the open amount field gets no watcher.
        view!!.findViewById<EditText>(R.id.et_close_price).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //处理小数点
                Tools.editTextUtils(
                    s,
                    view!!.findViewById<EditText>(R.id.et_close_price),
                    marketBean!!.moneyPoint!! + 1
                )
            }
        })
    }

    /**
     * Also called after a market change, so it resets leverage to the first listed multiple and
     * shows zero results. A market of "btc_usdt" is shown as "BTC/USDT".
     */
    override fun initViewData() {
        super.initViewData()
        view!!.findViewById<TextView>(R.id.tv_market).text =
            marketBean?.market?.replace("_", "/")?.toUpperCase()
        // For multiple "10,20" this gives "10", and the label reads "10 X".
        multipleType = marketBean?.multiple?.split(",")?.get(0)
        view!!.findViewById<TextView>(R.id.tv_lever).text = "$multipleType X"
        view!!.findViewById<RadioButton>(R.id.rb_coinName).text =
            marketBean?.buyCoinName?.toUpperCase()
        view!!.findViewById<TextView>(R.id.tv_open_unit).text =
            marketBean?.buyCoinName?.toUpperCase()
        view!!.findViewById<TextView>(R.id.tv_close_unit).text =
            marketBean?.buyCoinName?.toUpperCase()
        view!!.findViewById<TextView>(R.id.tv_bzj).text =
            "0 " + marketBean?.buyCoinName?.toUpperCase()
        view!!.findViewById<TextView>(R.id.tv_income).text =
            "0 " + marketBean?.buyCoinName?.toUpperCase()
        view!!.findViewById<TextView>(R.id.tv_income_rate).text =
            "0 %"
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_market -> showContractMarketPop()
            R.id.ll_lever -> showContractLeverTypePop()
            R.id.bnt_cul -> {
                if (TextUtils.isEmpty(
                        view!!.findViewById<EditText>(R.id.et_open_price).text.toString()
                    )
                ) {
                    ToastUtils.toast(getResString(R.string.please_input_open_price))
                    return
                }
                if (TextUtils.isEmpty(
                        view!!.findViewById<EditText>(R.id.et_close_price).text.toString()
                    )
                ) {
                    ToastUtils.toast(getResString(R.string.please_input_close_price))
                    return
                }
                if (TextUtils.isEmpty(
                        view!!.findViewById<EditText>(R.id.et_open_amount).text.toString()
                    )
                ) {
                    ToastUtils.toast(getResString(R.string.please_input_open_amount))
                    return
                }
                val mBzj = view!!.findViewById<TextView>(R.id.tv_bzj)
                val mIncome = view!!.findViewById<TextView>(R.id.tv_income)
                val mRateIncome = view!!.findViewById<TextView>(R.id.tv_income_rate)
                val openPrice =
                    view!!.findViewById<EditText>(R.id.et_open_price).text.toString()
                        .toDouble()
                val closePrice =
                    view!!.findViewById<EditText>(R.id.et_close_price).text.toString()
                        .toDouble()
                val openAmount =
                    view!!.findViewById<EditText>(R.id.et_open_amount).text.toString()
                        .toDouble()
                // culIncome gets the result views plus the inputs, contract denomination, leverage
                // as a number (e.g. "20" becomes 20.0), direction, unitType, moneyPoint and coin
                // name, and fills the views itself.
                CalculatorUtils.culIncome(
                    mBzj,
                    mIncome,
                    mRateIncome,
                    openPrice,
                    closePrice,
                    openAmount,
                    marketBean?.denomination!!,
                    multipleType!!.toDouble(),
                    direction,
                    unitType,
                    marketBean!!.moneyPoint!!,
                    marketBean!!.buyCoinName
                )
            }
        }
    }

    fun showContractMarketPop() {
        if (marketPopupWindow == null)
            marketPopupWindow =
                ContractMarketPopupWindow(_mActivity, object : ContractMarketPopupWindow.OnItemClickListener{
                    // Listener kept by the reused popup, so each later selection lands here.
                    override fun onSelect(bean: ContractMarketBean) {
                       marketBean = bean
                        // Clearing it makes the next leverage tap build a popup from the new
                        // market's multiple list.
                        contractLeverTypePopupWindow = null
                        initViewData()
                    }

                })
        // Shown at the bottom of the root scroll view; the same instance is shown again on later
        // taps.
        marketPopupWindow?.showAtLocation(view!!.findViewById<ScrollView>(R.id.ll_root_view), Gravity.BOTTOM, 0, 0)
    }

    fun showContractLeverTypePop() {
        // Both popups are created on first use and reused after that (the leverage popup until
        // another market is picked), so their listeners keep writing to this fragment.
        if (contractLeverTypePopupWindow == null)
            contractLeverTypePopupWindow =
                ContractLeverTypePopupWindow(_mActivity,marketBean?.multiple, object : ContractLeverTypePopupWindow.OnItemClickListener{
                    // Only the field and label change; results already shown stay until the next
                    // calculation.
                    override fun onSelect(type: String) {
                        multipleType = type
                        view!!.findViewById<TextView>(R.id.tv_lever).text ="$multipleType X"
                    }
                })
        contractLeverTypePopupWindow?.showAtLocation(view!!.findViewById<ScrollView>(R.id.ll_root_view), Gravity.BOTTOM, 0, 0)
    }

    companion object {
        /**
         * The Bundle stays empty; the fragment reads its data from the host activity, not from
         * arguments.
         */
        fun newInstance(): IncomeCulFragment {
            val fragment = IncomeCulFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
