/*
 * Holds one country's code, description, id, name and short name.
 */
package com.fentera.zbt.http.bean

data class CountryModel(
    var code : String? = "",
    var des : String? = "",
    var id : Int? = 0,
    var name : String? = "",
    var shortName : String? = ""
)
