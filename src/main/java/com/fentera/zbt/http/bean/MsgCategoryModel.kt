/*
 * Serializable message category record. All fields are nullable and have defaults, so it can be
 * built with no arguments.
 */
package com.fentera.zbt.http.bean

import java.io.Serializable

data class MsgCategoryModel(
        var id: Int? =0,
        var categoryName:String? = "",
        var language:String? = "" ,
        var orderBy :Int?= 0,
        var createTime :String? = "",
        var updateTime :String?= "",
        var isDeleted: Int? =0,
) : Serializable
