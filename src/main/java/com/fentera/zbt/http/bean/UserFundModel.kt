/*
 * Holds one asset's amounts as nullable strings and derives display values from them, handing
 * parsing, pricing and coin lookup to BigDecimalUtils, Tools and HttpDataHandle.
 */
package com.fentera.zbt.http.bean

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.utils.BigDecimalUtils
import java.io.Serializable

/**
 * @ Description: 个人资产
 */
data class UserFundModel(
    var name: String?="",
    var total: String?="",
    var available: String?="",
    var freeze1:String?="",
    var freeze2:String?="",
    var freeze3:String?="",
    var freeze4:String?="",
    var freeze5:String?="",
):Serializable{

    /**
     * 冻结数量
     */
    fun get_Freeze():String{
        // Sums freeze1 through freeze4 only; freeze5 is returned on its own by get_SuoCang.
        return BigDecimalUtils.toBigDecimal(freeze1).add(
            BigDecimalUtils.toBigDecimal(freeze2)).add( BigDecimalUtils.toBigDecimal(freeze3)).add( BigDecimalUtils.toBigDecimal(freeze4)).toPlainString()

    }
    /**
     * 总量折合人民币
     */
    fun getAvailableRmb():String{
        return Tools.getCnyPrice2(total, name)
    }

    /**
     * 可用数量
     */
    fun get_Available():String{
        // A null available amount becomes an empty string, not zero.
        return available?:""
    }
    /**
     * 锁仓数量
     */
    fun get_SuoCang():String{
        return  freeze5?:""
    }

    /**
     *  获取币种信息
     */
    fun getCoinInfo(): CoinSetModel? {
        // Throws NullPointerException when name is null, because of the !! assertion.
        return HttpDataHandle.getCoinInfo(name!!)
    }
}
