/*
 * Holds, as one immutable value, what the chat screen works from: session and chat info, avatar
 * and wallpaper URIs, the paged message list, group participants keyed by string, and the outcomes
 * of deleting, leaving, blocking, sending and editing. Those outcomes, along with typing text, the
 * quoted message and input emptiness, are wrapped in SingleEvent, while the other fields are plain
 * values. Since every property is a val, a changed state has to be a new instance, for example
 * made with copy.
 */
package ru.mivitra.feature.chat.chat

import androidx.paging.PagedList
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chat.UserChatAction
import ru.mivitra.feature.chat.domain.chatresult.ChatResult
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo

/**
 * Every property has a default, so ChatState() is a complete starting state: messages go via
 * MessageChannel.IP, URIs are empty strings, both flags are false, and every nullable field is
 * null.
 */
data class ChatState(
    val sendNextMessageViaChannel: MessageChannel = MessageChannel.IP,
    val sessionInfo: SessionInfo? = null,
    val accountAvatarUri: String = "",
    val chatInfo: ChatInfo? = null,
    val chatBotPanelInfo: ChatBotPanelInfo? = null,
    val chatWallpaperUri: String = "",
    val chatDeletionResult: SingleEvent<ChatResult>? = null,
    val chatLeavingResult: SingleEvent<ChatResult>? = null,
    val userBlockingResult: SingleEvent<ChatResult>? = null,
    val userUnblockingResult: SingleEvent<ChatResult>? = null,
    val sendMessageResult: SingleEvent<ChatResult>? = null,
    val userChatAction: SingleEvent<UserChatAction>? = null,
    val userStatusText: String? = null,
    val groupParticipants: Map<String, ContactsSearchDTO>? = null,
    val messages: PagedList<Message>? = null,
    val lastTypingText: SingleEvent<String>? = null,
    val lastQuotedMessage: SingleEvent<Message>? = null,
    val forceCloseChat: Boolean = false,
    val deleteMessagesResult: SingleEvent<ChatResult>? = null,
    val editMessageResult: SingleEvent<ChatResult>? = null,
    val isTorronorChat: Boolean = false,
    val isInputTextEmpty: SingleEvent<Boolean>? = null
)
