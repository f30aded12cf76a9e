/*
 * Reads and writes bot messages in the JSON format handled by BotMessageParser. Incoming bodies go
 * through parseIncomingMessage and outgoing ones through parseOutgoingMessage. A null body is
 * parsed as an empty string. A body that parses to null gives null text, an empty button list and
 * no attachments.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

import ru.mivitra.torronor.shared.android.bot.ChatBotButton
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo
import ru.mivitra.torronor.shared.android.bot.ChatBotParser

class JSONV1ChatBotParser : ChatBotParser {

    override fun getMessageBody(text: String?, payload: String?, attachments: List<UploadFileServiceResponse>): String? {
        return BotMessageParser.toJson(BotOutgoingMessage.messageV1(text ?: "", payload, attachments))
    }

    override fun buttonsList(body: String?): ChatBotPanelInfo {
        val incomingMessageBody = BotMessageParser.parseIncomingMessage(body ?: "")
        return ChatBotPanelInfo(
            incomingMessageBody?.keyboard?.buttons?.map {
                ChatBotButton(
                    title = it.label,
                    payload = it.payload
                )
            } ?: emptyList(),
            incomingMessageBody?.userTextPayload
        )
    }

    override fun getAttachmentsList(body: String?): List<BotAttachment> {
        return BotMessageParser.parseIncomingMessage(body ?: "")?.attachments ?: emptyList()
    }

    override fun extractMessageText(body: String?, isIncoming: Boolean?): String? {
        // A null isIncoming counts as outgoing.
        return if (isIncoming == true) {
            BotMessageParser.parseIncomingMessage(body ?: "")?.messageText
        } else {
            BotMessageParser.parseOutgoingMessage(body ?: "")?.Text
        }
    }
}
