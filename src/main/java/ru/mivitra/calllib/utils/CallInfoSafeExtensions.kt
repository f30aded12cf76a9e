/*
 * Reads a call's last status code, falling back to request-terminated whenever reading throws.
 */
package ru.mivitra.calllib.utils

import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.pjsip_status_code

val CallInfo.lastStatusCodeSafe: pjsip_status_code
    get() = try {
        this.lastStatusCode
    } catch (e: Exception) {
        pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED
    }
