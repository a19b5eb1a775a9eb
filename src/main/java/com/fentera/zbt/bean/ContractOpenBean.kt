package com.fentera.zbt.bean

import java.io.Serializable

/**
 * The sample above has whole numbers such as margin 0 and price 395, but the fields are Double, so
 * integer values still fit and can be used in arithmetic directly.
 */
class ContractOpenBean:Serializable{

    /**
     * close : 1986894.715814953
     * margin : 0
     * multiple : 20
     * number : 2
     * price : 395
     * profit : -0.01
     * uid : 305
     * hold : buy
     * symbol : btc_usdt
     */
    /**
     *平仓价格
     */
    var close = 0.0
    /**
     * 保证金
     */
    var margin = 0.0
    /**
     *  杠杆
     */
    var multiple = 0.0
    /**
     * 持仓张数
     */
    var number = 0.0
    /**
     * 持仓均价
     */
    var price = 0.0
    /**
     *  预估盈亏
     */
    var profit = 0.0
    /**
     *  跟踪号
     */
    var uid:Long = 0
    /**
     *  买卖
     * buy 买--开多，平空
     * sell 卖--开空，平多
     */
    var hold:String? = ""
    /**
     * 合约名称
     */
    var symbol:String? = ""

}
