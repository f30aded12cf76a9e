package ru.mivitra.feature.chat.domain.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.domain.chatresult.ChatResult

/**
 * Chat-screen access to chat info, chat actions, wallpaper and per-chat draft state.
 */
interface LocalChatInteractor {

    /**
     * Возвращает поток с информацией о чате [chatId].
     *
     * @param chatId идентификатор чата.
     */
    fun getChatInfo(chatId: Long): Observable<ChatInfo>
    /**
     * Возвращает поток с записью о чате [chatId].
     *
     * @param chatId идентификатор чата.
     */
    fun getChatInfoAsList(chatId: Long): Observable<List<ChatInfo>>

    /**
     * One-shot read of the chat info instead of a stream.
     */
    fun getChatInfoAsSingle(chatId: Long): Single<ChatInfo>


    /** Deletes the chat [chatId]. */
    fun deleteChat(chatId: Long): Single<ChatResult>

    /** Leaves the group chat [chatId]. */
    fun leaveChat(chatId: Long): Single<ChatResult>

    /** Leaves the group chat [chatId] and deletes the chat. */
    fun leaveGroupAndDeleteChat(chatId: Long): Single<ChatResult>


    /**
     * chatType picks the settings scope: contact for private chats, group otherwise.
     */
    fun getChatWallpaperUriByChatId(chatId: Long, chatType: ChatType): Observable<String>

    /**
     * Fails when no contact has this MSISDN.
     */
    fun getChatWallpaperUriByMsisdn(msisdn: String): Observable<String>


    fun getUserChatAction(chatId: Long): Observable<UserChatAction>

    /**
     * Only typing actions are supported; others complete with an error.
     */
    fun sendUserChatAction(chatInfo: ChatInfo, action: UserChatAction.Action): Completable


    fun setLastCompletelyVisibleLocalId(chatId: Long, localId: Long): Completable
    /**
     * Null when no id was set for this chat.
     */
    fun getLastCompletelyVisibleLocalId(chatId: Long): Long?

    fun saveLastTypingText(chatId: Long, lastTypingText: String?): Completable
    fun getLastTypingText(chatId: Long): Single<String>
    fun saveLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable
    fun getLastQuotedMessage(chatId: Long): Single<List<Message>>

}
