/*
 * Parses file type tags after lowercasing with the default locale; unmatched text falls back to
 * UNDEFINED, so "Audio" gives AUDIO and "document" gives UNDEFINED.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageFileType(val tag: String) {
    UNDEFINED("undefined"),
    BINARY("binary"),
    IMAGE("image"),
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: UNDEFINED
    }
}
