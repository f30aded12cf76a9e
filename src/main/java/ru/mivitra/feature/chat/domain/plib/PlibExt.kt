package ru.mivitra.feature.chat.domain.plib

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.mappers.toLocalExistence
import ru.mivitra.component.domain.interactor.mappers.toLocalMessageChannel
import ru.mivitra.component.domain.interactor.mappers.toLocalMessageFileType
import ru.mivitra.component.domain.interactor.mappers.toLocalMessageStatus
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.shared.lib.time.utils.TimeUtils

/**
 * Live messages (isFromHistory false) are always marked incoming. History messages are incoming
 * only when their route is Received. responseCode is fixed at 200 for every converted message.
 */
fun ChatMessage.Content.toLocalMessage(isFromHistory: Boolean = false): Message {
    // Both id and idMessageFromClient take chatMessageId, and both quoted ids take
    // quotedMessageRef.messageId. A message counts as forwarded only when the sender msisdn is
    // non-empty, whatever forwardedMessageRef holds.
    return Message(
        chatId = chatId,
        id = chatMessageId,
        idHindex = replaceHindex,
        idMessageFromClient = chatMessageId,
        idMessage = smsCenterMessageId,
        serviceId = serviceMessageId,
        senderMsisdn = senderUserId,
        recipientMsisdn = recipientUserId,
        isIncoming = !isFromHistory || route == ChatMessage.Route.Received,
        storageChannel = channel.toLocalMessageChannel(),
        status = status.toLocalMessageStatus(),
        responseCode = 200,
        payloadValidityPeriod = existence?.toLocalExistence(),
        body = text,
        type = fileType.toLocalMessageFileType(),
        filePayloadId = fileId,
        dateReplace = TimeUtils.toUnixTimestampInMs(replaceDate),
        dateSending = TimeUtils.toUnixTimestampInMs(submitDate),
        dateDelivery = TimeUtils.toUnixTimestampInMs(deliveryDate),
        dateRead = TimeUtils.toUnixTimestampInMs(readDate),
        idQuotedChat = quotedMessageRef?.chatId,
        idQuotedMessageFromClient = quotedMessageRef?.messageId,
        idQuotedMessage = quotedMessageRef?.messageId,
        bodyQuoted = quotedText,
        isMessageForwarded = !forwardedMessageSenderMsisdn.isNullOrEmpty(),
        forwardedMessageSrcMsisdn = forwardedMessageSenderMsisdn,
        idForwardedMessageSrcChat = forwardedMessageRef?.chatId,
        idForwardedMessageFromClient = forwardedMessageRef?.messageId,
        idForwardedMessage = forwardedMessageRef?.smscMessageId
    )
}

/**
 * ReadLocal and Unknown both map to UNKNOWN, so the local status cannot tell them apart. This when
 * is exhaustive, so a new Status value fails compilation until it is mapped.
 */
fun ChatMessage.Status.toLocalMessageStatus(): MessageStatus {
    return when (this) {
        ChatMessage.Status.Unknown -> MessageStatus.UNKNOWN
        ChatMessage.Status.Sent -> MessageStatus.SENT
        ChatMessage.Status.Delivered -> MessageStatus.DELIVERED
        ChatMessage.Status.NotDelivered -> MessageStatus.DELIVERY_ERROR
        ChatMessage.Status.Read -> MessageStatus.READ
        ChatMessage.Status.NotSent -> MessageStatus.SEND_ERROR
        ChatMessage.Status.ReadLocal -> MessageStatus.UNKNOWN
    }
}

fun ChatMessage.Channel.toLocalMessageChannel(): MessageChannel {
    return when (this) {
        ChatMessage.Channel.Ip -> MessageChannel.IP
        ChatMessage.Channel.Gsm -> MessageChannel.GSM
        ChatMessage.Channel.Bot -> MessageChannel.BOT
    }
}

fun ChatMessage.FileType.toLocalMessageFileType(): MessageFileType {
    return when (this) {
        ChatMessage.FileType.Undefined -> MessageFileType.UNDEFINED
        ChatMessage.FileType.Binary -> MessageFileType.BINARY
        ChatMessage.FileType.Image -> MessageFileType.IMAGE
        ChatMessage.FileType.Audio -> MessageFileType.AUDIO
        ChatMessage.FileType.Video -> MessageFileType.VIDEO
    }
}

fun ChatMessage.Existence.toLocalExistence(): MessageExistence {
    return when (this) {
        ChatMessage.Existence.NotExists -> MessageExistence.NOT_EXISTS
        ChatMessage.Existence.Exists -> MessageExistence.EXISTS
        ChatMessage.Existence.Deleted -> MessageExistence.DELETED
    }
}

/**
 * A null receiver returns false. Only these three TorronorException kinds and their subtypes
 * count as network errors. Any other throwable returns false.
 */
fun Throwable?.isPlibNetworkError(): Boolean {
    return this != null && (
            this is TorronorException.NetworkTransportError
                    || this is TorronorException.ServiceUnavailable
                    || this is TorronorException.RequestError
            )
}
