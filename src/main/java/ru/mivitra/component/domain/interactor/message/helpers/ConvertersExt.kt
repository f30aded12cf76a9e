/*
 * Maps a queued outgoing message from the local data layer into the messaging library's outgoing
 * message. The channel and file type enums are translated by their own mappers. Quoted and
 * forwarded references are built only when every part of the reference is present.
 */
package ru.mivitra.component.domain.interactor.message.helpers

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.api.messages.MessageRef
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageFileType

/**
 * A null recipient becomes an empty string. A null channel becomes Ip, and a null file type stays
 * null rather than becoming Undefined. privateChat is true only for ChatType.PRIVATE.
 */
fun QueuedMessageDTO.toPlibOutgoingMessage(): ChatMessage.Outgoing {
    return ChatMessage.Outgoing(
        chatId = chatId,
        privateChat = chatType == ChatType.PRIVATE,
        senderUserId = senderUserMsisdn,
        recipientUserId = recipientUserMsisdn ?: "",
        channel = channel?.toPlibMessageChannel() ?: ChatMessage.Channel.Ip,
        text = body,
        fileId = fileId,
        fileType = fileType?.toPlibMessageFileType(),
        quotedMessageRef = generateQuotedMessageRef(this),
        quotedText = quotedText,
        forwardedMessageRef = generateForwardedMessageRef(this),
        forwardedMessageSenderMsisdn = forwardedSenderMsisdn
    )
}

/**
 * The receiver is nullable, so null and any enum value not listed here fall back to Ip.
 */
fun MessageChannel?.toPlibMessageChannel(): ChatMessage.Channel = when (this) {
    MessageChannel.IP -> ChatMessage.Channel.Ip
    MessageChannel.GSM -> ChatMessage.Channel.Gsm
    MessageChannel.BOT -> ChatMessage.Channel.Bot
    else -> ChatMessage.Channel.Ip
}

/**
 * Null and any unlisted value map to Undefined. The outgoing mapper checks for null before calling
 * this, so there a missing type stays null.
 */
fun MessageFileType?.toPlibMessageFileType(): ChatMessage.FileType = when (this) {
    MessageFileType.BINARY -> ChatMessage.FileType.Binary
    MessageFileType.IMAGE -> ChatMessage.FileType.Image
    MessageFileType.AUDIO -> ChatMessage.FileType.Audio
    MessageFileType.VIDEO -> ChatMessage.FileType.Video
    else -> ChatMessage.FileType.Undefined
}

/**
 * Returns a reference only if the chat id is set and not -1 and both message ids are non-null; if
 * any is missing, the quote is dropped.
 */
private fun generateQuotedMessageRef(
    dto: QueuedMessageDTO,
): MessageRef? {
    return with(dto) {
        if (
            quotedChatId != null && quotedChatId != -1L &&
            quotedMessageId != null && quotedSmscMessageId != null
        ) {
            // The !! calls only repeat the null checks just made, which the compiler cannot
            // smart-cast across the receiver's properties.
            return@with MessageRef(
                chatId = quotedChatId!!,
                messageId = quotedMessageId!!,
                smscMessageId = quotedSmscMessageId!!
            )
        } else {
            null
        }
    }
}

/**
 * Uses the same rule as quoted references, applied to the forwarded fields; a chat id of -1 means
 * no forward.
 */
private fun generateForwardedMessageRef(
    dto: QueuedMessageDTO,
): MessageRef? {
    return with(dto) {
        if (
            forwardedChatId != null && forwardedChatId != -1L &&
            forwardedMessageId != null && forwardedSmscMessageId != null
        ) {
            return@with MessageRef(
                chatId = forwardedChatId!!,
                messageId = forwardedMessageId!!,
                smscMessageId = forwardedSmscMessageId!!
            )
        } else {
            null
        }
    }
}
