/*
 * Helpers for shared content on a possibly null Intent. They read or write the stream Uri under
 * EXTRA_STREAM, and map the Intent's MIME type to a message content kind using the prefix checks
 * in MimeTypeUtils. A null Intent makes each reader return null and makes putFileToExtra do
 * nothing. Read failures are logged through Timber and returned as null.
 */
package ru.mivitra.torronor.appbase.utils

import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import java.io.File

import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

import timber.log.Timber

fun Intent?.extractUri(): Uri? {
    var uri: Uri? = null
    try {
        // The type argument is inferred as Uri, so a non-Uri parcelable under this key fails the
        // cast, is logged, and leaves null.
        uri = this?.getParcelableExtra(Intent.EXTRA_STREAM)
    } catch (e: Exception) {
        Timber.e(e)
    }
    return uri
}

fun Intent?.extractPreviewIfExist(): Uri? {
    Timber.tag("TAG_FORWARD").d("extractPreviewIfExist uri: %s", this?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM))
    var uri: Uri? = null
    try {
        // The safe cast gives null for a non-Uri parcelable instead of throwing.
        uri = this?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
    } catch (e: Exception) {
        Timber.e(e)
    }
    return uri
}

fun Intent?.getMessageContentType(): MessageContentType? {
    return when (val type = this?.type) {
        null -> null
        else -> {
            // For example, "application/pdf" maps to DOCUMENT and "text/plain" maps to TEXT, while
            // an unlisted type such as "font/ttf" returns null.
            when {
                type.isImageMimeType() -> MessageContentType.IMAGE
                type.isVideoMimeType() -> MessageContentType.VIDEO
                type.isAudioMimeType() -> MessageContentType.AUDIO
                type.isBinaryMimeType() -> MessageContentType.DOCUMENT
                type.isTextMimeType() -> MessageContentType.TEXT
                type.isAppMimeType() -> MessageContentType.DOCUMENT
                type.isOtherMimeType() -> MessageContentType.DOCUMENT
                else -> null
            }
        }
    }
}

fun Intent?.putFileToExtra(file: File) {
    // Builds a file-scheme Uri even when the Intent is null.
    val uri = Uri.fromFile(file)
    this?.putExtra(Intent.EXTRA_STREAM, uri)
}
