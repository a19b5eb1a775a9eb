/*
 * Holds one coin's settings and builds full image, block-explorer and trade links by putting a
 * base URL in front of the stored paths. Five feature flags are stored as integers through setters
 * and read back as booleans that are true only for 1.
 */
package com.fentera.zbt.http.bean

import com.fentera.zbt.http.APIServerManager

data class CoinSetModel(
    var id: Int? = 0,
    var name: String? = "",
    var cnName: String? = "",
    var enName: String? = "",
    var imgUrl: String? = "",
    var blockUrl: String? = "",
    var tradeUrl: String? = "",
    var group: Int? = 0,
    var minCash: String? = "0.00",
    var feesRate: Double? = 0.0,
    var inConfigTimes: Int? = 0,
    var outConfigTimes: Int? = 0,
    var multiChainCoin: String = "",
    var coinPoint: Int? = 0
) {
    /**
     * Read once when the instance is built, so a later change to the base URL does not reach
     * existing models; declared in the body, it is left out of equals, copy and toString.
     */
    private val wwwUrl: String = APIServerManager.instance().wwwUrl()

    /**
     * A null imgUrl is inserted as the text "null" by the string template.
     */
    fun getWwwImgUrl(): String {
        return "$wwwUrl$imgUrl"
    }

    fun getWwwBlockUrl(): String {
        return "$wwwUrl$blockUrl"
    }

    fun getWwwTradeUrl(): String {
        return "$wwwUrl$tradeUrl"
    }

    //是否支持多链转账
    private var isMultiChain = 0 //0不支持,1支持

    /**
     * Any value other than 1, such as 2, reads as false; like every body flag, it is not carried
     * by copy.
     */
    fun isMultiChain(): Boolean {
        return isMultiChain == 1
    }

    fun setIsMultiChain(isMultiChain: Int) {
        this.isMultiChain = isMultiChain
    }


    //是否显示
    private var isDisplay = 0 //0不显示,1显示

    fun isDisplay(): Boolean {
        return isDisplay == 1
    }

    fun setIsDisplay(isDisplay: Int) {
        this.isDisplay = isDisplay
    }

    //转账备注是否必填
    private var isRemarksRequired = 0 //0非必填,1必填

    fun isRemarksRequired(): Boolean {
        return isRemarksRequired == 1
    }

    fun setIsRemarksRequired(isRemarksRequired: Int) {
        this.isRemarksRequired = isRemarksRequired
    }

    //是否支持充值 1支持 0不支持
    private var isPayIn = 0

    fun isPayIn(): Boolean {
        return isPayIn == 1
    }

    fun setIsPayIn(isPayIn: Int) {
        this.isPayIn = isPayIn
    }

    //是否支持提现 1支持 0不支持
    private var isPayOut = 0

    fun isPayOut(): Boolean {
        return isPayOut == 1
    }

    fun setIsPayOut(isPayOut: Int) {
        this.isPayOut = isPayOut
    }
}
