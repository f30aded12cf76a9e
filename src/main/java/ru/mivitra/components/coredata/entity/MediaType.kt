/*
 * Parses media tags case-insensitively; any string other than audio or video, such as "image",
 * yields AUDIO.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MediaType(val tag: String) {
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        fun fromString(str: String): MediaType {
            return values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: AUDIO
        }
    }
}
