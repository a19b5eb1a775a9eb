/*
 * Pairs a nullable id with a nullable market string, defaulting to zero and empty.
 */
package com.fentera.zbt.http.bean

data class UserMarketModel (
    var id: Int? =0,
    var market:String? =""
)
