/*
 * NetBean subclass adding a JSONArray data field that starts empty.
 */
package com.fentera.zbt.http.bean

import com.alibaba.fastjson.JSONArray

//Array
open class RespsModel:NetBean() {
    var data: JSONArray = JSONArray()
}
