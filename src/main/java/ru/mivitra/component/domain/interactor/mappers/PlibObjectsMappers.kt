/*
 * Converts chat messages from the plib API into the local Message entity. toLocalMessage is the
 * entry point: it hands each enum field to its matching mapper and each server date string to
 * toUnixTimestampInMs. All date parsing goes through the one shared formatter built from the
 * server pattern; the mappers keep no other state.
 */
package ru.mivitra.component.domain.interactor.mappers

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageStatus

/**
 * The trailing Z takes a numeric zone offset, so each parsed string yields an absolute instant
 * whatever the device time zone.
 */
const val DATE_TIME_SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss Z"

val JODA_DATE_FORMAT_SERVER_TIME: DateTimeFormatter = DateTimeFormat.forPattern(DATE_TIME_SERVER_PATTERN)

/**
 * messageIndex and messageIdForSorting both take chatMessageId, and statusCode is fixed at 200.
 * isIncoming is true for every live message; for history it is true only when route is Received.
 * isForwardedMessage is true only when the forwarded sender msisdn is neither null nor empty.
 * Missing quote or forward references leave their fields null.
 */
fun ChatMessage.Content.toLocalMessage(
    isFromHistory: Boolean = false
) = Message(
    chatId = chatId,
    messageIndex = chatMessageId,
    replaceHindex = replaceHindex,
    messageIdForSorting = chatMessageId,
    smscMessageId = smsCenterMessageId,
    serviceMessageId = serviceMessageId,
    senderUserMsisdn = senderUserId,
    recipientUserMsisdn = recipientUserId,
    isIncoming = !isFromHistory || route == ChatMessage.Route.Received,
    channel = channel.toLocalMessageChannel(),
    status = status.toLocalMessageStatus(),
    statusCode = 200,
    existence = existence?.toLocalExistence(),
    body = text,
    fileType = fileType.toLocalMessageFileType(),
    fileId = fileId,
    sentUnixTimestampInMs = submitDate.toUnixTimestampInMs(),
    deliveredUnixTimestampInMs = deliveryDate.toUnixTimestampInMs(),
    readUnixTimestampInMs = readDate.toUnixTimestampInMs(),
    replaceUnixTimestampInMs = replaceDate.toUnixTimestampInMs(),
    quotedChatId = quotedMessageRef?.chatId,
    quotedMessageId = quotedMessageRef?.messageId,
    quotedSmscMessageId = quotedMessageRef?.smscMessageId,
    quotedText = quotedText,
    isForwardedMessage = !forwardedMessageSenderMsisdn.isNullOrEmpty(),
    forwardedSenderMsisdn = forwardedMessageSenderMsisdn,
    forwardedChatId = forwardedMessageRef?.chatId,
    forwardedMessageId = forwardedMessageRef?.messageId,
    forwardedSmscMessageId = forwardedMessageRef?.smscMessageId
)


fun ChatMessage.Status.toLocalMessageStatus() =
    when (this) {
        ChatMessage.Status.Unknown -> MessageStatus.UNKNOWN
        ChatMessage.Status.Sent -> MessageStatus.SENT
        ChatMessage.Status.Delivered -> MessageStatus.DELIVERED
        ChatMessage.Status.NotDelivered -> MessageStatus.DELIVERY_ERROR
        ChatMessage.Status.Read -> MessageStatus.READ
        ChatMessage.Status.NotSent -> MessageStatus.SEND_ERROR
        // ReadLocal maps to UNKNOWN, not READ, so the local status cannot tell it apart from
        // Unknown.
        ChatMessage.Status.ReadLocal -> MessageStatus.UNKNOWN
    }

fun ChatMessage.Channel.toLocalMessageChannel() =
    when (this) {
        ChatMessage.Channel.Ip -> MessageChannel.IP
        ChatMessage.Channel.Gsm -> MessageChannel.GSM
        ChatMessage.Channel.Bot -> MessageChannel.BOT
    }

fun ChatMessage.FileType.toLocalMessageFileType() =
    when (this) {
        ChatMessage.FileType.Undefined -> MessageFileType.UNDEFINED
        ChatMessage.FileType.Binary -> MessageFileType.BINARY
        ChatMessage.FileType.Image -> MessageFileType.IMAGE
        ChatMessage.FileType.Audio -> MessageFileType.AUDIO
        ChatMessage.FileType.Video -> MessageFileType.VIDEO
    }

fun ChatMessage.Existence.toLocalExistence() =
    when (this) {
        ChatMessage.Existence.NotExists -> MessageExistence.NOT_EXISTS
        ChatMessage.Existence.Exists -> MessageExistence.EXISTS
        ChatMessage.Existence.Deleted -> MessageExistence.DELETED
    }

/**
 * Null, empty or whitespace-only input returns 0L, so 0 marks an absent date. Any other text must
 * match the server pattern, or parseDateTime throws IllegalArgumentException out of
 * toLocalMessage.
 */
fun String?.toUnixTimestampInMs(
): Long {
    return if (this.isNullOrBlank()) {
        0L
    } else {
        JODA_DATE_FORMAT_SERVER_TIME.parseDateTime(this).millis
    }
}
