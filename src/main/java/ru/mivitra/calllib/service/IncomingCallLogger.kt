package ru.mivitra.calllib.service

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.mivitra.cmp.plib.api.dials.Dial
import timber.log.Timber

/** Logs the incoming call when its handling is subscribed to. */
internal class IncomingCallLogger(private val incoming: Dial.IncomingCall) : Consumer<Disposable> {
    /**
     * This runs on subscription, before any result, and logs the whole incoming call.
     */
    override fun accept(disposable: Disposable) {
        Timber.tag("SIP_CALL.callEvents").d("Incoming call $incoming")
    }
}
