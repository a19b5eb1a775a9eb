/*
 * Mutable record of amounts, counts, price and coin details for one project.
 */
package com.fentera.zbt.bean

/**
 * Every field has a default; nullable strings start empty, not null.
 */
data class ProjectDataBean(
    var transactionAmount: Double = 0.0,
    var totalAmount: Double = 0.0,
    var payInAmount: Double = 0.0,
    var payOutAmount: Double = 0.0,
    var totalNumbers: Int = 0,
    var imgUrl: String? = "",
    var activeId: String? = "",
    var fundType: String? = "",
    var coinName: String? = "",
    var market: String? = "",
    var weekTransactionAmount: Double = 0.0,
    var dayTransactionAmount: Double = 0.0,
    var price: Double = 0.0
)
