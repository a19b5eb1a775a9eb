/*
 * Holds a user's account profile in a mutable data class; every field but planStatus is nullable,
 * and each defaults to zero or an empty string, so a call with no arguments still builds a full
 * object.
 */
package com.fentera.zbt.http.bean

data class UserInfoModel(
    var code: Int? = 0,
    var userId: Int? =0,
    var userName: String? = "",
    var bonusPoint: Int? = 0,
    var countryCode: String? = "",
    var email: String? = "",
    var emailAuth: Int? = 0,
    var googleAuth: Int? = 0,
    var loginAuth: Int? = 0,
    var loginPwd: Int? = 0,
    var loginPwdLevel:Int? = 0,
    var mobile: String? = "",
    var mobileAuth: Int? = 0,
    var realAuth: Int? = 0,
    var realName: String? = "",
    var recommendCode: String? = "",
    var recommendId: Int? = 0,
    var safePwd: Int? = 0,
    var safePwdLevel: Int? = 0,
    var vipLevel: Int? = 0,
    var vipLevelName: String? = "",
    var planStatus: Int=0,
    var coinName: String? ="",
    var node: String? = "",
    var star:Int? = 0,
    var stars: Int? =0,
    var invest: String?=""
) {
    fun isCertification():Boolean{
        // True only when realAuth is exactly 2; null or any other value gives false.
        return realAuth==2
    }
}
