/*
 * Contract for a transport that connects to a URL, sends text or bytes, and hands incoming events
 * to a PlibReceiverProxy.
 */
package ru.mivitra.cmp.plib.core.abstractions

interface PlibTransportProxy {
    fun receiver() : PlibReceiverProxy
    fun receiver(receiverProxy: PlibReceiverProxy)
    fun send(bytes: ByteArray) : Boolean
    fun send(str: String) : Boolean
    fun connect(url: String) : Boolean
    fun disconnect() : Boolean
    var connected: Boolean
}
