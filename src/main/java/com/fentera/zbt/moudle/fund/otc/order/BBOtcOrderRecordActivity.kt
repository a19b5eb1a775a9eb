/*
 * Hosts the OTC order record list in one fragment container and lets the user filter it from a
 * drop-down popup. The header's right icon opens the popup, which is prefilled with the last
 * confirmed ad type and status. Confirming stores both and passes them to the hosted fragment as
 * query conditions.
 */
package com.fentera.zbt.moudle.fund.otc.order

import android.os.Bundle
import android.view.View
import com.synerel.sibi.R
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity
import com.fentera.zbt.view.dialog.OrderPopupWindow
import kotlinx.android.synthetic.main.activity_bbotc_order.*

class BBOtcOrderRecordActivity : OtcBaseActivity(), OrderPopupWindow.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bbotc_order)
        initViews()
    }

    private fun initViews() {
        initToolBar()
        tv_header_title.setText(R.string.otc_order_record)
        iv_right_icon.visibility = View.VISIBLE
        iv_right_icon.setImageResource(R.mipmap.ico_tran_screen)
        iv_right_icon.setOnClickListener(this)
        // The safe cast gives null when the container is empty or holds another fragment type, and
        // in that case a new fragment is created.
        otcOrderBuySellFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? OtcOrderBuySellFragment
        if (otcOrderBuySellFragment == null) {
            var bgf = supportFragmentManager.beginTransaction()
            otcOrderBuySellFragment = OtcOrderBuySellFragment.getInstance(0)
            // Added only when no instance was restored into the container, so a recreated
            // activity reuses the restored one.
            bgf.add(R.id.fl_container,otcOrderBuySellFragment!!)
            bgf.commit()
        }
    }
    private var otcOrderBuySellFragment: OtcOrderBuySellFragment?=null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_right_icon -> {
                showPop()
            }
        }
    }
    private var adType = ""
    // The filter starts as an empty ad type with status "100", and these are the values the popup
    // shows until the user confirms others.
    private var status = "100"
    private var orderPop: OrderPopupWindow? = null
    fun showPop() {
        if (orderPop == null) {
            orderPop = OrderPopupWindow(this)
        }
        // The popup is built once and reused, and notifyData runs on every open so the popup shows
        // the latest confirmed filter.
        orderPop!!.notifyData(adType, status)
        orderPop!!.showAsDropDown(ll_exchange_header, 0, 0)
        orderPop!!.setOnItemClickListener(this)
    }

    override fun onConfirm(adType: String?, status: String?) {
        // A null argument is stored as the text "null" because toString is called on a nullable
        // String.
        this.adType = adType.toString()
        this.status = status.toString()
        // Status must be a numeric string: a null status fails at the !! and a value with
        // non-digits fails in toInt.
        otcOrderBuySellFragment?.setQueryConditions(adType, status!!.toInt())
    }
}
