/*
 * Parses existence tags after lowercasing with the default locale; for example "Deleted" gives
 * DELETED and "gone" gives NOT_EXISTS.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageExistence(val tag: String) {
    NOT_EXISTS("not_exists"),
    EXISTS("exists"),
    DELETED("deleted");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: NOT_EXISTS
    }
}
