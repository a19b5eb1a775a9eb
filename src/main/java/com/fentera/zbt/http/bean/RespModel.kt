/*
 * Extends NetBean, adding a JSONObject data field that starts empty.
 */
package com.fentera.zbt.http.bean

import com.alibaba.fastjson.JSONObject

open class RespModel:NetBean() {
    var data: JSONObject = JSONObject()
}
