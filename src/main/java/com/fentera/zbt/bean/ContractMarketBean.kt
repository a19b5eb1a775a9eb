/*
 * Serializable description of one contract market: its coin pair, allowed leverage, risk
 * coefficient, face value, maker and taker fee rates and display fields.
 */
package com.fentera.zbt.bean

import java.io.Serializable

/**
 * Implementing Serializable requires every field type to be serializable, which String, Int and
 * Double are.
 */
class ContractMarketBean : Serializable {
    /**
     * 系统合约名称
     */
    var name: String? = ""

    /**
     * 购买货币id
     */
    var buyCoinId: Int = 0

    /**
     * 购买货币名称
     */
    var buyCoinName: String? = ""

    /**
     * 出售货币id
     */
    var sellCoinId: Int = 0

    /**
     * 出售货币名称
     */
    var sellCoinName: String? = ""

    /**
     * 允许杠杆倍数
     */
    var multiple: String? = ""

    /**
     * 风险系数
     */
    var riskCoefficient: String? = ""

    /**
     * 面值
     */
    var denomination: Double? = 0.0

    /**
     * 交易类型
     */
    var type = 0


    var buyPoint = 0

    /**
     * 挂单费率
     */
    var makerFees = 0.0

    /**
     * 吃单费率
     */
    var takerFees = 0.0

    var moneyPoint = 0

    /**
     * Nullable with an empty default, like the other string fields.
     */
    var market:String?=""
}
