package ru.mivitra.calllib.sip.utils

import org.pjsip.pjsua2.SipEvent
import org.pjsip.pjsua2.pjsip_event_id_e

/**
 * The whole SIP message a transaction event received, or null for any other event.
 */
val SipEvent.msgWithReason: String?
    get() = if (type == pjsip_event_id_e.PJSIP_EVENT_TSX_STATE) {
        body?.tsxState?.src?.rdata?.wholeMsg
    } else null

/**
 * True when the event's received message carries a Reason header.
 */
val SipEvent.containsMsgWithReason: Boolean
    get() = msgWithReason?.contains("Reason:") == true
