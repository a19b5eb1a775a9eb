/*
 * Mutable record of one invited user; only userName has a default.
 */
package com.fentera.zbt.bean

data class InviteBean(
    var userName: String = "",
    var regTime: Long,
    var realAuth: Int,
    var vipLevelName: String,
    var partnerRoleName: String
)
