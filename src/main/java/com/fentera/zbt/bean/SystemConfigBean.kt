/*
 * Mutable record of three integer settings, each defaulting to zero.
 */
package com.fentera.zbt.bean

data class SystemConfigBean(
    var partner: Int = 0,
    var subscription: Int = 0,
    var otc: Int = 0
)
