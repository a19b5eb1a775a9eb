/*
 * Lets the user set a price and contract quantity for an existing contract position, then submit
 * it either as a conditional order or as a close-out order. initValue reads the tag and
 * ContractOpenBean extras and resolves the market, and setViewClick wires the buttons and text
 * watchers. Edits to the price and quantity fields recompute the estimated profit through
 * jsIncome. onClick validates the inputs before createOrder, which chooses the API call by tag and
 * finishes the activity on success.
 */
package com.fentera.zbt.moudle.contract

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.bean.ContractOpenBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_contract_set.*
import java.math.BigDecimal

class ContractSetActivity : BaseActivity(), View.OnClickListener {
    /**
     * Screen mode from the intent. Values 0 and 1 show the trigger-price row, and 2 hides it and
     * retitles the screen for closing. In createOrder only 0 sends entrustsOrder; any other value
     * sends closeOutEntrust.
     */
    private var tag: Int = 0
    private var bean: ContractOpenBean? = null
    /**
     * Resolved in initValue by looking up bean's symbol upper-cased. It is sent with toString(),
     * so a null would go out as the text "null".
     */
    var market: String? = ""

    /**
     * initValue must run before setViewClick because the et_cont watcher and the tv_all click read
     * bean. setContentView must come first so the synthetic view references exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_set)
        initToolBar()
        initValue()
        setViewClick()
    }

    private fun setViewClick() {
        bnt_confirm.setOnClickListener(this)
        tv_all.setOnClickListener(this)
        et_curr_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Tools.editTextUtils(s, et_curr_price, 5)
                jsIncome()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        et_enforce_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Tools.editTextUtils(s, et_enforce_price, 5)
                jsIncome()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        et_cont.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Caps the quantity at bean.number. A larger entry is replaced with bean.number
                // truncated to Int, and that setText fires this watcher again, which then passes
                // and calls jsIncome. For example, with number 12.7, typing 20 leaves "12".
                if (!TextUtils.isEmpty(s.toString()) && s.toString().toInt() > 0 && s.toString().toInt() > bean!!.number) {
                    et_cont.setText(bean!!.number.toInt().toString())
                    return
                }
                jsIncome()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    //计算预计盈亏
    fun jsIncome() {
        // Estimated profit is (execution price − position price) × quantity for long, and the
        // reverse for short. For example, long at 100 with execution 110 and 3 contracts gives "30
        // USDT". Any other hold leaves the label unchanged.
        val type = bean?.hold
        // An empty execution price, one starting with ".", or one not above zero shows "0.00 USDT"
        // instead of computing.
        if (TextUtils.isEmpty(et_enforce_price.text.toString()) || et_enforce_price.text.toString()
                .startsWith(".") || et_enforce_price.text.toString().toDouble() <= 0
        ) {
            tv_yjsy.text = "0.00 USDT"
            return
        }
        if (TextUtils.isEmpty(et_cont.text.toString()) || et_cont.text.toString().toInt() <= 0) {
            tv_yjsy.text = "0.00 USDT"
            return
        }
        if (type == "long") {
            // BigDecimal keeps the inputs' decimal places: 110.25 − 100.5 = 9.75, times 3 gives
            // "29.25 USDT".
            val income = (BigDecimal(et_enforce_price.text.toString()).subtract(BigDecimal(bean?.price.toString()))).multiply(BigDecimal(et_cont.text.toString())).toPlainString() + " USDT"
            tv_yjsy.text = income
        } else if (type == "short") {
            val income = (BigDecimal(bean?.price.toString()).subtract(BigDecimal(et_enforce_price.text.toString()))).multiply(BigDecimal(et_cont.text.toString())).toPlainString() + " USDT"
            tv_yjsy.text = income
        }
    }

    private fun initValue() {
        tag = intent.getIntExtra("tag", 0)
        // The position supplies hold, price, number, multiple, uid and symbol, which the rest of
        // the screen reads.
        bean = intent.getSerializableExtra("ContractOpenBean") as ContractOpenBean?
        market = HttpDataHandle.getContractMarketInfoByName(bean?.symbol?.toUpperCase())?.market

        // Tags 0 and 1 set identical titles and show ll_price_view1; tag 2 uses the closing titles
        // and hides it.
        if (tag == 2) {
            tv_header_title.text = resources.getString(R.string.hy_set_close)
            tv_currPrice_title.text = resources.getString(R.string.trans_jg)
            tv_cont_title.text = resources.getString(R.string.hy_cont_num)
            ll_price_view1.visibility = View.GONE
        } else if (tag == 1) {
            tv_header_title.text = resources.getString(R.string.hy_zyzs)
            tv_currPrice_title.text = resources.getString(R.string.hy_trigger_price)
            tv_cont_title.text = resources.getString(R.string.hy_cont_num)
            ll_price_view1.visibility = View.VISIBLE
        } else if (tag == 0) {
            tv_header_title.text = resources.getString(R.string.hy_zyzs)
            tv_currPrice_title.text = resources.getString(R.string.hy_trigger_price)
            tv_cont_title.text = resources.getString(R.string.hy_cont_num)
            ll_price_view1.visibility = View.VISIBLE
        }
        // The hint shows the available maximum as whole contracts, bean.number truncated.
        et_cont.hint = resources.getString(R.string.ky_max_cont) + bean!!.number.toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bnt_confirm -> {
                // The trigger price is required only in mode 0, the only mode whose request
                // carries it.
                if (tag == 0) {
                    if (TextUtils.isEmpty(et_curr_price.text.toString()) || et_curr_price.text.toString()
                            .toDouble() <= 0
                    ) {
                        ToastUtils.toast("请输入触发价格")
                        return
                    }
                }
                if (TextUtils.isEmpty(et_enforce_price.text.toString()) || et_enforce_price.text.toString()
                        .toDouble() <= 0
                ) {
                    ToastUtils.toast("请输入执行价格")
                    return
                }
                // An empty quantity or exactly 0 is rejected; the watcher has already capped it at
                // the maximum.
                if (TextUtils.isEmpty(et_cont.text.toString()) || et_cont.text.toString()
                        .toInt() == 0
                ) {
                    ToastUtils.toast("请输入张数")
                    return
                }
                createOrder()
            }
            R.id.tv_all -> {
                // Fills in the whole-contract maximum, which also triggers jsIncome through the
                // et_cont watcher.
                et_cont.setText(bean!!.number.toInt().toString())
            }
        }
    }

    /**
     * 生成订单
     * bean: 合约持仓
     */
    fun createOrder() {

        //type：0 多头，1 空头
        val type: Int =
            if (bean?.hold.toString() == "long") 0 else 1

        // The direction code is 0 when hold is "long" and 1 otherwise, including null. Mode 0
        // sends the multiple, quantity, execution price, direction, the fixed "5" and the trigger
        // price. Other modes send the position uid and direction plus 2.
        if (tag == 0) {
            ContractApiSource.instance().entrustsOrder(
                market.toString(),
                bean?.multiple.toString(),
                et_cont.text.toString(),
                et_enforce_price.text.toString(),
                type.toString(),
                "5",
                et_curr_price.text.toString(),
                object : ContractObserver<RespStrModel>() {
                    // Leaving the screen on success returns to the caller; nothing is refreshed
                    // here.
                    override fun onSuccess(t: RespStrModel) {
                        ToastUtils.toast(GetText.getResString(R.string.operate_success))
                        finish()
                    }
                }
            )

        } else {
            //type：2 多头平仓，3 空头平仓
            ContractApiSource.instance().closeOutEntrust(
                market.toString(),
                bean?.uid.toString(),
                et_enforce_price.text.toString(),
                et_cont.text.toString(),
                (type + 2).toString(),
                object : ContractObserver<RespStrModel>() {
                    override fun onSuccess(t: RespStrModel) {
                        ToastUtils.toast(GetText.getResString(R.string.operate_success))
                        finish()
                    }
                }
            )
        }
    }

}
