/*
 * Holds only a msg and result string pair, with no further payload.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages

data class ResultMessage(
    val msg: String,
    val result: String
)
