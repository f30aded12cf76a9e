/*
 * Syncs the chat list from the backend starting at a history index and brings each changed chat up
 * to date. updateAllChatsByHindex resolves the index and requests the changed chats, ordering them
 * by index with the highest first. It then updates each chat, drops empty private chats unless the
 * partner is a configured bot, and runs per-chat follow-ups before storing that chat's index. The
 * collected list then drives bot-chat creation, saving the highest index and queueing missed
 * messages, with file info queued last.
 */
package ru.mivitra.component.domain.interactor.chat.sync

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.chat.handlers.BotChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.createChat
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.StatusSyncDto
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.utils.RxLogging
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.bot.config.BotType
import timber.log.Timber

class DefaultChatSyncInteractor(
    private val chatInteractor: ChatInteractor,
    private val messagesInteractor: MessageInteractor,
    private val queuedFileInfoLoader: QueuedFileInfoLoader,
    private val messageStatusSync: MessageStatusSyncInteractor,
    private val historyIndexProvider: HIndexProvider,
    private val chatSyncCallbacks: ChatSync.Callbacks,
    private val statusSync: StatusSync,
    private val messagesBadgeCounter: BadgeCounterInteractor
) : ChatSyncInteractor, KoinComponent, RxLogging {

    override val rxLogTag: String get() = TAG

    /**
     * Resolved from Koin when the interactor is constructed.
     */
    private val chatBotConfig: BotConfig = get()
    /**
     * Maps each partner msisdn to its bot type, built once on first use. It is empty when bots are
     * disabled, and for a repeated msisdn the later entry wins.
     */
    private val chatBotTypes: Map<String, BotType> by lazy {
        if (chatBotConfig is BotConfig.Enabled) {
            chatBotConfig.listOfBots.map { it.msisdn to it.type }
                .toMap()
        } else {
            emptyMap()
        }
    }

    /**
     * A null hindex means the stored ChatsList index is used. A given value overrides it for this
     * run only.
     */
    override fun updateAllChatsByHindex(hindex: Long?): Completable =
        getSavedHindexOrGiven(hindex)
            .flatMapCompletable { updateAllChatsByHindexInternal(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    /**
     * Errors from single chats are delayed, so the other chats still finish. A delayed error then
     * fails toList, which skips the index save, missed-message queueing and file info step. With
     * up to four chats in flight, the sort sets the order they start in, not the order they are
     * emitted. Each chat goes through updateChat here and again in updateChatsAsync.
     */
    private fun updateAllChatsByHindexInternal(hindex: Long): Completable =
        requestUpdatedRemoteChats(hindex)
            .logOnSubscribe { "updateAllChatsByHindexInternal(hindex: $hindex)" }
            .toSortedList { chatA, chatB -> -(chatA.historyIndex.compareTo(chatB.historyIndex)) }
            .flatMapObservable { chats ->
                chats.toObservable().flatMap(
                    { chatInteractor.updateChat(it).toObservable() },
                    true,
                    4
                )
            }
            .log { chat -> "updateAllChatsByHindex(): chat: $chat" }
            .skipEmptyPrivateChats()
            .updateChatsAsync(getMaxConcurrency())
            .toList()
            .createChatBotIfNeeded(hindex)
            .log { "passed toList() $it" }
            .flatMapCompletable { chats ->
                saveMaxHindex(chats)
                    .log { "passed saveMaxHindex" }
                    .andThen(enqueueSyncMissingMessages(chats))
                    .log { "passed enqueueSyncMissingMessages" }
            }
            .logError { "updateAllChatsByHindex() final error" }
            .andThen(enqueueMissingFileInfo())
            .observeOn(Schedulers.io())

    private fun enqueueMissingFileInfo(): Completable =
        Completable.fromAction { queuedFileInfoLoader.enqueueMissingFileInfo() }

    /**
     * Deferred so the maximum is computed at subscription time.
     */
    private fun saveMaxHindex(chats: List<Chat>): Completable =
        Completable.defer {
            // Example: indices 5, 12 and 9 store 12 and call onChatSyncDone(12). An empty list
            // stores nothing and fires no callback.
            chats.map { it.historyIndex }.maxOrNull()?.let { historyIndex ->
                Timber.tag(TAG).d("saveMaxHindex(): setHIndex: $historyIndex")
                historyIndexProvider.setHIndex(HIndexItem(HIndexScope.ChatsList, historyIndex))
                    .andThen(callbackOnChatSyncDone(historyIndex))
            } ?: Completable.complete()
        }

    /**
     * At most six chats' missed-message syncs run at once. The warning is logged while the
     * Completables are built, before any of them runs.
     */
    private fun enqueueSyncMissingMessages(chats: List<Chat>): Completable =
        Completable.merge(
            chats.map { chat ->
                Timber.tag(TAG).w("enqueueSyncMissingMessages(): enqueueing missing msgs for chat ${chat.id}")
                messagesInteractor.enqueueMissedMessagesSync(chat.id, chat is Chat.Private)
            }.toFlowable(),
            6
        )

    /**
     * A chat whose updated state is neither Ok nor UserRemoved skips the follow-ups and keeps its
     * old index, but it is still emitted, so it still counts in saveMaxHindex. The follow-ups read
     * the incoming chat, not the updated one. The index is set only after all four follow-ups
     * complete. Replace-sync errors are swallowed, while any other error fails this chat.
     */
    private fun Observable<Chat>.updateChatsAsync(maxConcurrency: Int): Observable<Chat> =
        this.flatMap(
            { chat ->
                chatInteractor.updateChat(chat)
                    .logOnSubcribe { "updateChat(): chat: $chat" }
                    .log { "updateChat(): updated chat: $it" }
                    .filter { it.state == Chat.State.Ok || it.state == Chat.State.UserRemoved }
                    .flatMapCompletable {
                        // The follow-ups start together, only for a chat that passed the filter.
                        Completable.mergeArray(
                            loadLatestUnloadedMessages(chat)
                                .log { "loadLatestUnloadedMessages(): chat: $chat" },
                            enqueueStatusSync(chat),
                            refreshTabBadge(chat)
                                .log { "refreshTabBadge(): chat: $chat" },
                            messagesInteractor.syncChatMessagesReplaces(chat.id)
                                .onErrorComplete()
                        )
                            .andThen(chatInteractor.setChatHindex(chat.id, chat.historyIndex))
                    }
                .andThen(Observable.just(chat))
            },
            true,
            maxConcurrency
        )

    /**
     * The callback fires only after the counter refresh completes.
     */
    private fun refreshTabBadge(chat: Chat): Completable =
        messagesBadgeCounter.refresh().andThen(callbackOnMessagesBadgeCounterRefresh(chat))

    private fun callbackOnMessagesBadgeCounterRefresh(chat: Chat): Completable =
        Completable.fromAction { chatSyncCallbacks.onMessagesBadgeCounterRefresh(chat) }

    private fun callbackOnChatSyncDone(savedHindex: Long): Completable =
        Completable.fromAction { chatSyncCallbacks.onChatSyncDone(savedHindex) }

    private fun loadLatestUnloadedMessages(chat: Chat): Completable =
        messagesInteractor.loadLatestUnloadedMessages(
            chat.id,
            chat is Chat.Private,
            chat.msgLastIndex
        )

    private fun enqueueStatusSync(chat: Chat): Completable =
        statusSync.enqueueSyncByHindex(
            StatusSyncDto(
                chatId = chat.id,
                readHindex = chat.readHindex,
                finalHindex = chat.finalHindex,
                deletedHindex = chat.deletedHindex
            )
        )

    private fun Observable<Chat>.skipEmptyPrivateChats() =
        filter {
            // Group chats always pass, while a private chat needs at least one message or a bot
            // partner. A dropped chat gets no follow-ups and no missed-message sync.
            it is Chat.Group || it.totalMsgCounter > 0 || getWithBot(it)
        }

    /**
     * Runs only when the hindex is zero or less and bots are enabled. A failed chat lookup by
     * msisdn leads to the bot chat being created. The input list passes through unchanged, so
     * created bot chats are not in it.
     */
    private fun <T> Single<T>.createChatBotIfNeeded(hindex: Long): Single<T> =
        flatMap { chats ->
            if (hindex > 0 || chatBotConfig !is BotConfig.Enabled) {
                Single.just(chats).logOnSubcribe { "createChatBotIfNeeded(): skip creating chatbot bcoz BotConfig.Disabled or hindex == $hindex" }
            } else {
                chatBotConfig.listOfBots
                    .toObservable()
                    .flatMapCompletable { botConfig ->
                        chatInteractor.getPrivateChatIdByMsisdn(botConfig.msisdn, false)
                            .onErrorResumeNext {
                                BotChatHandler.createChat(botConfig.msisdn)
                                    .logOnSubcribe { "createChatBotIfNeeded(): creating chat with bot #${botConfig.msisdn}" }
                            }
                            .ignoreElement()
                    }
                    .andThen(Single.just(chats))
            }
        }

    /**
     * True only for a private chat whose partner msisdn is a configured bot.
     */
    private fun getWithBot(chat: Chat) = chat is Chat.Private && chatBotTypes.keys.contains(chat.partnerMsisdn)

    private fun getSavedHindexOrGiven(hindex: Long?): Single<Long> =
        (hindex?.let { Single.just(it) } ?: historyIndexProvider.getHIndex(HIndexScope.ChatsList))
            .log { "getSavedHindexOrGiven(hindex: $hindex): $it" }

    private fun requestUpdatedRemoteChats(hindex: Long) =
        chatInteractor.requestChatFromBackendByHindex(hindex)

    /**
     * Negating compareTo reverses the order: indices 3, 8 and 5 come out as 8, 5, 3.
     */
    private fun sortByHindexDescending(chats: Observable<Chat>) =
        chats.sorted { chat1, chat2 -> -(chat1.historyIndex.compareTo(chat2.historyIndex)) }

    /**
     * Caps how many chats updateChatsAsync handles at once.
     */
    private fun getMaxConcurrency(): Int = 4

    companion object {
        /**
         * Used as the Timber tag and as rxLogTag.
         */
        const val TAG = "CHAT_SYNC.Intr"
    }
}
