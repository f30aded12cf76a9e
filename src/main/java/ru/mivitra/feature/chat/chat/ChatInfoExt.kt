/*
 * Helpers for ChatInfo: flags derived from chatType, null-tolerant accessors for the identifiers a
 * private or group chat is addressed by, and a mapper from the transfer object ChatInfoDto to the
 * entity.
 */
package ru.mivitra.feature.chat.chat

import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType

/**
 * Only chatType decides this; a chat of any other type makes both isGroup and isPrivate false.
 */
val ChatInfo.isGroup: Boolean
    get() = this.chatType == ChatType.GROUP

val ChatInfo.isPrivate: Boolean
    get() = this.chatType == ChatType.PRIVATE

/**
 * Takes the first participant number. The result is null when the receiver is null,
 * participantsMsisdn is null, or the list is empty; nothing here checks that the chat is private.
 */
val ChatInfo?.userIdOrNull: String?
    get() = this?.participantsMsisdn?.firstOrNull()

/**
 * Returns chatId for any chat type, and null only when the receiver is null.
 */
val ChatInfo?.groupIdOrNull: Long?
    get() = this?.chatId

/**
 * Copies fields one-to-one under the same names, with no conversion or defaults, so a field added
 * to ChatInfo must also be added here.
 */
fun ChatInfoDto.toChatInfo(): ChatInfo =
    ChatInfo(
        chatId = this.chatId,
        chatType = this.chatType,
        chatTitle = this.chatTitle,
        historyIndex = this.historyIndex,
        readHindex = this.readHindex,
        deletedHindex = this.deletedHindex,
        finalHindex = this.finalHindex,
        replaceHindex = this.replaceHindex,
        msgLastIndex = this.msgLastIndex,
        msgStartIndex = this.msgStartIndex,
        lastCompletelyVisibleLocalId = this.lastCompletelyVisibleLocalId,
        unreadMessagesCount = this.unreadMessagesCount,
        isLeaved = this.isLeaved,
        isDeleted = this.isDeleted,
        participantsMsisdn = this.participantsMsisdn,
        participantsCount = this.participantsCount,
        avatarUri = this.avatarUri,
        backendAvatarId = this.backendAvatarId,
        isChatBot = this.isChatBot,
        createdLocally = this.createdLocally,
        creationDate = this.creationDate,
        chatBotInfo = this.chatBotInfo,
        lastTypingText = this.lastTypingText,
        lastQuotedMessageId = this.lastQuotedMessageId
        )
