/*
 * Coordinates chat message work between the remote message service, the local message and
 * chat-info stores, and a queued loader. Sync methods read a local cursor or index range, compare
 * it with backend data, then either save fetched changes or enqueue loader jobs for missing
 * messages. Read, delete and edit operations call the remote service first and update local rows
 * only after that succeeds. Delete and edit end by rebuilding the chat's last message from local
 * data.
 */
package ru.mivitra.component.domain.interactor.message

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.di.DomainInteractorsComponent
import ru.mivitra.component.domain.interactor.mappers.toLocalMessage
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.component.domain.interactor.message.helpers.compress
import ru.mivitra.component.domain.interactor.message.helpers.forCouple
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoader
import ru.mivitra.components.coredata.dao.MessageMinMaxIndexDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.shared.utils.rx.actOnSuccess
import kotlin.math.min

class DefaultMessageInteractor(
    private val messagesService: TorronorBackend.MessageService,
    private val messageProvider: MessageProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val messageLoader: QueuedMessageLoader,
    private val diConfig: DomainInteractorsComponent.Config,
    private val deleteAttachments: DeleteAttachmentsInteractor,
) : MessageInteractor {

    companion object {
        private const val TAG = "Domain.msgsInteractor"
    }

    /**
     * Completes at once without reading or writing anything for the chat.
     */
    override fun syncChatMessagesCounters(chat: Chat): Completable {
        return Completable.complete()
    }

    override fun syncChatMessagesReplaces(chatId: Long): Completable {
        // When replacement is turned off in the config, no request is made and nothing is stored.
        return if (diConfig.messageReplaceEnabled) {
            // The stored replace hindex works as a cursor. Replacements after it are fetched and
            // the changed messages are saved. The cursor then moves to maxReplacedHindex, so the
            // next call asks only for newer replacements. The chat's last message is refreshed
            // afterwards, since a replaced message may be the latest one.
            chatInfoProvider.getReplaceHindex(chatId)
                .flatMap { messagesService.messagesGetReplacedListByHindex(chatId, it, 0) }
                .actOnSuccess {
                    messageProvider.updateMessages(it.list.map(ChatMessage.Content::toLocalMessage))
                }.actOnSuccess {
                    chatInfoProvider.setReplaceHindex(chatId, it.maxReplacedHindex)
                }
                .flatMapCompletable { chatInfoProvider.updateLastChatMessageFromLocal(chatId) }
        } else {
            Completable.complete()
        }
    }

    /**
     * Данный метод вроде как не сохраняет сообщения, это наполняет очередь задач на скачивание.
     */
    override fun loadLatestUnloadedMessages(
        chatId: Long,
        isPrivateChat: Boolean,
        bkendMsgLastIndex: Long
    ): Completable {
        return getLatestMessages(chatId, isPrivateChat, bkendMsgLastIndex)
            .doOnSubscribe {
                Timber.tag(TAG).d("Subscribe to loadUnloadedMessages chatId: $chatId, msgLastIndex: $bkendMsgLastIndex ")
            }
    }


    private fun getLatestMessages(
        chatId: Long,
        isPrivateChat: Boolean,
        msgLastIndex: Long
    ): Completable {
        // Example: the local max is 95 and the backend's last index is 100. The offset is 5,
        // giving enqueue(chatId, isPrivateChat, 100, -5). Large gaps are capped, so an offset of
        // 300 enqueues -20.
        return messageProvider.getMaxBackendMessageIndex(chatId)
            .doOnSuccess { Timber.tag(TAG).d("getLatestMessages: Max BackendMessageIndex : $it") }
            .defaultIfEmpty(-1)
            .map { msgLastIndex  - it }
            .doOnSuccess { Timber.tag(TAG).d("getLatestMessages: offset : $it") }
            .flatMapCompletable {
                // The chain completes whatever the offset is. At zero or below, the local store
                // already reaches the backend index and nothing is queued.
                if (it > 0) messageLoader.enqueue(
                    chatId, isPrivateChat, msgLastIndex,
                    -min(it, 20L).toInt()
                )
                Completable.complete()
            }
    }


    override fun enqueueMissedMessagesSync(chatId: Long, isPrivateChat: Boolean): Completable {
        // The body runs on subscription and blocks on the min/max lookup. A missing result becomes
        // (0, 0), which fails the minIndex < maxIndex check, so nothing is queued.
        return Completable.fromCallable {
            Timber.tag(TAG).d("syncMissedMessages($chatId, $isPrivateChat)")
            val dto = messageProvider.getMinMaxIndex(chatId)
                .blockingGet(MessageMinMaxIndexDTO(0L, 0L, chatId))
            val (minIndex, maxIndex) = dto

            if (minIndex < maxIndex) {
                Timber.tag(TAG).d("syncMissedMessages: range $minIndex to $maxIndex in chat $chatId")

                val idsInRange = messageProvider.getMissedMessageIdsInRange(
                    chatId,
                    minIndex, maxIndex
                )
                // The missing ids become start/length pairs, and each pair turns into one loader
                // job below.
                val offsetLenPairs = idsInRange.compress()

                Timber.tag(TAG).d("ids to load (start/offset pairs): $offsetLenPairs")

                offsetLenPairs.forCouple { start, len ->
                    Timber.tag(TAG).d("syncMissedMessages: Syncing missing message from #$start len $len in chat #$chatId")
                    messageLoader.enqueue(chatId, isPrivateChat, start, len.toInt())
                }
            } else {
                Timber.tag(TAG).d("syncMissedMessages: nothing to sync")
            }
        }
    }

    override fun markAllMessagesAsRead(chatId: Long): Completable {
        // If there is no unread index, the empty result completes without a server call, but local
        // statuses are still marked read. Any error from the server or the store is swallowed, so
        // callers always see completion.
        return messageProvider.getLastUnreadMessageIndex(chatId)
            .flatMapCompletable { messagesService.messageSetAllRead(chatId, it) }
            .andThen(messageProvider.setAllMessagesStatusRead(chatId))
            .ignoreElement()
            .onErrorComplete()
    }

    override fun markMessageAsRead(message: Message, chatType: ChatType): Completable {
        // Both the read report and the local status update need messageIndex, so messages without
        // one are skipped.
        return when (message.messageIndex) {
            null -> Completable.complete()
            else -> {
                // The report is subscribed on the IO scheduler. The local status changes only
                // after the report succeeds, and report errors reach the caller.
                messagesService.messageReport(message.toPlibStatusReadReport(chatType))
                    .subscribeOn(Schedulers.io())
                    .andThen(messageProvider.setStatusRead(message.chatId, message.messageIndex!!))
                    .ignoreElement()
            }
        }
    }

    override fun deleteMessageFromChat(
        chatId: Long, messageIndex: Long,
        smsCenterMessageId: Long, target: Int
    ): Completable {
        // If the server delete fails, the error propagates and the local list stays unchanged. A
        // failure in local removal is only logged, so the last-message refresh still runs.
        return messagesService
            .messageDelete(chatId, messageIndex, smsCenterMessageId, target)
            .doOnError { Timber.tag(TAG).d("error in plib messageDelete: $it") }
            .andThen(
                messageProvider.deleteMessageFromList(chatId, messageIndex)
                    .ignoreElement()
                    .doOnError { Timber.tag(TAG).d("error in deleteMessageFromList: $it") }
                    .onErrorComplete()
            )
            .andThen(chatInfoProvider.updateLastChatMessageFromLocal(chatId))
    }

    override fun deleteAttachments(message: Message): Completable {
        return deleteAttachments.byMessage(message)
    }

    override fun updateMessage(message: Message): Completable {
        // This guard keeps the non-null assertions below from throwing.
        return when (message.cannotBeUpdated) {
            true -> Completable.complete()
            false -> {
                // The order matches deletion: server replace first, then a local update whose
                // errors are only logged, then the last-message refresh.
                messagesService
                    .messageReplace(
                        message.chatId, message.messageIndex!!,
                        message.smscMessageId!!, message.body!!
                    )
                    .doOnError { Timber.tag(TAG).d("error in plib updateMessage: $it") }
                    .andThen(
                        messageProvider.updateMessage(message)
                            .ignoreElement()
                            .doOnError { Timber.tag(TAG).d("error in updateMessage: $it") }
                            .onErrorComplete()
                    )
                    .andThen(chatInfoProvider.updateLastChatMessageFromLocal(message.chatId))
            }
        }
    }

    /**
     * True when any of the three fields the replace request needs is null.
     */
    private val Message.cannotBeUpdated get() = messageIndex == null || smscMessageId == null || body == null
}
