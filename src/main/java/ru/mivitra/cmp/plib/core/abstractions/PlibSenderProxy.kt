package ru.mivitra.cmp.plib.core.abstractions

import io.reactivex.subjects.BehaviorSubject
import ru.mivitra.cmp.plibwrapper.Client

/**
 * plib's callbacks: socket commands and outgoing data go to the transport.
 */
abstract class PlibSenderProxy(protected val transportProxy: PlibTransportProxy) : Client.Callback() {

    abstract fun observeCommands(): BehaviorSubject<PlibCommand>
}
