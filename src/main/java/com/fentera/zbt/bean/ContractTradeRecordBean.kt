package com.fentera.zbt.bean

/**
 * Price and size are strings and need parsing before arithmetic. Equality compares all six fields,
 * including trade_id.
 */
data class ContractTradeRecordBean(
    /**
     * 成交价格
     */
    var price: String? = "",
    /**
     * 成交数量、张数，即 volume
     */
    var size: String? = "",
    /**
     *  买卖 buy 买--吃卖单，sell 卖--吃买单
     */
    var side: String? = "",
    /**
     * 成交时间
     */
    var timestamp: Long = 0,
    /**
     * 合约
     */
    var market: String? = "",
    /**
     * 成交 id
     */
    var trade_id: String? = ""
)
