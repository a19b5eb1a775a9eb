/*
 * Holds four nullable Double totals, with getters that return 0.0 in place of null.
 */
package com.fentera.zbt.http.bean

//总资产
data class UserFundTotalModel(
    var btc:Double ?=0.0,
    var usd:Double?=0.0,
    var eth:Double?=0.0,
    var cny:Double?=0.0
){
    fun getBTC():Double{
        return btc?.let { it }?:0.0
    }
    fun getUSD():Double{
        return usd?.let { it }?:0.0
    }

    fun getETH():Double{
        return eth?.let { it }?:0.0
    }
    fun getCNY():Double{
        return cny?.let { it }?:0.0
    }

}
