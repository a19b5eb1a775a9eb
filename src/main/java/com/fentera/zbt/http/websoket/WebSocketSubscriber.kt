/*
 * Takes the events that RxWebSocket.get emits and routes each to an overridable callback. Every
 * callback does nothing by default, so subclasses override only what they need. Completion is
 * reported as onClose, while an error only prints its stack trace.
 */
package com.fentera.zbt.http.websoket

import okhttp3.WebSocket
import okio.ByteString
import rx.Subscriber

/** Subscriber of RxWebSocket.get that hands each event to its own callback. */
abstract class WebSocketSubscriber : Subscriber<WebSocketInfo>() {

    override fun onNext(info: WebSocketInfo) {
        // Checks run in order and the first match wins. The open and reconnect flags come before
        // payloads, and an event matching none is dropped.
        when {
            // RxWebSocket puts the socket into every open event, which is what the !! relies on.
            info.isOnOpen -> onOpen(info.webSocket!!)
            info.isOnReconnect -> onReconnect()
            info.string != null -> onMessage(info.string)
            info.byteString != null -> onMessage(info.byteString)
        }
    }

    open fun onOpen(webSocket: WebSocket) {}

    open fun onMessage(text: String) {}

    open fun onMessage(byteString: ByteString) {}

    open fun onReconnect() {}

    open fun onClose() {}

    /**
     * Only normal completion calls onClose. An error goes to onError and does not call onClose.
     */
    override fun onCompleted() {
        onClose()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
