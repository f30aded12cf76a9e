/*
 * Maps each incoming call to its call id string from the call parameters.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Function
import ru.mivitra.cmp.plib.api.dials.Dial

internal object SecondaryCallIdMapper : Function<Dial.IncomingCall, String> {
    override fun apply(incoming: Dial.IncomingCall): String {
       return incoming.params.callId
    }
}
