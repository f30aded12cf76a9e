/*
 * Parses message status tags, lowercasing the input with the default locale before matching, so
 * "SEND_ERROR" gives SEND_ERROR while any unmatched text gives UNKNOWN.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageStatus(val tag: String) {
    UNKNOWN("unknown"),
    OUTGOING("outgoing"),
    SEND_ERROR("send_error"),
    SENT("sent"),
    DELIVERY_ERROR("delivery_error"),
    DELIVERED("delivered"),
    READ("read");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: UNKNOWN
    }
}
