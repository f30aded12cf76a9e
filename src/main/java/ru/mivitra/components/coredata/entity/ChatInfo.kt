/*
 * Holds one chat's state as an immutable data class: its identity and type, owner, admin and
 * participant lists, history index counters, last-message and unread data, and bot details. Two
 * derived values, emptiness and visibility, are computed from these fields rather than passed in.
 */
package ru.mivitra.components.coredata.entity

import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.torronor.shared.android.bot.config.BotType

/**
 * Only chatId, chatType and chatTitle are required. Because isEmpty is set in the class body,
 * copy() recomputes it from the new lastMessage.
 */
data class ChatInfo(
    val chatId: Long,
    val chatType: ChatType,
    val chatTitle: String,
    val chatDescription: String? = null,
    val ownerMsisdn: String? = null,
    val administratorsMsisdn: List<String>? = null,
    val historyIndex: Long = 0,
    val readHindex: Long = 0L,
    val deletedHindex: Long = 0L,
    val finalHindex: Long = 0L,
    val replaceHindex: Long = 0L,
    val msgLastIndex: Long = 0,
    val msgStartIndex: Long = 0,
    val lastMessage: LastMessageDTO? = null,
    val lastCompletelyVisibleLocalId: Long? = null,
    val unreadMessagesCount: Long = 0,
    val isLeaved: Boolean = false,
    val isDeleted: Boolean = false,
    val participantsMsisdn: List<String>? = null,
    val participantsCount: Int = 0,
    val avatarUri: String? = null,
    val backendAvatarId: Long? = null,
    val isChatBot: Boolean? = false,
    val chatBotType: BotType? = null,
    val chatBotInfo: String? = null,
    val createdLocally: Boolean = false,
    val creationDate: Long = 0,
    val lastTypingText: String? = null,
    val lastQuotedMessageId: Long? = null,
) {
    // A chat counts as empty when it has no last message
    val isEmpty = lastMessage?.isIncoming == null

    // Visibility is always derived from the chat state; the assigned value is ignored
    var isVisible = true
        get() = getChatVisibility()
        set(value) {
            field = getChatVisibility()
        }

    /**
     * The isChatBot check sits outside the isDeleted guard, so a deleted bot chat stays visible,
     * and a null isChatBot counts as false. A private, non-deleted chat with no last message is
     * visible only if createdLocally is true.
     */
    private fun getChatVisibility() =
        !isDeleted && (!isEmpty || createdLocally || chatType == ChatType.GROUP) ||
            isChatBot == true
}
