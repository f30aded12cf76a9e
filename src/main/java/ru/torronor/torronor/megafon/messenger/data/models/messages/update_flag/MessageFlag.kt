/*
 * Carries result, msg and the list of message strings from a flag update.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.update_flag

data class MessageFlag(

    val messages: List<String>,
    val msg: String,
    val result: String
)
