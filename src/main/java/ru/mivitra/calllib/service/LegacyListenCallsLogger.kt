/*
 * Logs at debug level a call's id beside the whole sipCallId set and whether the id is missing
 * from latestMissedCalls, the same inputs LegacyCallFilter checks.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Consumer
import ru.mivitra.cmp.plib.api.dials.Dial
import timber.log.Timber

internal class LegacyListenCallsLogger(
        private val sipCallId: Set<String>,
        private val latestMissedCalls: List<String>
) : Consumer<Dial.IncomingCall> {
    override fun accept(call: Dial.IncomingCall) {
        Timber.tag("SIP_CALL.callEvents").d("listenCalls(): ${call.params.callId} == $sipCallId && ${!latestMissedCalls.contains(call.params.callId)}")
    }
}
