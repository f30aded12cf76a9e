/*
 * Parses notification type tags by lowercasing the input with the default locale before comparing
 * it with each tag.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class NotificationType(val tag: String) {
    MESSAGE("message"),
    CONTACT("contact"),
    MISSED_SIP_CALL("missed_sip_call"),
    INCOMING_SIP_CALL("incoming_sip_call");

    companion object {
        /**
         * Unmatched text falls back to MESSAGE, so "missed_call" gives MESSAGE rather than a call
         * type.
         */
        fun fromString(string: String): NotificationType {
            return values().firstOrNull { it.tag == string.lowercase(Locale.getDefault()) } ?: MESSAGE
        }
    }
}
