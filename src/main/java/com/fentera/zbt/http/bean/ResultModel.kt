/*
 * Standalone result holder, not a NetBean, carrying a JSONObject data payload.
 */
package com.fentera.zbt.http.bean

import com.alibaba.fastjson.JSONObject

open class ResultModel {

    var code = 0//状态码
    var info = ""//状态说明
    var method: String=""//请求方法
    var data: JSONObject = JSONObject()

}
