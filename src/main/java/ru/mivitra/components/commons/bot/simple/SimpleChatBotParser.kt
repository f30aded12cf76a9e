/*
 * Implements ChatBotParser for plain-text bodies. Outgoing text is sent unchanged and the payload
 * is ignored, while incoming bodies are decoded with SimpleBotMessage.
 */
package ru.mivitra.components.commons.bot.simple

import ru.mivitra.components.commons.bot.ChatBotButton
import ru.mivitra.components.commons.bot.ChatBotPanelInfo
import ru.mivitra.components.commons.bot.ChatBotParser

class SimpleChatBotParser : ChatBotParser {
    override fun buttonsList(body: String?): ChatBotPanelInfo {
        return ChatBotPanelInfo(
            SimpleBotMessage.fromEncodedText(body)?.buttons?.map {
                ChatBotButton(
                    buttonName = it,
                    payload = it
                )
            } ?: emptyList(),
            payloadWithoutButton = null
        )
    }

    override fun extractMessageText(body: String?, isIncoming: Boolean?): String? {
        // Outgoing and unknown-direction bodies are returned exactly as stored, without decoding.
        return if (isIncoming == true) {
            SimpleBotMessage.fromEncodedText(body)?.message
        } else {
            body
        }
    }

    override fun getMessageBody(text: String, payload: String?): String? {
        return text
    }
}
