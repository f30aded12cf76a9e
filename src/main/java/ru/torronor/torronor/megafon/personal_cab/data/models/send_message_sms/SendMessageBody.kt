/*
 * Request payload for sending an SMS, pairing the receiver with the message text.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms

data class SendMessageBody(
    val receiver: String,
    val message: String
)
