/*
 * Flat record of one queued message: the local message, chat and request ids, the chat type, queue
 * status and retry count, the sender with an optional recipient and channel, text or file content,
 * and optional references to a quoted or forwarded message.
 */
package ru.mivitra.components.coredata.dao

import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.QueuedMessageStatus

/**
 * Only retryCounter has a default, 0.
 */
data class QueuedMessageDTO (
    val messageLocalId: Long,
    val chatId: Long,
    val requestId: Long,
    val chatType: ChatType,
    val status: QueuedMessageStatus,
    val retryCounter: Int = 0,

    val senderUserMsisdn: String,
    val recipientUserMsisdn: String?,
    val channel: MessageChannel?,

    val body: String?,
    val fileId: Long?,
    val fileType: MessageFileType?,

    val quotedChatId: Long?,
    val quotedMessageId: Long?,
    val quotedSmscMessageId: Long?,
    val quotedText: String?,

    val forwardedChatId: Long?,
    val forwardedMessageId: Long?,
    val forwardedSmscMessageId: Long?,
    val isForwardedMessage : Boolean,
    val forwardedSenderMsisdn: String?,
)
