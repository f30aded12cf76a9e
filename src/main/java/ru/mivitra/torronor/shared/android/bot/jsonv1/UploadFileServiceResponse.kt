/*
 * Pairs an uploaded file's hash with its type, used as message attachments.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

data class UploadFileServiceResponse (
    val hash : String,
    val type : String
)
