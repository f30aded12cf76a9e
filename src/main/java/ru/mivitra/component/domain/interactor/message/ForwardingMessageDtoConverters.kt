/*
 * Converts a stored Message into a ForwardingMessageContentDto and back, copying the same set of
 * fields in both directions: ids, index, sender and recipient, channel, body, file and preview
 * data, delivery time and quote data.
 */
package ru.mivitra.component.domain.interactor.message

import ru.mivitra.components.coredata.entity.Message

/**
 * Every argument is passed by position, so this order must match the DTO constructor's parameter
 * order. Two neighbouring fields of the same type in the wrong order would still compile and would
 * quietly swap their values.
 */
fun Message.toMessageDTO(): ForwardingMessageContentDto {
    return ForwardingMessageContentDto(
        localId,
        chatId,

        messageIndex,
        smscMessageId,
        serviceMessageId,

        senderUserMsisdn,
        recipientUserMsisdn,
        isIncoming,
        channel,

        body,

        fileType,
        fileId,
        fileName,
        fileSize,
        fileUri,
        fileLocalPath,
        filePreviewId,

        filePreviewUri,
        filePreviewLocalPath,

        deliveredUnixTimestampInMs,

        quotedChatId,
        quotedMessageId,
        quotedSmscMessageId,
        quotedText,
    )
}

/**
 * Only localId, chatId and messageIndex are positional here, so they alone depend on the parameter
 * order of Message. Every other field is named and can be reordered freely.
 */
fun ForwardingMessageContentDto.toMessage(): Message {
    return Message(
        localId,
        chatId,

        this.messageIndex,
        smscMessageId = this.smscMessageId,
        serviceMessageId = this.serviceMessageId,

        senderUserMsisdn = this.senderUserMsisdn,
        recipientUserMsisdn = this.recipientUserMsisdn,

        isIncoming = this.isIncoming,
        channel = this.channel,
        body = this.body,

        fileType = fileType,
        fileId = fileId,
        fileName = fileName,
        fileSize = fileSize,
        fileUri = fileUri,
        fileLocalPath = fileLocalPath,
        filePreviewId = filePreviewId,

        filePreviewUri = filePreviewUri,
        filePreviewLocalPath = filePreviewLocalPath,

        deliveredUnixTimestampInMs = deliveredUnixTimestampInMs,

        quotedChatId = quotedChatId,
        quotedMessageId = quotedMessageId,
        quotedSmscMessageId = quotedSmscMessageId,
        quotedText = quotedText,
    )
}
