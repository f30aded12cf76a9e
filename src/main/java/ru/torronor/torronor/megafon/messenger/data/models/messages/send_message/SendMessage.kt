/*
 * Carries the result, msg text and numeric id of a sent message.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.send_message

data class SendMessage(
    val result : String,
    val msg : String,
    val id : Int
)
