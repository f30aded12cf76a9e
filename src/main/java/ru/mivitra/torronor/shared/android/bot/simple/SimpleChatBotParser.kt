/*
 * Treats bot traffic as plain text. SimpleBotMessage.fromEncodedText decodes an incoming body into
 * a message and a list of button labels, while outgoing bodies are the typed text itself.
 */
package ru.mivitra.torronor.shared.android.bot.simple

import ru.mivitra.torronor.shared.android.bot.ChatBotButton
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo
import ru.mivitra.torronor.shared.android.bot.ChatBotParser
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment
import ru.mivitra.torronor.shared.android.bot.jsonv1.UploadFileServiceResponse

class SimpleChatBotParser : ChatBotParser {
    override fun buttonsList(body: String?): ChatBotPanelInfo {
        return ChatBotPanelInfo(
            SimpleBotMessage.fromEncodedText(body)?.buttons?.map {
                ChatBotButton(
                    title = it,
                    payload = it
                )
            } ?: emptyList(),
            textPayload = null
        )
    }

    override fun extractMessageText(body: String?, isIncoming: Boolean?): String? {
        return if (isIncoming == true) {
            SimpleBotMessage.fromEncodedText(body)?.message
        } else {
            body
        }
    }

    // A simple bot's messages carry no attachments.
    override fun getAttachmentsList(body: String?): List<BotAttachment> = emptyList()

    // A simple bot takes the plain text; payload and attachments are not sent.
    override fun getMessageBody(text: String?, payload: String?, attachments: List<UploadFileServiceResponse>): String? {
        return text
    }
}
