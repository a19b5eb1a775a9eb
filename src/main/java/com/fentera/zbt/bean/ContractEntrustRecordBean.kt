/*
 * Mutable record of one contract order: contracts requested and filled, money amounts, leverage,
 * fees, open price, profit, status and time.
 */
package com.fentera.zbt.bean

class ContractEntrustRecordBean {

    /**
     * 已成交金额
     */
    var completeMoney = 0.0

    /**
     * 已成交张数
     */
    var completeNumber = 0

    /**
     * 面值
     */
    var denomination = 0.0

    var fees = 0.0

    /**
     * Non-null with an empty default, unlike uid and createdAt, which are nullable.
     */
    var id=""

    /**
     * 杠杆
     */
    var multiple = 0

    /**
     * 委托张数
     */
    var number = 0

    /**
     * 开仓均价
     */
    var openPrice = 0.0

    /**
     * 盈亏
     */
    var profit : Double = 0.0

    /**
     * 状态：未成交、已成交、已撤销、已平仓
     */
    var status = 0

    /**
     * 委托总金额
     */
    var totalMoney = 0.0

    /**
     * 交易类型：开多、开空、平多、平空
     */
    var types = 0

    /**
     * Nullable, so readers must handle null as well as the empty default.
     */
    var uid:String? = ""

    /**
     * 下单委托时间
     */
    var createdAt:String? = ""
}
