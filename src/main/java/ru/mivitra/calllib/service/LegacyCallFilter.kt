/*
 * Passes an incoming call only if its call id is in sipCallId and not in latestMissedCalls; an id
 * in both is rejected.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Predicate
import ru.mivitra.cmp.plib.api.dials.Dial

internal class LegacyCallFilter(
        private val sipCallId: Set<String>,
        private val latestMissedCalls: List<String>
) : Predicate<Dial.IncomingCall> {
    override fun test(it: Dial.IncomingCall): Boolean {
        return sipCallId.contains(it.params.callId) && !latestMissedCalls.contains(it.params.callId)
    }
}
