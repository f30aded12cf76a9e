/*
 * Turns a chat-bot Message into a core Message. The parser lists the attachments found in the
 * body. When the first attachment has a hash readable as hex, the copy gains a file type, a file
 * id, an AVAILABLE download status and a replaced smscMessageId. In every other case the message
 * is kept and only bodyView is filled with text the parser extracts.
 */
package ru.mivitra.components.coredata.utils

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.torronor.shared.android.bot.ChatBotParser
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment
import timber.log.Timber

class BotMessageToCoreMessageMapper(private val messageParser: ChatBotParser) {

    /**
     * An empty attachment list falls back to the body-only mapping. Both paths fill
     * bodyView from the parser.
     */
    fun map(originalMessage: Message): Message =
        messageParser.getAttachmentsList(originalMessage.body)
            .also { Timber.tag(TAG).v("attachment $it\nit.isIncoming ${originalMessage.isIncoming}\nit.fileId ${originalMessage.fileId}") }
            .takeIf { it.isNotEmpty() }
            ?.let { mapMessageWithAttachment(originalMessage, it) }
            ?: mapMessageOnly(originalMessage)

    /**
     * Only the first attachment is read. A null at either step, meaning no attachment or an
     * unreadable hash, falls back to mapMessageOnly.
     */
    private fun mapMessageWithAttachment(message: Message,
                                         attachments: List<BotAttachment>): Message {
        val attachment = attachments.firstOrNull()
        return attachment?.let {
            // The hash is read as base 16, so "1f" gives fileId 31. A hash with non-hex
            // characters, or one too large for a Long, yields null.
            attachment.hash.toLongOrNull(16)?.let { attachmentHash ->
                Timber.tag(TAG).d("attachment.hash.toLong() = %s", attachmentHash)
                // smscMessageId is overwritten with the attachment's smId rather than kept from
                // the original message.
                val cheatedSmId = attachment.smId
                Timber.tag(TAG).d("cheatedSmId $cheatedSmId; smId ${message.smscMessageId}")
                message.copy(
                    smscMessageId = cheatedSmId,
                    fileType = mapAttachmentType(attachment.type),
                    fileId = attachmentHash,
                    fileDownloadStatus = MessageFileDownloadStatus.AVAILABLE,
                    bodyView = getExtractedBodyView(message)
                ).also { Timber.tag(TAG).d("mapMessageWithAttachment $it") }
            } ?: mapMessageOnly(message)
        } ?: mapMessageOnly(message)
    }

    private fun mapMessageOnly(message: Message) =
        message.copy(
            bodyView = getExtractedBodyView(message)
        ).also { Timber.tag(TAG).d("mapMessageOnly $it") }

    private fun getExtractedBodyView(message: Message) =
        messageParser.extractMessageText(message.body, message.isIncoming)

    /**
     * Matching is exact and case-sensitive, so null, "Audio" or any other string gives UNDEFINED.
     */
    private fun mapAttachmentType(attachmentType: String?) = when(attachmentType) {
        "audio" -> MessageFileType.AUDIO
        "file" -> MessageFileType.BINARY
        "image" -> MessageFileType.IMAGE
        "video" -> MessageFileType.VIDEO
        else -> MessageFileType.UNDEFINED
    }

    companion object {
        private const val TAG = "BOT/PARSER"
    }
}
