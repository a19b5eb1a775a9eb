/*
 * Keeps one app-wide WebSocket client. connectWebSocket opens the connection and routes each
 * incoming text frame either to the caller's WebSocketResponse or to a toast. The subscribe and
 * unsubscribe methods build small JSON commands and push them through setSend. keyMap is the state
 * those methods share: it remembers the one symbol currently subscribed on each channel, so a new
 * subscription first cancels the previous one. The instance is reached through instance(), so
 * screens that use it share the same keyMap and socket reference.
 */
package com.fentera.zbt.http.source

import android.util.Log
import com.dhh.rxlifecycle.RxLifecycle
import com.fentera.zbt.AppContext
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.WebSocketResponse
import com.fentera.zbt.http.websoket.RxWebSocket
import com.fentera.zbt.http.websoket.WebSocketSubscriber
import com.fentera.zbt.utils.ToastUtils
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONArray
import org.json.JSONObject

class WebSocketSource : BaseSource() {
    /**
     * Set in onOpen and stays null until the first connection opens.
     */
    var mWebSocket: WebSocket? = null
    /**
     * Maps a channel name to the symbol currently subscribed on it, so each channel holds at most
     * one symbol.
     */
    private val keyMap = HashMap<String, String>()
    private val wsUrl = APIServerManager.APIServerType().wsUrl()

    fun connectWebSocket(webSocketResponse: WebSocketResponse) {
        // The subscription is tied to the destroy event of the current activity, so it ends when
        // that activity is destroyed.
        RxWebSocket.get(APIServerManager.APIServerType().wsUrl())
                .compose(RxLifecycle.with(AppContext.getCurrentActivity()).bindOnDestroy())
                .subscribe(object : WebSocketSubscriber() {
                    override fun onOpen(webSocket: WebSocket) {
                        Log.d("socket", " on WebSocket open")
                        mWebSocket = webSocket
                        webSocketResponse.onOpen()
                    }

                    override fun onMessage(text: String) {
                        Log.d("socket", text)
                        try {
                            val json = JSONObject(text)
                            // The check runs on the raw text, so any frame that mentions errorCode
                            // anywhere is treated as an error and its message field is toasted
                            // instead of being passed to success. Text that is not a JSON object
                            // fails in the constructor above and is only printed.
                            if (!text.contains("errorCode")) {
                                webSocketResponse.success(json)
                            } else {
                                val s = json.optString("message")
                                ToastUtils.toast(s)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onMessage(byteString: ByteString) {
                        Log.d("socket", byteString.toString())
                    }

                    override fun onReconnect() {
                        Log.d("socket", "onReconnect")
                    }

                    override fun onClose() {
                        Log.d("socket", "onClose")
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    fun setSend(msg: String) {
        Log.d("socket-send", msg)
        try {
            // Sending goes by URL rather than through mWebSocket. Any exception is caught here and
            // logged, so callers never see a send failure.
            RxWebSocket.send(APIServerManager.APIServerType().wsUrl(), msg)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("socket-send", "socket not open")
        }

    }

    /**
     * Empty symbol is ignored. keyMap holds the current symbol per channel, so subscribing a new
     * symbol on the same channel first sends an unsubscribe for the old symbol.
     */
    fun sendMsg(symbol: String, channel: String) {
        if ("" == symbol) {
            return
        }
        if (keyMap.containsKey(channel)) {
            cancleSubscribe(keyMap[channel]!!, channel)
        }
        keyMap[channel] = symbol
        val json = JSONObject()
        json.put("op", "subscribe")
        val jsonArr = JSONArray()
        // Example: symbol BTC_USDT on channel depth gives
        // {"op":"subscribe","args":["depth:btc_usdt"]}. The literal all is sent unchanged.
        if (symbol == "all") {
            jsonArr.put(0, "$channel:$symbol")
        } else {
            jsonArr.put(0, "$channel:${symbol.toLowerCase()}")
        }
        json.put("args", jsonArr)
        setSend(json.toString())
    }


    fun sendAuthorizationMsg(symbol: String, channel: String) {
        if ("" == symbol) {
            return
        }
        if (keyMap.containsKey(channel)) {
            cancleSubscribe(keyMap[channel]!!, channel)
        }
        keyMap[channel] = symbol
        val json = JSONObject()
        json.put("op", "subscribe")
        val jsonArr = JSONArray()
        if (symbol == "all") {
            jsonArr.put(0, "$channel:$symbol")
        } else {
            jsonArr.put(0, "$channel:${symbol.toLowerCase()}")
        }
        // The second argument carries the user id, for example
        // ["entrust:btc_usdt","Authorization:42"].
        jsonArr.put(1, "Authorization:" + UserDataHandle.getUserId())
        json.put("args", jsonArr)
        setSend(json.toString())
    }

    fun cancleSubscribe(symbol: String, channel: String) {
        if ("" == symbol) {
            return
        }
        // The channel entry is dropped whatever symbol it held, which is why sendMsg calls this
        // before it records the new symbol.
        if (keyMap.containsKey(channel)) {
            keyMap.remove(channel)
        }
        val json = JSONObject()
        json.put("op", "unsubscribe")
        val jsonArr = JSONArray()
        if (symbol == "all") {
            jsonArr.put(0, "$channel:$symbol")
        } else {
            jsonArr.put(0, "$channel:${symbol.toLowerCase()}")
        }
        json.put("args", jsonArr)
        setSend(json.toString())
    }

    companion object {

        @Volatile
        private var INSTANCE: WebSocketSource? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun instance(): WebSocketSource {
            if (INSTANCE == null) {
                INSTANCE = WebSocketSource()
            }
            return INSTANCE!!
        }
    }
}
