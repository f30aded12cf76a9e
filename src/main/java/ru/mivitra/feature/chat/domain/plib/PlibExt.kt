/*
 * Converts ChatMessage status, channel, file type and existence values from the messaging library
 * into the app's local message values, and tells whether a throwable is a library network error.
 * Each converter is a single when expression with one branch per source case. The functions keep
 * no state and can be called in any order.
 */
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

fun ChatMessage.Status.toLocalMessageStatus(): MessageStatus {
    // There is no else branch, so this compiles only while every Status case is named.
    return when (this) {
        ChatMessage.Status.Unknown -> MessageStatus.UNKNOWN
        ChatMessage.Status.Sent -> MessageStatus.SENT
        ChatMessage.Status.Delivered -> MessageStatus.DELIVERED
        // NotDelivered maps to DELIVERY_ERROR. NotSent maps to SEND_ERROR, so the two failures
        // stay apart.
        ChatMessage.Status.NotDelivered -> MessageStatus.DELIVERY_ERROR
        ChatMessage.Status.Read -> MessageStatus.READ
        ChatMessage.Status.NotSent -> MessageStatus.SEND_ERROR
        // ReadLocal maps to UNKNOWN, the same as Unknown, and is never reported as READ.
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

/**
 * Deleted maps to DELETED, not to NOT_EXISTS, so a removed message stays distinct from one that
 * never existed.
 */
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
    // Only the throwable itself is type-tested. If a matching exception is wrapped as the cause of
    // another exception, the result is false.
    return this != null && (
            this is TorronorException.NetworkTransportError
                    || this is TorronorException.ServiceUnavailable
                    || this is TorronorException.RequestError
            )
}
