/*
 * Fetches pages of chat messages from the backend, stores them locally and starts follow-up work
 * for each message, with several load tasks running at once. Each call to enqueue pushes a task
 * into a subject. One subscription, created when the object is built, drains that subject on the
 * io scheduler, with at most parallelTasksLimit tasks in flight. Each task downloads a page and
 * inserts it. It may then send a delivered report per message and queue file-info loading. If the
 * page held any messages, it refreshes the chat's last message from local storage.
 */
package ru.mivitra.component.domain.interactor.message.loader.messages

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Completable.mergeArray
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers.io
import io.reactivex.subjects.PublishSubject

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.mappers.toLocalMessage
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.utils.RxLogging
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider

import timber.log.Timber

class DefaultQueuedMessageLoader(
    private val messagesService: TorronorBackend.MessageService,
    private val messageProvider: MessageProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val chatService: TorronorBackend.ChatService,
    private val queuedFileInfoLoader: QueuedFileInfoLoader,
    private val messagesBadgeCounter: BadgeCounterInteractor,
    private val parallelTasksLimit: Int
) : QueuedMessageLoader, RxLogging {

    /**
     * Must be declared before loadTaskObserver, which subscribes to it during construction; tasks
     * enqueued after that point are all delivered.
     */
    private val loaderSubject = PublishSubject.create<MessageLoadTask>()

    /**
     * BUFFER keeps every pending task in memory. The flatMap uses maxConcurrency 1 per rail, so
     * each of the parallelTasksLimit rails runs one task at a time. Because processTask turns
     * failures into an item, a failed task does not end this stream.
     */
    private val loadTaskObserver: Disposable = loaderSubject
        .subscribeOn(io())
        .observeOn(io())
        .log { "loadTaskObserver: $it" }
        .toFlowable(BackpressureStrategy.BUFFER)
        .parallel(parallelTasksLimit)
        .flatMap({ processTask(it) }, true, 1)
        .sequential()
        .subscribe({
            Timber.tag(TAG).d("loadTaskObserver: on next: $it")
        }, { e ->
            Timber.tag(TAG).e(e, "loadTaskObserver: error")
        }, {
            Timber.tag(TAG).d("loadTaskObserver: completed")
        })

    override val rxLogTag
        get() = TAG

    override fun enqueue(task: MessageLoadTask) {
        loaderSubject.onNext(task)
    }

    override fun enqueue(chatId: Long, isPrivateChat: Boolean, start: Long, offset: Int) {
        enqueue(MessageLoadTask(chatId, isPrivateChat, start, offset))
    }

    /**
     * Emits one id per stored message. processMessage always yields 0, so a page of three messages
     * gives [0, 0, 0], and any failure in fetching, inserting or processing gives [-1] instead.
     */
    private fun processTask(task: MessageLoadTask): Flowable<List<Long>> {
        Timber.tag(TAG).d("task ran: $task")
        return receiveAndProcessMessages(task)
            .map { ids ->
                if (ids.isNotEmpty()) {
                    // The returned Disposable is dropped, so the last-message update runs detached
                    // and is not awaited before ids are emitted; its errors are swallowed.
                    mergeArray(
                        chatInfoProvider.updateLastChatMessageFromLocal(task.chatId)
                            .onErrorComplete()
                            .subscribeOn(io())
                    )
                        .subscribeOn(io())
                        .subscribe()
                }
                ids
            }
            .toFlowable()
            .onErrorReturnItem(listOf(-1))
    }

    /**
     * Fetches the unread counter, stores it for the chat and then refreshes the badge counter; a
     * failure at any step just completes.
     */
    private fun updateChatCounter(chatId: Long): Completable {
        return chatService.chatGetUnreadCounter(chatId)
            .subscribeOn(io())
            .logOnSubcribe { "updateChatCounter" }
            .flatMapCompletable {
                Timber.tag(TAG).d("counter from backend: $it ")
                chatInfoProvider
                    .updateChatCounterInfo(chatId, it)
                    .andThen(messagesBadgeCounter.refresh())
            }
            .onErrorComplete()
    }

    /**
     * Converts each backend item with toLocalMessage(true). It inserts a copy sorted by descending
     * messageIndex, then processes the messages in that same order, so the id list follows it.
     */
    private fun receiveAndProcessMessages(task: MessageLoadTask): Single<List<Long>> {
        return messagesService
            .messagesGetList(task.chatId, task.start, task.offset)
            .logError { "receiveAndProcessMessages: error" }
            .logOnSuccess { "receiveAndProcessMessages: $it" }
            .flatMap {
                Single.just(it)
                    .map { content -> content.map { it.toLocalMessage(true) } }
            }
            .flatMap { msgs ->
                messageProvider
                    .insertMessagesAsSingle(msgs.sortedByDescending(Message::messageIndex))
                    .map { msgs }
            }
            .flatMap { msgs ->
                msgs.sortedByDescending(Message::messageIndex)
                    .toObservable()
                    .map { processMessage(task, it) }
                    .toList()
            }
    }

    /**
     * The report goes out only when the delivered timestamp is exactly 0 (not null), the message
     * is incoming and it exists. A file is queued only when both smscMessageId and fileId are
     * present; a missing sent timestamp is passed as 0.
     */
    private fun processMessage(task: MessageLoadTask, msg: Message): Long {
        if (msg.needToSendDeliveredStatusReport()) {
            sendDeliveredStatusReport(task, msg)
        }
        if (msg.hasAttachedFile()) {
            pairIfNotNulls(msg.smscMessageId, msg.fileId)?.let {
                queuedFileInfoLoader.enqueue(
                    it.first,
                    it.second,
                    msg.fileDownloadStatus,
                    msg.sentUnixTimestampInMs ?: 0
                )
            }
        }
        return 0
    }

    /**
     * Example: (5, null) gives null, while (5, 7) gives the pair 5 to 7.
     */
    private fun <A, B> pairIfNotNulls(a: A?, b: B?): Pair<A, B>? {
        return if ((a != null) && (b != null)) a to b
        else null
    }

    private fun Message.hasAttachedFile(): Boolean {
        // A fileId of 0 counts the same as no file.
        return fileId != null && fileId != 0L
    }

    /**
     * Backend-side variant of the check: no delivery date yet, the message was received, and it
     * still exists.
     */
    private fun ChatMessage.Content.needToSendDeliveredStatusReport(): Boolean {
        return this.deliveryDate.isEmpty() &&
                this.route == ChatMessage.Route.Received &&
                this.existence == ChatMessage.Existence.Exists
    }

    private fun Message.needToSendDeliveredStatusReport(): Boolean {
        return deliveredUnixTimestampInMs != null &&
                deliveredUnixTimestampInMs == 0L &&
                isIncoming == true &&
                existence == MessageExistence.EXISTS
    }

    /**
     * Fire-and-forget on io; errors are ignored and nothing is awaited.
     */
    private fun sendDeliveredStatusReport(task: MessageLoadTask, msg: ChatMessage.Content) {
        Timber.tag(TAG).d("Sending report 2 for msg \"${msg.text}\" in chat #${task.chatId}")
        messagesService.messageReport(createDeliveredStatusReport(task, msg))
            .subscribeOn(io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Same fire-and-forget sending as the Content overload, but the report is built from the
     * stored message.
     */
    private fun sendDeliveredStatusReport(task: MessageLoadTask, msg: Message) {
        Timber.tag(TAG).d("Sending report 2 for msg \"${msg.body}\" in chat #${task.chatId}")
        messagesService.messageReport(createDeliveredStatusReport(task, msg))
            .subscribeOn(io())
            .onErrorComplete()
            .subscribe()
    }

    private fun createDeliveredStatusReport(
        task: MessageLoadTask,
        msg: ChatMessage.Content
    ): ChatMessage.StatusReport {
        return ChatMessage.StatusReport(
            chatId = task.chatId,
            privateChat = task.isPrivateChat,
            messageId = msg.chatMessageId,
            smId = msg.smsCenterMessageId,
            senderUserId = msg.senderUserId,
            recipientUserId = msg.recipientUserId,
            status = ChatMessage.Status.Delivered
        )
    }

    /**
     * If messageIndex, smscMessageId or recipientUserMsisdn is null, the !! throws inside
     * processMessage. The task's Single then errors and processTask emits [-1].
     */
    private fun createDeliveredStatusReport(task: MessageLoadTask, msg: Message): ChatMessage.StatusReport {
        return ChatMessage.StatusReport(
            chatId = task.chatId,
            privateChat = task.isPrivateChat,
            messageId = msg.messageIndex!!,
            smId = msg.smscMessageId!!,
            senderUserId = msg.senderUserMsisdn,
            recipientUserId = msg.recipientUserMsisdn!!,
            status = ChatMessage.Status.Delivered
        )
    }

    companion object {
        /**
         * Also returned as rxLogTag, so Rx logging and Timber share this tag.
         */
        const val TAG = "MESSAGE_SYNC"
    }
}
