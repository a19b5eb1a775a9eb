/*
 * Holds one coin's name, integer rate and amount; all fields default.
 */
package com.fentera.zbt.bean

data class ActiveInfoItemBean constructor(
    var coinName: String? = "",
    var rate: Int = 0,
    var amount: Double = 0.0,
)
