/*
 * Collects inputs for one calculator page: market, lever multiple and a bullish or bearish
 * direction. The market starts as the one given to CalculatorActivity and can be replaced from a
 * bottom popup. Picking a new market drops the cached lever popup so its choices are rebuilt from
 * that market. Both popups are created on first open, reused afterwards and anchored to
 * ll_root_view.
 */
package com.fentera.zbt.moudle.contract.calculator

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import com.synerel.sibi.R
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.view.dialog.ContractLeverTypePopupWindow
import com.fentera.zbt.view.dialog.ContractMarketPopupWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.fragment_force_price.*

class ForcePriceFragment : BarBaseFragment() {
    private var marketPopupWindow: ContractMarketPopupWindow? = null
    private var contractLeverTypePopupWindow: ContractLeverTypePopupWindow? = null
    private var marketBean: ContractMarketBean? = null
    // 0 while rb_bullish is checked, 1 for rb_bearish.
    private var direction = 0
    // Empty until a lever is chosen; not cleared when the market changes.
    private var multipleType: String = ""

    companion object {

        fun newInstance(): ForcePriceFragment {
            val fragment = ForcePriceFragment()
            val args = Bundle()
            // The bundle stays empty; the market comes from the host activity instead.
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_force_price
    }

    override fun initData() {
        // The cast means this fragment only works inside CalculatorActivity; marketBean stays null
        // if no market was passed.
        marketBean = (_mActivity as CalculatorActivity).marketInfo
    }


    override fun initView() {
        ll_market.setOnClickListener(this)
        ll_lever.setOnClickListener(this)
        bnt_cul.setOnClickListener(this)
        radio_group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Other ids leave direction unchanged.
                when (group?.checkedRadioButtonId) {
                    R.id.rb_bullish -> {
                        direction = 0
                    }
                    R.id.rb_bearish -> {
                        direction = 1
                    }

                }
            }
        })

    }

    override fun onClick(v: View?) {
        // Every click reaches the base handler first; only the two rows get extra handling here.
        super.onClick(v)
        when (v?.id) {
            R.id.ll_market -> {
                showContractMarketPop()
            }
            R.id.ll_lever -> {
                showContractLeverTypePop()
            }
        }
    }

    fun showContractMarketPop() {

        if (marketPopupWindow == null) {
            marketPopupWindow = ContractMarketPopupWindow(_mActivity, object : ContractMarketPopupWindow.OnItemClickListener {
                override fun onSelect(bean: ContractMarketBean) {
                    marketBean = bean
                    contractLeverTypePopupWindow = null
                    //切换币种id后重新设置界面数据
                    initViewData()
                }

            })
        }
        marketPopupWindow?.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0)
    }

    fun showContractLeverTypePop() {
        // The lever choices are taken from marketBean's multiple when this popup is built;
        // choosing a different market discards it so the next open rebuilds it with that
        // market's multiples.
        if (contractLeverTypePopupWindow == null) {
            // Receives null multiples when no market has been set yet.
            contractLeverTypePopupWindow = ContractLeverTypePopupWindow(_mActivity, marketBean?.multiple, object : ContractLeverTypePopupWindow.OnItemClickListener {
                override fun onSelect(type: String) {
                    multipleType = type
                    // A type of "10" shows as "10 X".
                    tv_lever.text = multipleType + " X"
                }

            })
        }
        contractLeverTypePopupWindow?.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0)
    }

}
