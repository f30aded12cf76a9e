/*
 * Logs each incoming call's parameters at debug level as another call, without filtering or
 * changing it.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Consumer
import ru.mivitra.cmp.plib.api.dials.Dial
import timber.log.Timber

internal object SecondaryCallLogger : Consumer<Dial.IncomingCall> {
    override fun accept(call: Dial.IncomingCall) {
        Timber.tag("SIP_CALL.callEvents").d("Another call ${call.params}")
    }
}
