/*
 * Holds one market's depth data: a last value plus ask and bid levels, stored as nullable arrays
 * of Double arrays, with a readable toString for printing.
 */
package com.fentera.zbt.http.bean

import java.util.Arrays

class MarketDepthModel {
    var market: String? = ""
    var last: Double? = 0.toDouble()
    var asks: Array<Array<Double?>>? = null
    var bids: Array<Array<Double?>>? = null

    override fun toString(): String {
        return "MarketDepthModel{" +
                "market='" + market + '\''.toString() +
                ", last=" + last +
                ", asks=" + Arrays.toString(asks) +
                ", bids=" + Arrays.toString(bids) +
                '}'.toString()
    }
}
