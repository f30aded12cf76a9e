/*
 * Carries result, msg and the uri string of an uploaded file.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file

data class UploadFile(
    var msg: String,
    var result: String,
    var uri: String
)
