package com.fentera.zbt.http.bean

/** Base of the contract REST API replies. */
open class NetBean
