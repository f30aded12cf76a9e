/*
 * Parses a channel tag lowercased by default locale: "GSM" gives GSM; unmatched strings give IP.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class CallChannel(val tag: String) {
    IP("ip"),
    GSM("gsm");

    companion object {
        fun fromString(str: String) = entries.find { it.tag == str.lowercase(Locale.getDefault()) } ?: IP
    }
}
