package com.fentera.zbt.http.bean

import com.alibaba.fastjson.JSONArray

class ResultsModel {

    var code:Int=0//状态码
    var info:String=""//状态说明
    var method:String=""//请求方法
    /**
     * Defaults to an empty JSONArray, so a reply without data still iterates safely.
     */
    var data:JSONArray= JSONArray()//data  array    data

}
