/*
 * Turns a network or parsing failure into a ResponeThrowable that carries a numeric code and a
 * user-facing message, so callers deal with a single error type. Both companion handlers walk the
 * same ordered chain of type checks, and the first match builds and returns the result. They
 * differ only in how they read a server error body on an HttpException: handleException maps it
 * onto ErrorResponse with fastjson, while handleResponseException reads the "message" and "status"
 * fields with org.json. A non-empty message found in the body wins over the mapping of the HTTP
 * status code. Codes from the ERROR object mark failures that the handlers classify themselves.
 */
package com.fentera.zbt.http

import android.net.ParseException
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.JsonParseException
import com.synerel.sibi.common.ImgCodeException
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ExceptionHandle {
    /**
     * Being an inner class, it can only be created through an ExceptionHandle instance; both
     * handlers copy its code and message straight into the result.
     */
    inner class ServerException(var code: Int, var msg: String) : RuntimeException(msg)

    /**
     * 异常代码
     */
    object ERROR {
        /**
         * 未知错误
         */
        val UNKNOWN = 1000

        /**
         * 解析错误
         */
        val PARSE_ERROR = 1001

        /**
         * ErrorResponse错误
         */
        val PARSE_EmptyERROR = 1007

        /**
         * 网络错误
         */
        val NETWORD_ERROR = 1002

        /**
         * 协议出错
         */
        val HTTP_ERROR = 1003

        /**
         * 证书出错
         */
        val SSL_ERROR = 1005

        /**
         * 超时出错
         */
        val TIMEOUT_ERROR = 1006
    }

    /**
     * message is overridden by a field of its own, so the constructor that takes a throwable
     * leaves it null until a handler assigns it, and the cause's message is never shown through
     * it.
     */
    class ResponeThrowable : Exception {
        var code: Int = 0
        override var message: String? = null

        constructor(throwable: Throwable, code: Int) : super(throwable) {
            this.code = code
        }

        constructor(msg: String, code: Int) : super() {
            this.code = code
            this.message = msg
        }
    }

    companion object {
        /**
         * HTTP status codes that both handlers match against e.code() once no usable message was
         * found in the error body.
         */
        private val UNAUTHORIZED = 401
        private val FORBIDDEN = 403
        private val NOT_FOUND = 404
        private val REQUEST_TIMEOUT = 408
        private val INTERNAL_SERVER_ERROR = 500
        private val BAD_GATEWAY = 502
        private val SERVICE_UNAVAILABLE = 503
        private val GATEWAY_TIMEOUT = 504
        private val FAIL_QUEST = 406
        private val BAD_REQUEST = 400
        /**
         * For an HttpException the code starts as HTTP_ERROR and is replaced only by an errcode
         * from a body whose errmsg is non-empty; every other branch fixes both code and message
         * from the exception type alone.
         */
        fun handleException(e: Throwable): ResponeThrowable {
            val ex: ResponeThrowable
            if (e is HttpException) {
                ex = ResponeThrowable(e, ERROR.HTTP_ERROR)
                // The error body is read once through string(), which consumes it, so the text is
                // kept in json before parsing.
                val responseBody = e.response().errorBody()
                if (responseBody != null) {
                    try {
                        val json = responseBody.string()
                        if (!TextUtils.isEmpty(json)) {
                            val err_ret = JSON.parseObject(json, ErrorResponse::class.java)
                            // A body such as {"errcode":5,"errmsg":"x"} returns code 5 and message
                            // "x"; an empty errmsg keeps HTTP_ERROR and falls through to the
                            // status mapping.
                            if (!TextUtils.isEmpty(err_ret.errmsg)) {
                                ex.code = err_ret.errcode
                                ex.message = err_ret.errmsg
                                return ex
                            }
                        }
                    } catch (e1: Exception) {
                        // A failure to read or parse the body is only printed, and the status
                        // mapping below still runs with code HTTP_ERROR.
                        e1.printStackTrace()
                    }
                }
                when (e.code()) {
                    // For 401, and for 400, 406, 502 and 503 in the empty branch below, message is
                    // never assigned, so it stays null.
                    UNAUTHORIZED -> {}
                    FORBIDDEN -> ex.message = "服务器已经理解请求，但是拒绝执行它"
                    NOT_FOUND -> ex.message = "服务器异常，请稍后再试"
                    REQUEST_TIMEOUT -> ex.message = "请求超时"
                    GATEWAY_TIMEOUT, INTERNAL_SERVER_ERROR -> ex.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理"
                    BAD_REQUEST, BAD_GATEWAY, SERVICE_UNAVAILABLE, FAIL_QUEST -> {}
                    else -> ex.message = "网络错误"
                }
                return ex
            } else if (e is ServerException) {
                ex = ResponeThrowable(e, e.code)
                ex.message = e.message
                return ex
            } else if (e is JsonParseException
                    || e is JSONException
                    || e is ParseException) {
                ex = ResponeThrowable(e, ERROR.PARSE_ERROR)
                ex.message = "网络异常，解析错误"
                return ex
            } else if (e is ConnectException) {
                ex = ResponeThrowable(e, ERROR.NETWORD_ERROR)
                ex.message = "网络异常，连接失败"
                return ex
            } else if (e is SSLHandshakeException) {
                ex = ResponeThrowable(e, ERROR.SSL_ERROR)
                ex.message = "网络异常，证书验证失败"
                return ex
            } else if (e is SocketTimeoutException) {
                ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                ex.message = "当前网络连接不顺畅，请稍后再试！"
                return ex
            } else if (e is UnknownHostException) {
                // UnknownHostException and SSLException share TIMEOUT_ERROR and one message with
                // socket timeouts, so callers cannot tell these three apart by code alone.
                ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                ex.message = "网络异常，请检查网络状态！"
                return ex
            }else if (e is SSLException) {
                    ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                    ex.message = "网络异常，请检查网络状态！"
                    return ex
            }else if (e is EOFException) {
                // EOFException, NullPointerException and ImgCodeException all get PARSE_EmptyERROR
                // and differ only in their message.
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "网络异常，1007"
                return ex
            }else if (e is NullPointerException) {
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "数据为ErrorResponse空，显示失败"
                return ex
            }else if (e is com.synerel.sibi.common.ImgCodeException) {
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "图形验证码"
                return ex
            } else {
                // Any type not matched above ends here with UNKNOWN, so the method always returns
                // a result and never rethrows.
                ex = ResponeThrowable(e, ERROR.UNKNOWN)
                ex.message = "网络异常，请重试！"
                return ex
            }
        }

        /**
         * Same ordered chain as handleException, except that an HTTP error body is read as a plain
         * JSON object with "message" and "status" keys instead of being mapped onto ErrorResponse.
         */
        fun handleResponseException(e: Throwable): ResponeThrowable {
            val ex: ResponeThrowable
            if (e is HttpException) {
                ex = ResponeThrowable(e, ERROR.HTTP_ERROR)
                val responseBody = e.response().errorBody()
                if (responseBody != null) {
                    try {
                        val json = responseBody.string()
                        if (!TextUtils.isEmpty(json)) {
                            val jsonObject = JSONObject(json)
                            val message = jsonObject.optString("message")
                            // optInt returns 0 when "status" is missing or not a number, so a body
                            // like {"message":"x"} yields code 0 and message "x".
                            val code = jsonObject.optInt("status")
                            if (!TextUtils.isEmpty(message)) {
                                ex.code = code
                                ex.message = message
                                return ex
                            }
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
                // Reached when the body is absent, empty, unparseable or has an empty "message";
                // code stays HTTP_ERROR, and 401, 400, 406, 502 and 503 leave message null.
                when (e.code()) {
                    UNAUTHORIZED -> {}
                    FORBIDDEN -> ex.message = "服务器已经理解请求，但是拒绝执行它"
                    NOT_FOUND -> ex.message = "服务器异常，请稍后再试"
                    REQUEST_TIMEOUT -> ex.message = "请求超时"
                    GATEWAY_TIMEOUT, INTERNAL_SERVER_ERROR -> ex.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理"
                    BAD_REQUEST, BAD_GATEWAY, SERVICE_UNAVAILABLE, FAIL_QUEST -> {}
                    else -> ex.message = "网络错误"
                }
                return ex
            } else if (e is ServerException) {
                ex = ResponeThrowable(e, e.code)
                ex.message = e.message
                return ex
            } else if (e is JsonParseException
                    || e is JSONException
                    || e is ParseException) {
                ex = ResponeThrowable(e, ERROR.PARSE_ERROR)
                ex.message = "网络异常，解析错误"
                return ex
            } else if (e is ConnectException) {
                ex = ResponeThrowable(e, ERROR.NETWORD_ERROR)
                ex.message = "网络异常，连接失败"
                return ex
            } else if (e is SSLHandshakeException) {
                ex = ResponeThrowable(e, ERROR.SSL_ERROR)
                ex.message = "网络异常，证书验证失败"
                return ex
            } else if (e is SocketTimeoutException) {
                ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                ex.message = "当前网络连接不顺畅，请稍后再试！"
                return ex
            } else if (e is UnknownHostException) {
                ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                ex.message = "网络异常，请检查网络状态！"
                return ex
            }  else if (e is SSLException) {
                ex = ResponeThrowable(e, ERROR.TIMEOUT_ERROR)
                ex.message = "网络异常，请检查网络状态！"
                return ex
            }else if (e is EOFException) {
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "网络异常，1007"
                return ex
            }else if (e is NullPointerException) {
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "数据为ErrorResponse空，显示失败"
                return ex
            }else if (e is com.synerel.sibi.common.ImgCodeException) {
                ex = ResponeThrowable(e, ERROR.PARSE_EmptyERROR)
                ex.message = "图形验证码"
                return ex
            } else {
                ex = ResponeThrowable(e, ERROR.UNKNOWN)
                ex.message = "网络异常，请重试！"
                return ex
            }
        }
    }
}
