package ru.mivitra.calllib.service

import io.reactivex.functions.Function
import ru.mivitra.cmp.plib.api.dials.Dial

/** Maps an incoming call to its call id. */
internal object IncomingCallIdMapper : Function<Dial.IncomingCall, String> {
    /**
     * Only the call id is kept; the other incoming-call details are dropped.
     */
    override fun apply(incoming: Dial.IncomingCall) = incoming.params.callId
}
