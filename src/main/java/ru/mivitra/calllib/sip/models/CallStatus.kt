/*
 * Reduces a pjsua2 SIP status code to the three outcomes the library tells apart; every other code
 * becomes UNEXPECTED.
 */
package ru.mivitra.calllib.sip.models

import org.pjsip.pjsua2.pjsip_status_code

enum class CallStatus {
    UNEXPECTED, BUSY, DECLINED, TERMINATED;

    /**
     * TERMINATED and UNEXPECTED both return false.
     */
    fun isBusyOrDeclined(): Boolean = this == DECLINED || this == BUSY

    companion object {
        fun fromPjsip(statusCode: pjsip_status_code): CallStatus = when (statusCode) {
            pjsip_status_code.PJSIP_SC_BUSY_HERE -> BUSY
            pjsip_status_code.PJSIP_SC_DECLINE -> DECLINED
            pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED -> TERMINATED
            else -> UNEXPECTED
        }
    }
}
