/*
 * Declares the Completable-returning message operations that callers subscribe to: updating,
 * marking read, deleting messages and their attachments, and syncing or loading a chat's messages
 * against the backend. Each method returns a deferred Rx action, so no work is implied until the
 * caller subscribes.
 */
package ru.mivitra.component.domain.interactor.message

import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message

interface MessageInteractor {

    fun updateMessage(message: Message): Completable

    fun markMessageAsRead(message: Message, chatType: ChatType): Completable

    fun markAllMessagesAsRead(chatId: Long): Completable

    /**
     * When target is not passed, it is 0.
     */
    fun deleteMessageFromChat(
        chatId: Long,
        messageIndex: Long,
        smsCenterMessageId: Long,
        target: Int = 0,
    ): Completable

    /**
     * @param chat актуальная инфа об одном чате. хранить информацию о всех чатах - можно,
     * но как периодически ее обновлять?
     */
    @Deprecated(
        message = "метод не используется",
        level = DeprecationLevel.WARNING,
    )
    fun syncChatMessagesCounters(chat: Chat): Completable

    fun syncChatMessagesReplaces(chatId: Long): Completable

    /**
     * bkendMsgLastIndex is passed in by the caller together with the chat id and its private flag.
     */
    fun loadLatestUnloadedMessages(chatId: Long, isPrivateChat: Boolean, bkendMsgLastIndex: Long): Completable

    fun enqueueMissedMessagesSync(chatId: Long, isPrivateChat: Boolean): Completable

    fun deleteAttachments(message: Message): Completable
}
