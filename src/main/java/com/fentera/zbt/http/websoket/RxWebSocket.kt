package com.fentera.zbt.http.websoket

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

/** One event of a WebSocket: the socket opened, a text or binary message, or a reconnect. */
class WebSocketInfo(
    val webSocket: WebSocket?,
    val string: String? = null,
    val byteString: ByteString? = null,
    val isOnOpen: Boolean = false,
    val isOnReconnect: Boolean = false
)

/**
 * WebSocket connections over OkHttp, one per URL, shared by all subscribers of that URL. The
 * connection opens with the first subscriber, reconnects after a failure and closes when the last
 * subscriber unsubscribes. Events are delivered on the main thread.
 */
object RxWebSocket {
    private val client = OkHttpClient()
    private val sockets = ConcurrentHashMap<String, WebSocket>()
    private val observables = ConcurrentHashMap<String, Observable<WebSocketInfo>>()
    /**
     * Posts each task to the main Looper's Handler; observeOn uses it to deliver events.
     */
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun get(url: String): Observable<WebSocketInfo> {
        // The entry is kept for good. After the last subscriber leaves, share resubscribes
        // upstream for the next one, opening a new connection.
        val shared = observables.getOrPut(url) { connect(url) }
        // A later subscriber of an open connection is told it is open, as the first one was.
        return Observable.defer {
            // Looked up at subscribe time, not when get was called.
            val open = sockets[url]
            if (open == null) shared else shared.startWith(WebSocketInfo(open, isOnOpen = true))
        }
    }

    private fun connect(url: String): Observable<WebSocketInfo> =
        Observable.create<WebSocketInfo>({ emitter ->
            val webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    // Registered only once open, so send throws until onOpen has run.
                    sockets[url] = webSocket
                    emitter.onNext(WebSocketInfo(webSocket, isOnOpen = true))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    emitter.onNext(WebSocketInfo(webSocket, string = text))
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    emitter.onNext(WebSocketInfo(webSocket, byteString = bytes))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answers the server's close handshake with the same code.
                    webSocket.close(code, reason)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    // remove(key, value) leaves a newer socket under the same URL in place.
                    sockets.remove(url, webSocket)
                    // Completion passes through retryWhen, so a server-side close ends the stream
                    // and is not retried.
                    emitter.onCompleted()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    sockets.remove(url, webSocket)
                    // The reconnect event goes out before the error. retryWhen absorbs the error
                    // and resubscribes after 2 seconds, so subscribers see the event but never the
                    // failure, and retries never stop.
                    emitter.onNext(WebSocketInfo(null, isOnReconnect = true))
                    emitter.onError(t)
                }
            })
            // Runs when the upstream subscription ends: the last subscriber leaving, or a failed
            // attempt before the retry. 1000 is a normal closure.
            emitter.setCancellation {
                sockets.remove(url, webSocket)
                webSocket.close(1000, null)
            }
        }, Emitter.BackpressureMode.BUFFER)
            .retryWhen { errors -> errors.delay(2, TimeUnit.SECONDS) }
            .observeOn(mainThread)
            .share()

    /** Sends text on the open connection of url; throws if there is none. */
    @JvmStatic
    fun send(url: String, msg: String) {
        // Only a socket that reached onOpen and has not closed, failed or been cancelled is found.
        val webSocket = sockets[url] ?: throw IllegalStateException("WebSocket not open: $url")
        webSocket.send(msg)
    }
}
