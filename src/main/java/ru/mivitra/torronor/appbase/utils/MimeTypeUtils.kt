/*
 * Classifies a MIME type string by its leading major-type prefix, using case-sensitive startsWith,
 * so "Image/png" matches nothing. The checks are independent of each other, and
 * getMessageContentType calls them in turn to choose a content kind.
 */
package ru.mivitra.torronor.appbase.utils

private const val IMAGE_PREFIX = "image/"

private const val VIDEO_PREFIX = "video/"

private const val AUDIO_PREFIX = "audio/"

private const val BINARY_PREFIX = "binary/"

private const val TEXT_PREFIX = "text/"

private const val APPLICATION_PREFIX = "application/"

private const val ALL_OTHER_PREFIX = "*/"

fun String.isImageMimeType(): Boolean {
    return startsWith(IMAGE_PREFIX)
}

fun String.isVideoMimeType(): Boolean {
    return startsWith(VIDEO_PREFIX)
}

fun String.isAudioMimeType(): Boolean {
    return startsWith(AUDIO_PREFIX)
}

fun String.isBinaryMimeType(): Boolean {
    return startsWith(BINARY_PREFIX)
}

fun String.isTextMimeType(): Boolean {
    return startsWith(TEXT_PREFIX)
}

fun String.isAppMimeType(): Boolean {
    return startsWith(APPLICATION_PREFIX)
}

fun String.isOtherMimeType(): Boolean {
    return startsWith(ALL_OTHER_PREFIX)
}
