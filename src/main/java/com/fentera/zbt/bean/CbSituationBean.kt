package com.fentera.zbt.bean

/**
 * 中本聪持仓股份
 */
data class CbSituationBean(

    var userName:String? = "",

    var total:Double = 0.0,

    var balance:Double = 0.0
)
