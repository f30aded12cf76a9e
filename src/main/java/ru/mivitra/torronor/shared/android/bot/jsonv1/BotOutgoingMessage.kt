/*
 * Holds one outgoing bot message with its text, optional payload, attachments, stickers and
 * coordinates; the companion factory builds the version-one form.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

data class BotOutgoingMessage(
    val Stickers : List<String> = listOf(),
    val Attachments : List<UploadFileServiceResponse> = listOf(),
    val Lat : Float = 0.0f,
    val Long : Float = 0.0f,
    val Version: String, // 0000000001 для версии 1 протокола
    val Text: String,
    val Payload: String?
) {

    companion object {
        /**
         * Only Version, Text, Payload and Attachments are set here, so Stickers stay empty and Lat
         * and Long stay 0.0f.
         */
        fun messageV1 (text : String, payload : String?, attachments: List<UploadFileServiceResponse>) : BotOutgoingMessage {
            return BotOutgoingMessage (
                Version = "0000000001",
                Text = text,
                Payload = payload,
                Attachments = attachments
            )
        }
    }
}
