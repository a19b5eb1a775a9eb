/*
 * Holds one order record with nullable, defaulted fields and turns its direction and progress into
 * display strings from string resources. The status text compares the filled and ordered
 * quantities before it falls back to the tradeStatus code.
 */
package com.fentera.zbt.http.bean

import com.synerel.sibi.R
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.GetText

data class EntrustOrder(
    var id: Long? = 0,          //ID
    var market: String? = "",       //交易区
    var tradeType: Int? = -1,   //交易方向 1买入2卖出
    var tradeStatus: Int? = -1, //交易状态 1未成交2已完成3已取消
    var submitTime: Long? = 0,  //提交时间
    var entrustNumber: String? = "", //委托数量
    var completeNumber: String? = "", //已经数量
    var unitPrice: String? = "",    //单价
    var averagePrice: String? = "",//成交均价
    var totalMoney: String? = "",   //总价
    var completeTotalMoney: String? = "",
    var source: Int? = -1       //来源
) {
    //委托类型格式化
    fun getTypeName(): String {
        // Any tradeType other than 1, including null or the default -1, gets the trans_mc label.
        return if (tradeType != 1) {
            GetText.getResString(R.string.trans_mc)
        } else {
            GetText.getResString(R.string.trans_mr)
        }
    }

    //委托目前状态格式化
    fun getStatusName(): String {
        var statusName = ""
        // Null quantities are passed on as empty strings before conversion.
        val complete = BigDecimalUtils.toDouble(completeNumber ?: "")
        val entrust = BigDecimalUtils.toDouble(entrustNumber ?: "")
        // A partial fill takes priority over tradeStatus: for example, complete 0.5 of entrust 2
        // gives trans_bfcj even when tradeStatus is 3.
        if (complete > 0 && complete < entrust) {
            statusName = GetText.getResString(R.string.trans_bfcj) //部分成交
        } else {
            when (tradeStatus) {
                3 -> statusName =  GetText.getResString(R.string.trans_yqx)
                2 -> statusName = GetText.getResString(R.string.trans_ywc)
                1 -> statusName =  GetText.getResString(R.string.trans_dcj)
            }
        }
        // Codes outside 1 to 3, including null or -1, return the empty string.
        return statusName
    }

}
