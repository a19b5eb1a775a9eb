package com.fentera.zbt.http

/** Error body of the REST API: {"errcode": 1, "errmsg": "..."}. */
class ErrorResponse {
    /**
     * errcode reads 0 and errmsg null when the body lacks them.
     */
    var errcode = 0
    var errmsg: String? = null
}
