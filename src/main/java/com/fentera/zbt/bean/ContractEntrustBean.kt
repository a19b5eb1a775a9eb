package com.fentera.zbt.bean

/**
 * An open contract order as the WebSocket channel "entrust" pushes it.
 */
class ContractEntrustBean {
    /**
     * Non-null fields default to empty or 0; only createdAt may be null.
     */
    var id = ""
    var market = ""
    var status = 0
    var type = 0
    var multiple = 0
    var number = 0
    var openPrice = ""
    var margin = ""
    var createdAt: String? = ""
}
