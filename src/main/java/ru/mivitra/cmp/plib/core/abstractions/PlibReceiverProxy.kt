/*
 * Base for handlers of Client connection callbacks: subclasses take text and binary messages,
 * errors, and connect or disconnect codes. They also expose connection state as a BehaviorSubject,
 * which replays the latest state to new subscribers.
 */
package ru.mivitra.cmp.plib.core.abstractions

import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plibwrapper.Client

/**
 * The Client is held weakly, so subclasses must handle get() returning null.
 */
abstract class PlibReceiverProxy (protected val plib: WeakReference<Client>) {

    abstract fun onStringMessage(message: String)
    abstract fun onBinaryMessage(message: ByteArray)
    abstract fun onError(responseCode: Int?, responseMessage: String?, t: Throwable)
    abstract fun onDisconnect(responseCode: Int, explain: String = "")
    abstract fun onConnect(responseCode: Int)

    abstract fun observeProgress() : BehaviorSubject<SessionModel.ConnectionState>

}
