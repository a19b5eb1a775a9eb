package com.fentera.zbt.http.bean

/**
 * @Description: LoginModel
 */
data class LoginModel(
    var lastTime: Long? = 0L,
    var token: String? = "",
    var userInfo: UserInfoModel? = UserInfoModel()
)
