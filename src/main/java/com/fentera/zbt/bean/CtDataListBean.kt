/*
 * Data class for one trade entry with buyer, seller, amount, time, market, type, status and price.
 */
package com.fentera.zbt.bean

/**
 * Equality and copy cover all eight constructor properties.
 */
data class CtDataListBean(
    var buyUserName:String? = "",

    var sellUserName:String? = "",
    /**
     * 数量
     */
    var amount:Double = 0.0,

    var createTime:Long = 0L,

    var market:String? = "",

    /**
     * 业务类型
     * ONLINE, BUY-购买    SELL-出售
     */
    var types:Int = 0,

    var status:Int = 0,

    var price:Double = 0.0
)
