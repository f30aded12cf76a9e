/*
 * Holds one call push, with equality and hash based on callId alone, so sets ignore isIncoming and
 * callerMsisdn.
 */
package ru.mivitra.calllib.utils.push

data class CallPushDto(val isIncoming: Boolean, val callId: String, val callerMsisdn: String?) {
    override fun equals(other: Any?): Boolean {
        if (other !is CallPushDto) return false
        return callId == other.callId
    }

    override fun hashCode(): Int {
        return callId.hashCode()
    }
}
