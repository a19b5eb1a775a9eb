package com.fentera.zbt.bean

/**
 * One transfer between the coin and the contract account.
 */
class TransferRecordBean {
    /**
     * An unset from reads 0, the same as a transfer from the coin account.
     */
    var number: String? = ""
    var coinName: String? = ""

    /**
     * 0: from the coin account
     */
    var from = 0
    var createdAt: String? = ""
}
