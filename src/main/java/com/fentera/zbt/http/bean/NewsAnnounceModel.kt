/*
 * Serializable record of one announcement entry; every field except createTime is nullable,
 * defaulting to zero or empty.
 */
package com.fentera.zbt.http.bean

import java.io.Serializable

data class NewsAnnounceModel(
    var id :Int?=0,
    var category:Int?=0,
    var title:String?="",
    var updateTime:Long?=0,
    var language: String?="",
    var orderBy:Int?=0,
    var createTime:Long=0,
    var contents: String?="",
    var isDeleted:Int?=0,
    var isRecommend: Int?=0,
    var categoryName:String?=""
):Serializable
