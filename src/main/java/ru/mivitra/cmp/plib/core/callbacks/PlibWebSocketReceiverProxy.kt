/*
 * Connects WebSocket transport events to the native Client, which is held through a weak
 * reference, and reports connection state to the rest of the session layer. On connect with status
 * 101 and on disconnect, it first notifies the client and then either emits the new state on the
 * subject or, when nothing observes the subject, writes it into Onliner.model. Text and binary
 * frames are logged and passed to StrStream and BinStream. On error, the error goes to observers,
 * the client gets a disconnect only if the model still says Connected, and the model always ends
 * Disconnected and Offline.
 */
package ru.mivitra.cmp.plib.core.callbacks

import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibReceiverProxy
import ru.mivitra.cmp.plib.core.features.session.Onliner
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plib.helpers.logging.decode
import ru.mivitra.cmp.plibwrapper.Client

import timber.log.Timber

class PlibWebSocketReceiverProxy(plib: Client?) : PlibReceiverProxy(WeakReference<Client>(plib)), KoinComponent {

    /**
     * A BehaviorSubject replays the latest state to new subscribers. After onError in onError() it
     * terminates, so later onNext calls reach no one.
     */
    private val subject = BehaviorSubject.create<SessionModel.ConnectionState>()
    override fun observeProgress(): BehaviorSubject<SessionModel.ConnectionState> = subject

    override fun onConnect(responseCode: Int) {
        Timber.tag("PLIB/RX").d("Connected with backend //onConnect(responseCode = $responseCode)")
        // 101 is the HTTP Switching Protocols status of a successful WebSocket handshake. Any
        // other code leaves both the client and the state untouched.
        if (responseCode == 101) { // response status code
            plib.get()?.OnConnect("", 1, 1L)

            // The two branches are exclusive: while someone observes the subject, Onliner.model is
            // not updated here.
            if (subject.hasObservers())
                subject.onNext(SessionModel.ConnectionState.Connected)
            else {
                Onliner.model.set(SessionModel.ConnectionState.Connected)
                Onliner.model.set(SessionModel.ClientStatus.Offline)
            }
        }
    }

    override fun onDisconnect(responseCode: Int, explain: String) {
        Timber.tag("PLIB/RX").d("Disconnected from backend //onDisconnect(responseCode = $responseCode, explain = \"$explain\")")
        plib.get()?.OnDisconnect("", 1, 1L)

        if (subject.hasObservers())
            subject.onNext(SessionModel.ConnectionState.Disconnected)
        else {
            Onliner.model.set(SessionModel.ConnectionState.Disconnected)
            Onliner.model.set(SessionModel.ClientStatus.Offline)
        }
    }

    override fun onStringMessage(message: String) {
        Timber.tag("PLIB/RX").d("Incoming String data from backend //onStringMessage")
        Timber.tag("PLIB/RX").v(message.toByteArray(Charsets.UTF_8).decode())
        // If the weakly held client has been collected, the frame is dropped without any log
        // beyond the lines above.
        plib.get()?.let {
            it.StrStream(message)
        }
    }

    override fun onBinaryMessage(message: ByteArray) {
        Timber.tag("PLIB/RX").d("Incoming Binary data from backend //onBinaryMessage")
        Timber.tag("PLIB/RX").v(message.decode(128))
        plib.get()?.let {
            // A false return only produces an error log; the frame is not retried or reported to
            // observers.
            if (!it.BinStream(message))
                Timber.tag("PLIB/RX").e("Plib doesn't accept this data.")
        }
    }

    override fun onError(responseCode: Int?, responseMessage: String?, t: Throwable) {
        if (subject.hasObservers())
            subject.onError(TorronorException.NetworkTransportError("Error connecting to backend.\n${t.localizedMessage}").firstLog())

        // This check must run before the model is set below. Otherwise the state would already be
        // Disconnected and the client would never get OnDisconnect.
        if (Onliner.model.connectionState == SessionModel.ConnectionState.Connected)
            plib.get()?.OnDisconnect("", 1, 1L)

        Onliner.model.set(SessionModel.ConnectionState.Disconnected)
        Onliner.model.set(SessionModel.ClientStatus.Offline)
    }
}
