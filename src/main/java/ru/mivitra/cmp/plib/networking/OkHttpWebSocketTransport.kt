/*
 * Adapts plib's transport interface to an OkHttp WebSocket. connect opens a socket and stores it
 * in webSocket, and its Listener passes open, message, close and failure events to the receiver
 * proxy. disconnect clears that field before closing the socket. Close and failure callbacks from
 * a socket that a later connect has replaced are dropped, but open and message callbacks are not.
 * connected becomes true on open and false on disconnect, close or failure.
 */
package ru.mivitra.cmp.plib.networking

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import ru.mivitra.cmp.plib.core.abstractions.PlibReceiverProxy
import ru.mivitra.cmp.plib.core.abstractions.PlibTransportProxy
import ru.mivitra.torronor.lib.android.networking.dns.core.InternalDnsCache
import timber.log.Timber

/**
 * plib's WebSocket transport over OkHttp: plib's socket commands open and close the socket, its
 * outgoing data is sent on it, and the socket's events go back to plib through the receiver.
 */
class OkHttpWebSocketTransport(
    private val client: OkHttpClient,
    private val dnsCache: InternalDnsCache
) : PlibTransportProxy {

    /**
     * Events that arrive before a receiver is set are dropped by the null-safe calls.
     */
    private var receiverProxy: PlibReceiverProxy? = null
    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    override var connected: Boolean = false

    /**
     * Throws a NullPointerException until receiver(PlibReceiverProxy) has been called.
     */
    override fun receiver(): PlibReceiverProxy = receiverProxy!!

    override fun receiver(receiverProxy: PlibReceiverProxy) {
        this.receiverProxy = receiverProxy
    }

    /**
     * Returns false when no socket is held; otherwise it returns OkHttp's answer on whether the
     * frame was enqueued.
     */
    override fun send(bytes: ByteArray): Boolean = webSocket?.send(bytes.toByteString()) ?: false

    override fun send(str: String): Boolean = webSocket?.send(str) ?: false

    override fun connect(url: String): Boolean {
        Timber.tag("PLIB/OKHTTP").d("connect($url)")
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, so plib gets
        // the error with no response code and connect returns false.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            receiverProxy?.onError(null, e.message, e)
            return false
        }
        // Any previous socket is replaced without being closed, and isSuperseded mutes its close
        // and failure callbacks.
        webSocket = client.newWebSocket(request, Listener(request.url.host))
        return true
    }

    override fun disconnect(): Boolean {
        val ws = webSocket ?: return false
        // Clearing the field first leaves current null, so the coming onClosed is not superseded
        // and still reports the disconnect.
        webSocket = null
        connected = false
        // 1000 is the WebSocket normal-closure code.
        return ws.close(1000, "disconnect")
    }

    private inner class Listener(private val host: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            receiverProxy?.onConnect(response.code)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            receiverProxy?.onStringMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            receiverProxy?.onBinaryMessage(bytes.toByteArray())
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (isSuperseded(webSocket)) return
            connected = false
            receiverProxy?.onDisconnect(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (isSuperseded(webSocket)) return
            connected = false
            // the cached address failed: the next connect tries the next one
            dnsCache.invalidate(host)
            receiverProxy?.onError(response?.code, response?.message, t)
        }

        /**
         * A null current socket counts as not superseded, so callbacks that follow a disconnect
         * still get through.
         */
        private fun isSuperseded(webSocket: WebSocket): Boolean {
            val current = this@OkHttpWebSocketTransport.webSocket
            return current != null && current !== webSocket
        }
    }
}
