/*
 * Holds mutable figures for one subscription activity, plus two named subscription slots, each
 * with an integer rate and an amount.
 */
package com.fentera.zbt.bean

/**
 * Every field has a default, so a no-argument construction gives zeros and empty names.
 */
data class ActiveInfoBean(
    var userNumbers: Int = 0,//参与人数
    var amount: Double = 0.0,//申购总额度
    var purchasedAmount: Double = 0.0,//个人申购额度
    var rate: Double = 0.0,//中签率
    var subscribeOne: String? = "",
    var subscribeOneRate: Int = 0,
    var subscribeOneAmount: Double = 0.0,
    var subscribeTwo: String? = "",
    var subscribeTwoRate: Int = 0,
    var subscribeTwoAmount: Double = 0.0,
)
