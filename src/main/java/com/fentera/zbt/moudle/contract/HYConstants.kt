/*
 * Names the push channel types for the contract socket. Each enum constant carries the string used
 * on the wire, and the candle constants differ only by the interval in seconds given in their
 * names.
 */
package com.fentera.zbt.moudle.contract

class HYConstants {
    //合约 socket 推送类型
    enum class SocketType(val type: String) {
        ticker("ticker"),
        depth5("depth5"),
        depth10("depth10"),
        depth20("depth20"), trade("trade"), mark("mark"),
        candle60s("candle60s"), candle300s("candle300s"),
        candle900s("candle900s"), candle1800s("candle1800s"),
        candle3600s("candle3600s"), candle14400s("candle14400s"),
        candle86400s("candle86400s"), candle604800s("candle604800s"),
        position("position"), entrust("entrust"),
        asset("asset")
    }

    companion object {
        private var INSTANCE: HYConstants? = null
        @Synchronized
        fun instance(): HYConstants {
            if (INSTANCE == null) {
                INSTANCE =
                    HYConstants()
            }
            return INSTANCE!!
        }
    }

}
