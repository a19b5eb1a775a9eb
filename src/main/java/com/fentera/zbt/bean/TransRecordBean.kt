package com.fentera.zbt.bean

/**
 * One spot trade of the K-line screen: time, price, amount and side.
 */
data class TransRecordBean(val time: Long, val price: Double, val num: Double, val mode: String?)
