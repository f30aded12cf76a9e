/*
 * Listens to the server's message-event stream on the io scheduler and reacts to each event before
 * refreshing that chat's info. Incoming messages get their confirmation sent with code 0, and
 * status updates go to the status strategy. The one live subscription sits in a
 * CompositeDisposable: messagesObserve clears it and subscribes again, so calling it twice
 * replaces the old subscription, while dispose ends it. Helpers also cover queuing file-info
 * loading for a message with an attached file, and picking a confirmation code from an insert
 * result.
 */
package ru.mivitra.torronor.appbase.plib.message

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.torronor.appbase.plib.chat.ChatRefresher
import ru.mivitra.torronor.appbase.utils.safeDispose
import timber.log.Timber

/**
 * Обозреватель новых сообщений от сервера.
 */
class MessageObserver(
    private val messageService: TorronorBackend.MessageService,
    private val messageProvider: MessageProvider,
    private val chatRefresher: ChatRefresher,
    private val chatInteractor: ChatInteractor,
    private val queuedFileInfoLoader: QueuedFileInfoLoader,
    private val handleStatusEventStrategy: HandleStatusEventStrategy,
    private val messageConfirmationSender: MessageConfirmationSender
) : Disposable {

    /**
     * Holds only the current message-stream subscription, replaced on each messagesObserve call.
     */
    private val messageObserveDisposable = CompositeDisposable()

    /**
     * Стартует observe for new messages.
     */
    @Synchronized
    fun messagesObserve(): MessageObserver {
        // clear(), not dispose(): a disposed CompositeDisposable disposes at once what is added to it
        messageObserveDisposable.clear()
        // retry sits before the handlers, so stream errors resubscribe without limit and onError
        // only sees failures from the handlers or a chat refresh.
        messageService.messageObserve()
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.tag(TAG).d("messageObserve(): new event in messageObserve $it") }
            .retry()
            .doOnNext(::messageObserveOnNext)
            .flatMapCompletable { chatRefresher.refreshChatInfo(it) }
            .subscribeBy(
                onError = { Timber.tag(TAG).e(it, "messageObserve(): onError") },
                onComplete = { Timber.tag(TAG).w("messageObserve(): onComplete") }
            )
            .addTo(messageObserveDisposable)
        // Returns this so the call can be chained right after construction.
        return this
    }

    override fun dispose() { messageObserveDisposable.safeDispose() }

    override fun isDisposed() = messageObserveDisposable.isDisposed

    /**
     * A fileId of 0 counts the same as null: no attached file.
     */
    private fun getHasAttachedFile(message: Message) =
        message.fileId != null && message.fileId != 0L

    /**
     * Gives null if either side is null, so (5, null) yields null.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun <A : Any, B : Any> pairIfNotNulls(a: A?, b: B?): Pair<A, B>? =
        if (a == null || b == null) null else a to b

    private fun messageObserveOnNext(event: ChatMessage.Event) {
        when (event) {
            is ChatMessage.Event.IncomingMessage -> handleIncomingMessageEvent(event)
            is ChatMessage.Event.UpdatedStatus -> handleStatusEventStrategy.update(event)
        }
    }

    /**
     * Confirms with code 0 at once, without storing the message first.
     */
    private fun handleIncomingMessageEvent(event: ChatMessage.Event.IncomingMessage){
        messageConfirmationSender.send(event.confirm, 0)

    }

    private inline fun loadFileInfoIfAttached(message: Message) {
        if (getHasAttachedFile(message)) {
            // Enqueues only when both smscMessageId and fileId are present; a missing send
            // timestamp is passed as 0.
            pairIfNotNulls(message.smscMessageId, message.fileId)?.let {
                queuedFileInfoLoader.enqueue(it.first, it.second,
                    message.fileDownloadStatus, message.sentUnixTimestampInMs ?: 0L)
            }
        }
    }

    private fun messageProviderInsertMessagesOnSuccess(
        insertedMessagesIds: List<Long>,
        event: ChatMessage.Event) {
        // Exactly one inserted id means code 0; any other count, such as 0 or 2, sends code 1 and
        // logs an error.
        if (insertedMessagesIds.size == 1) {
            messageConfirmationSender.send(event.confirm, 0)
        } else {
            messageConfirmationSender.send(event.confirm, 1)
            Timber.e(
                "Can't insert message -> can't send message confirmation, insertedMessagesIds.size=0, event=%s",
                event
            )
        }
    }

    companion object {
        private const val TAG = "APP.MessageObserver"
    }

}
