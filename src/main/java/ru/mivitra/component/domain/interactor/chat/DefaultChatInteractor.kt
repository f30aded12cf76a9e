/*
 * Combines the backend chat service with the local chat and contact stores. Leave and delete call
 * the backend first and change the local store only after it succeeds. Counter updates store the
 * backend's unread count and then refresh the badge interactor. Chats fetched from the backend are
 * stored by the ChatHandler that the factory picks for them.
 */
package ru.mivitra.component.domain.interactor.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.chat.handlers.ChatHandlerFactory
import ru.mivitra.component.domain.interactor.chat.handlers.PrivateChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.createChat
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import timber.log.Timber

/**
 * Chats as the backend and the local store hold them: each change goes to the backend first and is
 * then stored; chats that come from the backend are stored by the handler of their kind. Unread
 * counters end in the chats tab badge.
 */
class DefaultChatInteractor(
    private val chatProvider: ChatInfoProvider,
    private val contactsProvider: ContactsProvider,
    private val chatService: TorronorBackend.ChatService,
    private val chatHandlerFactory: ChatHandlerFactory,
    private val badgeCounterInteractor: BadgeCounterInteractor,
) : ChatInteractor {

    /**
     * The badge is refreshed after the counter is stored, and a failed refresh fails the whole
     * Completable.
     */
    override fun updateChatCounter(chatId: Long): Completable =
        chatService.chatGetUnreadCounter(chatId)
            .flatMapCompletable { counter -> chatProvider.updateChatCounterInfo(chatId, counter) }
            .andThen(badgeCounterInteractor.refresh())
            .subscribeOn(Schedulers.io())

    /**
     * Each chat's errors are swallowed so one failing chat does not stop the rest.
     * flatMapCompletable runs the updates concurrently, so they finish in no fixed order.
     */
    override fun refreshAllChatsCounters(): Completable =
        Single.fromCallable { chatProvider.getAllChatsAsList() }
            .flattenAsObservable { it }
            .flatMapCompletable { updateChatCounter(it.chatId).onErrorComplete() }
            .subscribeOn(Schedulers.io())

    /** A private chat's scope is its partner's contact (null when there is none), a group's the chat. */
    override fun getChatScope(chatId: Long): Single<Pair<ChatType, Long?>> =
        chatProvider.getChatInfo(chatId).flatMap { chat ->
            val partner = chat.participantsMsisdn?.firstOrNull()
            // A partner number with no stored contact gives (PRIVATE, null).
            if (chat.chatType == ChatType.PRIVATE && partner != null) {
                contactsProvider.getContactByPrimaryMsisdn(partner)
                    .map<Pair<ChatType, Long?>> { ChatType.PRIVATE to it.id }
                    .toSingle(ChatType.PRIVATE to null)
            } else {
                // A private chat with no participant number also ends up here and gets its chat
                // id, like a group.
                Single.just<Pair<ChatType, Long?>>(chat.chatType to chat.chatId)
            }
        }

    /**
     * Any lookup error, not only a missing chat, leads to creation when createIfDoesntExist is
     * set.
     */
    override fun getPrivateChatIdByMsisdn(msisdn: String, createIfDoesntExist: Boolean): Single<Long> =
        chatProvider.getPrivateChatIdByMsisdn(msisdn)
            .onErrorResumeNext { error: Throwable ->
                if (createIfDoesntExist) createPrivateChat(msisdn) else Single.error(error)
            }

    /**
     * Fire-and-forget: nothing is returned to the caller.
     */
    override fun chatReportTyping(chatId: Long, msisdn: String, isPrivateChat: Boolean, isTyping: Boolean) {
        chatService.chatReportTyping(chatId, msisdn, isPrivateChat, isTyping)
    }

    override fun requestChatFromBackendByHindex(hindex: Long): Observable<Chat> =
        chatService.chatsGet(hindex)

    /**
     * The local leave flag is set only after the backend accepts the leave.
     */
    override fun leaveChat(chatId: Long): Completable =
        chatService.chatLeave(chatId).ignoreElement()
            .andThen(chatProvider.setLeaved(chatId))

    /**
     * Errors from the badge refresh are ignored, so the deletion still completes when the refresh
     * fails.
     */
    override fun deleteChat(chatId: Long): Completable =
        chatService.chatDelete(chatId).ignoreElement()
            .andThen(chatProvider.deleteChats(listOf(chatId)))
            .andThen(badgeCounterInteractor.refresh().onErrorComplete())

    /**
     * If leaving fails, the delete is not attempted.
     */
    override fun leaveAndDeleteChat(chatId: Long): Completable =
        leaveChat(chatId).andThen(deleteChat(chatId))

    override fun createPrivateChat(contact: ContactsItem): Single<Long> =
        PrivateChatHandler.createChat(contact)

    /** The contact with this number, or one named by the number when the address book has none. */
    override fun createPrivateChat(msisdn: String): Single<Long> =
        contactsProvider.getContactByPrimaryMsisdn(msisdn)
            .toSingle(ContactsItem(msisdn = msisdn, displayName = msisdn))
            .flatMap { createPrivateChat(it) }

    override fun setChatHindex(chatId: Long, newHindex: Long): Completable =
        chatProvider.setChatHindex(chatId, newHindex)

    /**
     * Handler errors are logged and still passed on. On success the Single emits the given chat.
     */
    override fun updateChat(chat: Chat): Single<Chat> =
        chatHandlerFactory.createChatHandler(chat)
            .update(chat)
            .doOnError { Timber.tag(TAG).e(it, "updateChat(${chat.id})") }
            .toSingleDefault(chat)

    /**
     * A chat with no last message completes without writing.
     */
    override fun updateLastChatMessageIfNeeded(chat: Chat): Completable =
        chat.lastMessage
            ?.let { chatProvider.updateChatLastMessageInfo(chat.id, it.toLastMessageDto()) }
            ?: Completable.complete()

    override fun updateChatCounterAndLastMessage(chatId: Long, msg: ChatMessage.Content): Completable =
        updateChatCounterAndLastMessage(chatId, msg.toLastMessageDto())

    /**
     * No subscribeOn is applied here, so this runs on the caller's scheduler, unlike
     * updateChatCounter.
     */
    override fun updateChatCounterAndLastMessage(chatId: Long, msg: LastMessageDTO): Completable =
        chatService.chatGetUnreadCounter(chatId)
            .flatMapCompletable { counter -> chatProvider.updateChatCounterAndLastMessageInfo(chatId, counter, msg) }
            .andThen(badgeCounterInteractor.refresh())

    override fun updateLastMessageFromLocal(chatId: Long): Completable =
        chatProvider.updateLastChatMessageFromLocal(chatId)

    override fun setLastTypingText(chatId: Long, lastTypingText: String?): Completable =
        chatProvider.setLastTypingText(chatId, lastTypingText)

    override fun setLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable =
        chatProvider.setLastQuotedMessage(chatId, lastQuotedMessageId)

    override fun chatsObserveTyping(chatId: Long?, msisdn: String?): Observable<ChatTyping> =
        chatService.chatsObserveTyping(chatId, msisdn)

    /** A chat unknown here is asked from the backend and stored. */
    override fun createChatIfNotExists(chatId: Long): Completable =
        chatProvider.getChatInfo(chatId).ignoreElement()
            .onErrorResumeNext {
                // A failed local lookup triggers a backend fetch, which is then stored through
                // updateChat.
                chatService.chatGetInfo(chatId).flatMap { updateChat(it) }.ignoreElement()
            }

    companion object {
        /**
         * Log tag for this interactor.
         */
        private const val TAG = "CHAT.Intr"
    }
}
