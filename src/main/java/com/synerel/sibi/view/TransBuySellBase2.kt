/*
 * Adds a buy/sell switch and lever-mode amount rows on top of TransBuySellBase. initView must run
 * first for the other methods to reach any view: after the base initView it looks up the rows and
 * labels in mView and binds a RadioGroup, either the one passed in or else the one in the layout.
 * A change of checked button writes is_buy, notifies mClickListener and calls switchBuySell.
 * setInitDataView then syncs the checked button with isBuy(), and setAssetAndAmountView fills both
 * amount labels and picks which rows show by isLever().
 */
package com.synerel.sibi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.common.SystemConfig

abstract class TransBuySellBase2 : TransBuySellBase {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Outside lever mode these two rows are shown; in lever mode setAssetAndAmountView hides them
     * and shows the gged rows instead.
     */
    private var ll_trans_dj: LinearLayout? = null
    private var ll_trans_kmkd: LinearLayout? = null
    //可买
    private var ll_trans_gged1: LinearLayout? = null
    //可卖
    private var ll_trans_gged2: LinearLayout? = null
    //买卖
    private var radio_group_trans: RadioGroup? = null
    private var radio_button_buy: RadioButton? = null
    private var radio_button_sell: RadioButton? = null

    private var tv_trans_gged1: TextView? = null
    private var tv_trans_gged2: TextView? = null
    /**
     * Amount labels in the gged rows; which value each one shows swaps with the buy/sell side.
     */
    private var tv_trans_gged1_sl: TextView? = null
    private var tv_trans_gged2_sl: TextView? = null

    fun initView(radio_group_trans_ls: RadioGroup?, islever: Boolean?, view_ls: View?, mOnClick: TransClickListener?) {
        super.initView(islever, view_ls, mOnClick)

        // The RadioGroup binding is inside this block too, so with a null mView even a passed-in
        // group stays unbound and no listener is set.
        mView?.let {
            ll_trans_kmkd = it.findViewById(R.id.ll_trans_kmkd)
            ll_trans_dj = it.findViewById(R.id.ll_trans_dj)

            ll_trans_gged1 = it.findViewById(R.id.ll_trans_gged1)
            ll_trans_gged2 = it.findViewById(R.id.ll_trans_gged2)

            tv_trans_gged1_sl = it.findViewById(R.id.tv_trans_gged1_sl)
            tv_trans_gged2_sl = it.findViewById(R.id.tv_trans_gged2_sl)

            if (radio_group_trans_ls == null) {//本身有RadioGroup
                radio_group_trans = it.findViewById(R.id.radio_group_trans)
            } else {
                radio_group_trans = radio_group_trans_ls
            }
            // Buy and sell are taken by position, child 0 and child 1; a child that is not a
            // RadioButton leaves its field null.
            radio_button_buy = if (radio_group_trans?.getChildAt(0) is RadioButton) radio_group_trans?.getChildAt(0) as RadioButton else null
            radio_button_sell = if (radio_group_trans?.getChildAt(1) is RadioButton) radio_group_trans?.getChildAt(1) as RadioButton else null
        }

        //买卖
        radio_group_trans?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Matching is by button id, so a passed-in group whose buttons use other ids
                // changes nothing here.
                when (checkedId) {
                    R.id.radio_button_buy -> {
                        is_buy = BUY
                        mClickListener?.onItemClick(is_buy)
                        switchBuySell()
                    }
                    R.id.radio_button_sell -> {
                        is_buy = SEll
                        mClickListener?.onItemClick(is_buy)
                        switchBuySell()
                    }
                }
            }
        })

    }

    override fun setInitDataView(symbol: String, is_buy: String, currencyType: String, exchangeType: String, prizeRange: String) {
        super.setInitDataView(symbol, is_buy, currencyType, exchangeType, prizeRange)

        // When this changes the checked button, the group listener above fires, so it can also
        // notify mClickListener and call switchBuySell.
        if (isBuy()) radio_button_buy?.isChecked = true
        else radio_button_sell?.isChecked = true
    }

    override fun setAssetAndAmountView() {
        super.setAssetAndAmountView()

        val tv_gged2_sl: String
        val tv_gged1_sl: String
        // Each value keeps its own precision, currency with numberBixDian and exchange with
        // exchangeBixDian; only its row swaps: buy puts the currency value in row 2, sell puts it
        // in row 1.
        if (isBuy()) {
            tv_gged2_sl = SystemConfig.deFormat(currencyType_canLoanIn, numberBixDian)
            tv_gged1_sl = SystemConfig.deFormat(exchangeType_canLoanIn, exchangeBixDian)
        } else {
            tv_gged2_sl = SystemConfig.deFormat(exchangeType_canLoanIn, exchangeBixDian)
            tv_gged1_sl = SystemConfig.deFormat(currencyType_canLoanIn, numberBixDian)
        }
        if (isLever()) {
            ll_trans_gged1?.visibility = View.VISIBLE
            ll_trans_gged2?.visibility = View.VISIBLE
            ll_trans_kmkd?.visibility = View.GONE
            ll_trans_dj?.visibility = View.GONE

        } else {
            ll_trans_gged1?.visibility = View.GONE
            ll_trans_gged2?.visibility = View.GONE
            ll_trans_kmkd?.visibility = View.VISIBLE
            ll_trans_dj?.visibility = View.VISIBLE
        }
        tv_trans_gged1_sl?.text = tv_gged1_sl
        tv_trans_gged2_sl?.text = tv_gged2_sl
    }



}
