/*
 * Parses upload status tags after default-locale lowercasing; unmatched text such as "failed"
 * falls back to NO_NEED_TO_UPLOAD, so it is not treated as needing upload.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageFileUploadStatus(val tag: String) {
    NO_NEED_TO_UPLOAD("no_need_to_upload"),
    NEED_TO_UPLOAD("need_to_upload"),
    UPLOADED("uploaded");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: NO_NEED_TO_UPLOAD
    }
}
