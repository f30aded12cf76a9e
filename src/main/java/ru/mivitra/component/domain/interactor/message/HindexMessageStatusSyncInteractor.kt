/*
 * Brings a chat's local read, final and deleted message states up to the server's, using three
 * per-chat hindex counters. syncState reads the stored counters and runs the three syncs together.
 * Each sync asks the backend for changes from its stored counter, applies the returned messages
 * locally when the server counter has moved forward, then saves the larger counter. Deleted
 * messages also lose their attachments, and the chat's last message is recomputed from local data.
 * A failure of the combined sync is logged to Timber and Crashlytics and still reaches the caller.
 */
package ru.mivitra.component.domain.interactor.message

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.mappers.toLocalMessage
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import timber.log.Timber

class HindexMessageStatusSyncInteractor(
    private val messagesService: TorronorBackend.MessageService,
    private val messageProvider: MessageProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val chatInteractor: ChatInteractor,
    private val deleteAttachments: DeleteAttachmentsInteractor,
) : MessageStatusSyncInteractor {

    /**
     * Builds the sync input directly from the three hindex fields of a server Chat.
     */
    override fun syncState(chat: Chat): Completable =
        syncState(StatusSyncDto(chat.id, chat.readHindex, chat.finalHindex, chat.deletedHindex))

    override fun syncState(statusSyncDto: StatusSyncDto): Completable {
        return chatInfoProvider.getChatInfo(statusSyncDto.chatId)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .flatMapCompletable { chatInfo ->
                Timber.tag(TAG).d("checkChatMessagesCounters: chatInfo -> $chatInfo")

                // mergeArray subscribes to all three syncs at once, so they have no fixed order.
                // It completes when all three complete, and the first error disposes the others.
                Completable.mergeArray(
                    syncDeletedState(
                        chatId = statusSyncDto.chatId,
                        maxMessageIndex = 0L,
                        cntBkend = statusSyncDto.deletedHindex,
                        cntDb = chatInfo.deletedHindex
                    ),
                    syncFinalState(
                        chatId = statusSyncDto.chatId,
                        maxMessageIndex = 0L,
                        cntBkend = statusSyncDto.finalHindex,
                        cntDb = chatInfo.finalHindex
                    ),
                    syncReadState(
                        chatId = statusSyncDto.chatId,
                        maxMessageIndex = 0L,
                        cntBkend = statusSyncDto.readHindex,
                        cntDb = chatInfo.readHindex
                    ),
                ).observeOn(Schedulers.io())
            }
            .logError {
                "syncStateMessage: chat ${statusSyncDto.chatId} - ${statusSyncDto.readHindex}, ${statusSyncDto.finalHindex}, ${statusSyncDto.deletedHindex}"
            }
            .observeOn(Schedulers.io())
    }

    override fun syncDeletedState(
        chatId: Long,
        maxMessageIndex: Long,
        cntBkend: Long,
        cntDb: Long
    ): Completable {
        return messagesService.messagesGetDeletedListByHindex(chatId, cntDb, 0)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .flatMap { response ->
                Timber.tag(TAG)
                    .d("syncDeletedState: chat: $chatId, $cntDb vs $cntBkend -> ${response.maxDeletedHindex}")

                // Taking the max keeps the stored counter from going backward. With cntDb 10 and a
                // server max of 15 the counter becomes 15; with a server max of 8 it stays at 10.
                val maxDeletedHindex = maxOf(cntDb, response.maxDeletedHindex)

                val list = response.list.map { it.toLocalMessage() }
                Timber.tag(TAG).d("syncDeletedState: $list")

                // Deletions are applied only when the server counter is past the local one.
                // Otherwise the returned list is ignored and only the unchanged counter is written
                // back.
                if (response.maxDeletedHindex > cntDb) {
                    updateDeletedMessagesMetaData(deleteList = list)
                        .andThen(chatInteractor.updateLastMessageFromLocal(chatId))
                        .toSingleDefault(maxDeletedHindex)
                } else {
                    Single.just(maxDeletedHindex)
                }
            }
            .flatMapCompletable { maxDeletedHindex ->
                Timber.tag(TAG).d("syncDeletedState: maxDeletedHindex to store $maxDeletedHindex")
                // The counter is saved only after the deletions and the last-message refresh
                // complete. If either fails, the old counter stays in place for the next sync.
                chatInfoProvider.setDeletedHindex(chatId, maxDeletedHindex)
            }
    }

    override fun syncFinalState(
        chatId: Long,
        maxMessageIndex: Long,
        cntBkend: Long,
        cntDb: Long
    ): Completable {
        // Follows the same flow as syncDeletedState, but the returned messages get their
        // final-state metadata updated instead of being removed, and no last-message refresh
        // follows.
        return messagesService.messagesGetFinalListByHindex(chatId, cntDb, 0, false)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .flatMap { response ->
                Timber.tag(TAG)
                    .d("syncFinalState: chat: $chatId, $cntDb vs $cntBkend -> ${response.maxFinalHindex}")

                val maxFinalHindex = maxOf(cntDb, response.maxFinalHindex)

                val list = response.list.map { it.toLocalMessage() }
                Timber.tag(TAG).d("syncFinalState: $list")

                // Testing the max against cntDb is the same test as testing the server value,
                // because the max exceeds cntDb only when the server value does.
                if (maxFinalHindex > cntDb) {
                    messageProvider.updateFinalMessagesMetaData(list)
                        .toSingleDefault(maxFinalHindex)
                } else {
                    Single.just(maxFinalHindex)
                }
            }
            .flatMapCompletable { maxFinalHindex ->
                Timber.tag(TAG).d("syncFinalState: maxFinalHindex to store $maxFinalHindex")
                chatInfoProvider.setFinalHindex(chatId, maxFinalHindex)
            }
    }

    override fun syncReadState(
        chatId: Long,
        maxMessageIndex: Long,
        cntBkend: Long,
        cntDb: Long
    ): Completable {
        // Follows the same flow for read status: a server counter above cntDb updates read
        // metadata for the returned messages, then the larger counter is stored.
        return messagesService.messagesGetReadListByHindex(chatId, cntDb, 0, false)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .flatMap { response ->
                Timber.tag(TAG)
                    .d("syncReadState: chat: $chatId, $cntDb vs $cntBkend -> ${response.maxReadHindex}")

                val maxReadHindex = maxOf(cntDb, response.maxReadHindex)

                val list = response.list.map { it.toLocalMessage() }
                Timber.tag(TAG).d("syncReadState: $list")

                if (maxReadHindex > cntDb) {
                    messageProvider.updateReadMessagesMetaData(list)
                        .toSingleDefault(maxReadHindex)
                } else {
                    Single.just(maxReadHindex)
                }
            }
            .flatMapCompletable { maxReadHindex ->
                Timber.tag(TAG).d("syncReadState: maxReadHindex to store $maxReadHindex")
                chatInfoProvider.setReadHindex(chatId, maxReadHindex)
            }
    }

    /**
     * Messages are handled one at a time in list order. Entries without a messageIndex are dropped
     * first, which is what makes the later non-null assertions hold.
     */
    private fun updateDeletedMessagesMetaData(deleteList: List<Message>): Completable {
        return Observable.fromIterable(deleteList)
            .filter { it.messageIndex != null }
            .concatMapCompletable { message ->
                messageProvider.getMessageWithChatMessageId(message.chatId, message.messageIndex!!)
                    .flatMapCompletable {
                        // Attachments are removed first, and the message row only if that
                        // succeeds. onErrorComplete then turns any failure for this message into
                        // completion, so the remaining messages are still processed and the
                        // counter is still saved.
                        deleteAttachments.byMessage(it)
                            .andThen(
                                messageProvider.deleteMessageFromList(
                                    message.chatId,
                                    message.messageIndex!!
                                ).ignoreElement()
                            )
                    }
                    .onErrorComplete()
            }
            .observeOn(Schedulers.io())
    }

    /**
     * Adds logging only. lazyMsg is built only when an error arrives; the error is written to
     * Timber and sent to Crashlytics as both a log line and a recorded exception, and it still
     * propagates downstream.
     */
    private fun Completable.logError(lazyMsg: () -> String): Completable {
        return this
            .doOnError { e ->
                lazyMsg().also {
                    Timber.tag(TAG).e(e, it)
                    FirebaseCrashlytics.getInstance().log(it)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
    }

    companion object {
        /**
         * Tag used for every Timber line this class writes.
         */
        const val TAG = "STATUS_SYNC"
    }
}
