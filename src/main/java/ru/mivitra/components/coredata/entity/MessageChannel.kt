/*
 * Maps channel tags to constants; input is lowercased with Locale.ROOT before matching, so "GSM"
 * gives GSM and "sms" gives IP.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageChannel(val tag: String) {
    IP("ip"),
    GSM("gsm"),
    BOT("bot"),
    PUSH("push");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.ROOT) } ?: IP
    }
}
