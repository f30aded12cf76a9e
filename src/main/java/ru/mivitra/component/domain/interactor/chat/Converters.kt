/*
 * Converts plib message values into the types the local store keeps. A message's content becomes
 * the LastMessageDTO stored on its chat, a remote file type becomes a MessageFileType, and a Long
 * can be narrowed to null when it is not positive.
 */
package ru.mivitra.component.domain.interactor.chat

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.mappers.toLocalExistence
import ru.mivitra.component.domain.interactor.mappers.toUnixTimestampInMs
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.MessageFileType

fun ChatMessage.Content.toLastMessageDto(): LastMessageDTO {
    // isIncoming is true only for Route.Received. deliveredDate is the later of the two
    // timestamps, so delivery at 1000 and submission at 900 give 1000.
    return LastMessageDTO(
        isIncoming = route == ChatMessage.Route.Received,
        body = text,
        fileType = MessageFileType.values()[fileType.ordinal],
        deliveredDate = maxOf(convertTime(this.deliveryDate), convertTime(this.submitDate)),
        existence = existence?.toLocalExistence()
    )
}

fun convertTime(time: String?): Long {
    return time.toUnixTimestampInMs()
}

fun convertFileType(fileType: ChatMessage.FileType): MessageFileType {
    // Maps each constant by name, and the exhaustive when does not depend on declaration order.
    return when (fileType) {
        ChatMessage.FileType.Undefined -> MessageFileType.UNDEFINED
        ChatMessage.FileType.Binary -> MessageFileType.BINARY
        ChatMessage.FileType.Image -> MessageFileType.IMAGE
        ChatMessage.FileType.Audio -> MessageFileType.AUDIO
        ChatMessage.FileType.Video -> MessageFileType.VIDEO
    }
}

/**
 * For example, 5 stays 5, while 0 and -3 both become null.
 */
val Long.positiveOrNull: Long?
    get() = if (this > 0L) this else null
