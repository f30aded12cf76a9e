/*
 * Implements ChatBotParser for JSON bodies by delegating to BotMessageParser. Outgoing text and
 * payload are serialized as a BotOutgoingMessage, and stored bodies are parsed back to read
 * buttons or message text. A null body is passed on as an empty string.
 */
package ru.mivitra.components.commons.bot.jsonv1

import ru.mivitra.components.commons.bot.ChatBotButton
import ru.mivitra.components.commons.bot.ChatBotPanelInfo
import ru.mivitra.components.commons.bot.ChatBotParser

class JSONV1ChatBotParser : ChatBotParser {

    override fun getMessageBody(text: String, payload: String?): String? {
        return BotMessageParser.toJson(BotOutgoingMessage.messageV1(text, payload))
    }

    override fun buttonsList(body: String?): ChatBotPanelInfo {
        val incomingMessageBody = BotMessageParser.parseIncomingMessage(body ?: "")
        return ChatBotPanelInfo(
            incomingMessageBody?.keyboard?.buttons?.map {
                ChatBotButton(
                    buttonName = it.label,
                    payload = it.payload
                )
            } ?: emptyList(),
            incomingMessageBody?.userTextPayload
        )
    }

    override fun extractMessageText(body: String?, isIncoming: Boolean?): String? {
        // Only an explicit true reads the incoming format; false and null both parse the body as
        // an outgoing message and return its Text.
        return if (isIncoming == true) {
            BotMessageParser.parseIncomingMessage(body ?: "")?.messageText
        } else {
            BotMessageParser.parseOutgoingMessage(body ?: "")?.Text
        }
    }
}
