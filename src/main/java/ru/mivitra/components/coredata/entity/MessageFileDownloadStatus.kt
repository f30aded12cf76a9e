/*
 * Parses download status tags after lowercasing with the default locale; unmatched text such as
 * "pending" becomes NO_FILE, and afterwards cannot be told apart from a real no_file tag.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class MessageFileDownloadStatus(val tag: String) {
    NO_FILE("no_file"),
    AVAILABLE("available"),
    UNAVAILABLE("unavailable"),
    UPLOADING("uploading"),
    DOWNLOADED("downloaded");

    companion object {
        fun fromString(str: String) =
            values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: NO_FILE
    }
}
