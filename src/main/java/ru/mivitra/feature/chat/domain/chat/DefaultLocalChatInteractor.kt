/*
 * Implements LocalChatInteractor by passing calls to ChatInfoProvider, SettingsProvider,
 * ChatInteractor and ContactsProvider, with most reads and the delete and leave calls subscribing
 * on the io scheduler. Delete and leave calls turn a Completable from ChatInteractor into a
 * Single<ChatResult> through DefaultChatResultCompletableObserver. Both wallpaper lookups read the
 * same named setting under a contact or group scope. The only state kept here is an in-memory map
 * from chat id to the last completely visible message id, and it is lost with the instance.
 */
package ru.mivitra.feature.chat.domain.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.feature.chat.chat.userIdOrNull
import ru.mivitra.feature.chat.chat.isPrivate
import ru.mivitra.feature.chat.domain.chatresult.ChatResult
import ru.mivitra.feature.chat.domain.chatresult.DefaultChatResultCompletableObserver
import java.util.concurrent.ConcurrentHashMap

class DefaultLocalChatInteractor(
        private val chatInfoProvider: ChatInfoProvider,
        private val settingsProvider: SettingsProvider,
        private val chatInteractor: ChatInteractor,
        private val contactsProvider: ContactsProvider
) : LocalChatInteractor {

    /**
     * Содержит данные о последней сообщении (localId), которое было
     * видно в чате полностью
     *
     * Key = chatId
     * Value = friendly messageLocalId
     */
    private val lastCompletelyVisibleLocalIds = ConcurrentHashMap<Long, Long>()


    override fun getChatInfo(chatId: Long): Observable<ChatInfo> {
        return chatInfoProvider.getChatInfoAsObservable(chatId).subscribeOn(Schedulers.io())
    }

    override fun getChatInfoAsList(chatId: Long): Observable<List<ChatInfo>> {
        return chatInfoProvider.getChatInfoAsObservableAsList(chatId).subscribeOn(Schedulers.io())
    }

    override fun getChatInfoAsSingle(chatId: Long): Single<ChatInfo> {
        return chatInfoProvider.getChatInfo(chatId).subscribeOn(Schedulers.io())
    }


    /**
     * Single.create starts the Completable only when the Single is subscribed. The observer turns
     * completion or error into the emitted ChatResult.
     */
    override fun deleteChat(chatId: Long): Single<ChatResult> {
        return Single.create { emitter ->
            chatInteractor.deleteChat(chatId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(DefaultChatResultCompletableObserver(emitter))
        }
    }

    /**
     * Same wrapping as deleteChat, built on ChatInteractor.leaveChat.
     */
    override fun leaveChat(chatId: Long): Single<ChatResult> {
        return Single.create { emitter ->
            chatInteractor.leaveChat(chatId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(DefaultChatResultCompletableObserver(emitter))
        }
    }

    /**
     * Leaving and deleting are one ChatInteractor call, so no ordering between the two steps is
     * done here.
     */
    override fun leaveGroupAndDeleteChat(chatId: Long): Single<ChatResult> {
        return Single.create { emitter ->
            chatInteractor.leaveAndDeleteChat(chatId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(DefaultChatResultCompletableObserver(emitter))
        }
    }

    override fun getChatWallpaperUriByChatId(chatId: Long, chatType: ChatType): Observable<String> {
        // Only a PRIVATE chat uses a contact scope keyed by chatId; every other ChatType falls to
        // the group scope with the same id.
        val settingsScope = if (ChatType.PRIVATE == chatType) {
            SettingsScope.Contact(chatId)
        } else {
            SettingsScope.Group(chatId)
        }

        // Each setting the provider emits is mapped to its value string, which is the wallpaper
        // URI.
        return settingsProvider.getSettingByNameAsObservable(
                settingsScope, "ru.mivitra.coredata.CHATBACKGROUND"
        )
                .map { it.value }
                .subscribeOn(Schedulers.io())
    }

    override fun getChatWallpaperUriByMsisdn(msisdn: String): Observable<String> {
        // Only the first contact found for the MSISDN is used. An empty result makes the stream
        // fail with IllegalStateException and emit no value.
        return contactsProvider.getByMsisdns(listOf(msisdn))
                .subscribeOn(Schedulers.io())
                .flatMapObservable { contacts ->
                    val contactDto = contacts.firstOrNull() ?: throw IllegalStateException(
                            "Can't get the wallpaper URI, no contact with the specified MSISDN=${msisdn}."
                    )
                    // Here the contact scope is keyed by the contact's id, while
                    // getChatWallpaperUriByChatId keys a private chat's scope by chatId.
                    val settingsScope = SettingsScope.Contact(contactDto.id)
                    settingsProvider.getSettingByNameAsObservable(settingsScope, "ru.mivitra.coredata.CHATBACKGROUND")
                            .map { it.value }
                            .subscribeOn(Schedulers.io())
                }
    }


    override fun getUserChatAction(chatId: Long): Observable<UserChatAction> {
        // Each typing event becomes a UserChatAction with the sender's msisdn as userId and an
        // empty userDisplayName. The when has no else branch, so it compiles only while Started
        // and Finished cover every ChatTyping.
        return chatInteractor.chatsObserveTyping(chatId).map {
            when (it) {
                is ChatTyping.Started -> UserChatAction(
                        chatId,
                        it.msisdn,
                        action = UserChatAction.Action.TYPING_START
                )
                is ChatTyping.Finished -> UserChatAction(
                        chatId,
                        it.msisdn,
                        action = UserChatAction.Action.TYPING_STOP
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun sendUserChatAction(chatInfo: ChatInfo, action: UserChatAction.Action): Completable {
        val chatId = chatInfo.chatId
        val isPrivate = chatInfo.isPrivate
        // A private chat with a user id gets that id as the recipient. Group chats, and private
        // chats without one, send an empty string.
        val toUser = if (isPrivate) chatInfo.userIdOrNull ?: "" else ""

        // Only TYPING_START and TYPING_STOP are reported. NONE returns a Completable that fails
        // with NotImplementedError.
        return if (action.isTypingAction()) {
            val isTypingStart = UserChatAction.Action.TYPING_START == action
            // The report is made at call time, not on subscription, and any value it returns is
            // dropped, so the returned Completable completes either way.
            chatInteractor.chatReportTyping(chatId, toUser, isPrivate, isTypingStart)
            Completable.complete()
        } else {
            Completable.error(NotImplementedError("An user action is not implemented: $action"))
        }
    }


    override fun setLastCompletelyVisibleLocalId(chatId: Long, localId: Long): Completable {
       // The id is written at once, before any subscription. A later call for the same chat
       // overwrites the earlier id.
       lastCompletelyVisibleLocalIds[chatId] = localId
       return Completable.complete()
    }

    override fun getLastCompletelyVisibleLocalId(chatId: Long): Long? {
        // Yields null for a chat with no stored id yet.
        return lastCompletelyVisibleLocalIds[chatId]
    }

    /**
     * Сохраняет последний набираемый текст сообщения
     *
     * @param chatId идентификатор чата,
     * @param lastTypingText последний набираемый текст
     * @return [Completable] для обработки ошибок
     */
    override fun saveLastTypingText(chatId: Long, lastTypingText: String?): Completable {
        // Unlike the chat info reads, no scheduler is applied here, so the subscriber's thread
        // decides where the write runs.
        return chatInteractor.setLastTypingText(chatId, lastTypingText)
    }

    override fun saveLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable {
           return chatInteractor.setLastQuotedMessage(chatId, lastQuotedMessageId)
    }

    /**
     * Возвращает последний текст, который был печатался в чате [chatId]
     *
     * @param chatId идентификатор чата,
     * @return [Single] для асинхронной обработки либо ошибки,
     * либо успешного результата
     * в виде [String]
     */
    override fun getLastTypingText(chatId: Long): Single<String> {
        return chatInfoProvider.getLastTypingText(chatId)
    }

    override fun getLastQuotedMessage(chatId: Long): Single<List<Message>> {
       // Yields a list of messages, although saveLastQuotedMessage stores a single nullable
       // message id.
       return chatInfoProvider.getLastQuotedMessage(chatId)
    }

}
