/*
 * Holds one trading pair's settings and reads its live data on demand. Each getter looks up the
 * coin or market record by name through HttpDataHandle at call time, so nothing fetched is kept in
 * the model. The price, rate and volume getters all go through getMarket. Whether the user has
 * collected the pair comes from UserDataHandle, also by pair name.
 */
package com.fentera.zbt.http.bean

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.UserDataHandle

data class MarketSetModel(
    var name:String? = "",  //交易对，如BT/BTC
    var sellCoinName:String? = "", //法币,如BTC
    var buyCoinName:String? = "", //交易币,如DOGE
    var buyPoint:Int? = 0, //买入小数位
    var depth:MutableList<String? >? = mutableListOf(), //深度
    var display:Int? = 0, //是否显示
    var group:Int? = 0, //分组状态
    var isOpen:Int? = 0, //是否开启
    var openTime:Long? = 0, //	可交易时间
    var sellPoint:Int? = 0, //卖出小数位
    var sort:Int? = 0, //排序
    var isRecommend:Int?= 0,//是否是推荐: 0.非推荐 1,推荐
    var upsAndDowns:Double? =0.0//币种涨跌（仅列表使用）
) {
    /**
     * A null sellCoinName is looked up as an empty name rather than skipped; getBuyCoin, getMarket
     * and isCollected treat null names the same way.
     */
    fun getSellCoin(): CoinSetModel? {
        return HttpDataHandle.getCoinInfo(sellCoinName ?: "")
    }

    fun getSellCoineName(): String? {
        return getSellCoin()?.enName
    }

    fun getBuyCoin(): CoinSetModel? {
        return HttpDataHandle.getCoinInfo(buyCoinName ?: "")
    }

    fun getBuyCoineName(): String? {
        return getBuyCoin()?.enName
    }

    fun getMarket(): MarketModel? {
        return HttpDataHandle.getMarketInfo(name ?: "")
    }


    fun getPrice(): String? {
        return getMarket()?.price.toString()
    }

    fun getPrice2(): Double? {
        return getMarket()?.price
    }

    fun getPrice3(): String? {
        return getMarket()?.price.toString()
    }
    /**
     * Both CNY conversions start from getPrice's string form, so every call repeats the market
     * lookup.
     */
    fun getCnyPrice(): String? {
        return Tools.getCnyPrice2(getPrice(), buyCoinName)
    }

    fun getCnyPrice2(): String? {
        return Tools.getCnyPrice3(getPrice(), buyCoinName, sellCoinName)
    }

    fun getRate(): Double? {
        return  getMarket()?.rate
    }


    fun getCoinVol(): Double? {
        return  getMarket()?.coinVol
    }

    fun isCollected():Boolean?{
        return UserDataHandle.isUserMarketList(name ?: "")
    }
}
