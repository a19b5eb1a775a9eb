package com.fentera.zbt.http.bean

/**
 * Every field is nullable with a zero or empty default, so missing JSON keys still give a usable
 * object.
 */
data class MarketModel(
    var market: String? = "",   //BTC_USDT
    var group: Int? = 0,    //数据分组ID
    var price: Double? = 0.0,    //当前价格
    var rate: Double? = 0.0,    //涨跌幅
    var high: Double? = 0.0,     //最高价
    var low: Double? = 0.0,  //最低价
    var coinVol: Double? = 0.0,  //交易币种数量
    var moneyVol: Double? = 0.0   //买入卖出单位币种数量
)
