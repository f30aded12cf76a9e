/*
 * Declares the chat operations the domain layer offers: unread counters, scope and id lookup,
 * creating, leaving and deleting chats, hindex and last-message bookkeeping, and typing state.
 * Every member except chatReportTyping hands back an RxJava Completable, Single or Observable for
 * the caller to subscribe to.
 */
package ru.mivitra.component.domain.interactor.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem

interface ChatInteractor {

    fun updateChatCounter(chatId: Long): Completable

    fun refreshAllChatsCounters(): Completable

    /**
     * The second element of the pair is nullable, so callers must handle a scope that carries no
     * id.
     */
    fun getChatScope(chatId: Long): Single<Pair<ChatType, Long?>>

    fun getPrivateChatIdByMsisdn(msisdn: String, createIfDoesntExist: Boolean): Single<Long>

    /**
     * Returns Unit, so no stream comes back through which a caller could observe completion or
     * failure.
     */
    fun chatReportTyping(
        chatId: Long,
        msisdn: String,
        isPrivateChat: Boolean,
        isTyping: Boolean
    )

    fun requestChatFromBackendByHindex(hindex: Long): Observable<Chat>

    fun leaveChat(chatId: Long): Completable

    fun deleteChat(chatId: Long): Completable

    fun leaveAndDeleteChat(chatId: Long): Completable

    fun createPrivateChat(contact: ContactsItem): Single<Long>

    /**
     * This overload takes a raw msisdn, while the one above takes a ContactsItem; both yield the
     * new chat's id.
     */
    fun createPrivateChat(msisdn: String): Single<Long>

    fun setChatHindex(chatId: Long, newHindex: Long): Completable

    fun updateChat(chat: Chat): Single<Chat>

    fun updateLastChatMessageIfNeeded(chat: Chat): Completable

    fun updateChatCounterAndLastMessage(chatId: Long, msg: ChatMessage.Content): Completable

    /**
     * This overload takes a LastMessageDTO that is already converted; the one above takes the plib
     * message content.
     */
    fun updateChatCounterAndLastMessage(chatId: Long, msg: LastMessageDTO): Completable

    fun updateLastMessageFromLocal(chatId: Long): Completable

    fun setLastTypingText(chatId: Long, lastTypingText: String?): Completable

    fun setLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable

    /**
     * Both filters default to null, so a caller may pass either, both or neither.
     */
    fun chatsObserveTyping(
        chatId: Long? = null,
        msisdn: String? = null
    ): Observable<ChatTyping>

    fun createChatIfNotExists(chatId: Long): Completable
}
