/*
 * Holds a contract account's balance, trading and profit figures and derives a purchasing-power
 * string from them.
 */
package com.fentera.zbt.bean

import com.synerel.sibi.tool.Tools

class ContractAssetsBean {

    /**
     * 校园的资产
     */
    var balance: Double = 0.0

    /**
     * 交易
     */
    var trading = 0.0;

    /**
     * 盈亏
     */
    var profit = 0.0;

    /**
     * 账户类型 0，默认人民币账户，1，校园
     */
    var fundType:Int = 0;

    var coin:String? = ""


    /**
     * 可用USDT购买力
     */
    fun getAvailableRmb():String{
        // Adds balance and trading first (for example 100.0 + 20.5 gives "120.5"), then passes
        // that string with coin to Tools.getCnyPrice4 and returns its result.
        return Tools.getCnyPrice4((this.balance+this.trading).toString() , coin);
    }
}
