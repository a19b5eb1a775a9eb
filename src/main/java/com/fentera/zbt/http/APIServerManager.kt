/*
 * Builds the server addresses and keys from system properties and reads them again on every call,
 * so changed settings take effect on the next request. The base URL falls back to a local address
 * and keys fall back to empty strings. The companion provides one shared manager, and
 * APIServerType returns a fresh ServerType whose keys are read when it is built.
 */
package com.fentera.zbt.http

import okhttp3.HttpUrl

/**
 * The server the new shell talks to: base URLs, WebSocket URL and keys, read from the settings
 * (system properties) on each call.
 */
class APIServerManager {

    /**
     * The default ends in "/", and the paths below append to it directly.
     */
    private fun url(): String = System.getProperty("sibi.server.url", "http://localhost:8086/")

    /**
     * Returns just the host. For the default, that is "localhost", or an empty string if the URL
     * does not parse.
     */
    val domain: String
        get() = HttpUrl.parse(url())?.host() ?: ""

    val contractBaseUrl: String
        get() = url() + "contract/"

    fun httpUrl(type: UrlType): String = url() + "zbt/" + type.symbol() + "/"

    fun uploadUrl(): String = url() + "zbt/upload/"

    fun wwwUrl(): String = url() + "www/"

    fun getAESKey(): String = System.getProperty("sibi.aes.key", "")

    class ServerType {
        // These three are read once, when this ServerType is built, unlike the methods, which read
        // on each call.
        val appKey: String = System.getProperty("sibi.app.key", "")
        val appSecret: String = System.getProperty("sibi.app.secret", "")
        val pubKey: String = System.getProperty("sibi.rsa.public", "")

        fun wsUrl(): String = System.getProperty("sibi.server.ws", "ws://localhost:8086/ws")

        fun urlProtocol(): String = (HttpUrl.parse(instance().url())?.scheme() ?: "http") + "://"

        fun getHMACSHA1Key(): String = System.getProperty("sibi.hmac.key", "")
    }

    enum class UrlType {
        WWW, MAIN, USER, TRADE, SAFE, C2C, OTC, FUND, MARKET;

        /**
         * MARKET becomes "market", and this is the path segment httpUrl inserts.
         */
        fun symbol(): String = name.toLowerCase()
    }

    enum class AIDeviceOS(val code: String) {
        android("1")
    }

    /** Result codes of ResultModel.code that the screens compare. */
    enum class ApiResultCode(val code: Int) {
        /**
         * Screens compare these against ResultModel.code. For example, 1011 means a graphic check
         * is needed.
         */
        success(1000),
        need_graph(1011),
        need_safe(1012),
        google_auth(1013),
        nonlocal_auth(1014),
        multiple_auth(1015)
    }

    companion object {
        private val sharedInstance = APIServerManager()

        fun instance(): APIServerManager = sharedInstance

        fun APIServerType(): ServerType = ServerType()
    }
}
