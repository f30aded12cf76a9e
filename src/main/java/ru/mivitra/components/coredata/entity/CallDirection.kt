/*
 * Parses a direction tag after lowercasing it, so "OUTGOING" gives OUTGOING and unknown strings
 * give INCOMING.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class CallDirection(val tag: String) {
    INCOMING("incoming"),
    OUTGOING("outgoing");

    companion object {
        fun fromString(str: String) = entries.find { it.tag == str.lowercase(Locale.getDefault()) } ?: INCOMING
    }
}
