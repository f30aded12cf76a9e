/*
 * Parses bot file type tags after lowercasing with the default locale; unknown values fall back to
 * UNDEFINED, so "IMAGE" gives IMAGE and "audio" gives UNDEFINED.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageFileBotType(val tag: String) {
    UNDEFINED("undefined"),
    FILE("file"),
    IMAGE("image"),
    VIDEO("video");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: UNDEFINED
    }
}
