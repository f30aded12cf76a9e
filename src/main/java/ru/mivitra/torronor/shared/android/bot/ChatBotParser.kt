/*
 * Turns chat bot message bodies into text, reply buttons and attachments, and builds an outgoing
 * body from text, payload and uploaded files.
 */
package ru.mivitra.torronor.shared.android.bot

import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment
import ru.mivitra.torronor.shared.android.bot.jsonv1.UploadFileServiceResponse

interface ChatBotParser {

    fun extractMessageText(body: String?, isIncoming: Boolean?) : String?

    fun buttonsList(body: String?) : ChatBotPanelInfo?

    fun getMessageBody(text: String?, payload: String?, attachments: List<UploadFileServiceResponse> = emptyList()): String?

    fun getAttachmentsList(body: String?): List<BotAttachment>
}
