/*
 * Holds an outgoing bot message; messageV1 fills in Version "1" with the given text and payload,
 * and leaves stickers empty and both coordinates at zero.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotOutgoingMessage(
    val Stickers: List<String> = emptyList(),
    val Lat: Float = 0f,
    val Long: Float = 0f,
    val Version: String,
    val Text: String,
    val Payload: String?
) {
    companion object {
        fun messageV1(text: String, payload: String?): BotOutgoingMessage {
            return BotOutgoingMessage(
                Version = "1",
                Text = text,
                Payload = payload
            )
        }
    }
}
