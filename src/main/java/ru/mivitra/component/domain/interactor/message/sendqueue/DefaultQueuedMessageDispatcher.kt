/*
 * Turns outgoing messages into queued send jobs. Each message is split by MessageRuleManager, and
 * each piece is saved through QueuedMessageInteractor as OUTGOING and EXISTS. Only after every
 * save completes is one unique WorkManager job for MessageSendWorker scheduled, and it needs a
 * connected network. Messages and pieces are handled strictly one after another, so queue order
 * follows input order. The whole chain subscribes on the IO scheduler. dispatchQueuedMessages can
 * also be called on its own to restart sending.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageStatus
import timber.log.Timber

class DefaultQueuedMessageDispatcher(
    private val context: Context,
    private val queuedMessageInteractor: QueuedMessageInteractor,
    private val messageRuleManager: MessageRuleManager,
    private val workManager: WorkManager
) : QueuedMessageDispatcher {

    /**
     * Wraps the single message in a one-element list so it takes the same split, save and dispatch
     * path as a batch.
     */
    override fun enqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        isPrivateChat: Boolean
    ): Completable {
        return enqueueMessages(
            listOf(
                EnqueuedMessageDto(
                    message = message,
                    quotedMessage = quotedMessage,
                    forwardedMessage = forwardedMessage,
                    isPrivateChat = isPrivateChat
                )
            )
        )
    }

    override fun enqueueMessages(
        enqueuedMessageDto: List<EnqueuedMessageDto>,
    ): Completable {
        // concatMapCompletable saves each DTO only after the previous one completes. If any save
        // fails, the chain errors before the dispatch step, so no work is scheduled for that call.
        return enqueuedMessageDto
            .toObservable()
            .concatMapCompletable(::splitAndEnqueue)
            .andThen(Completable.fromCallable { dispatchQueuedMessages() })
            .subscribeOn(Schedulers.io())
    }

    /**
     * Blocks the calling thread while it waits for WorkManager's list of tagged work, so it should
     * not be called from the main thread.
     */
    override fun dispatchQueuedMessages() {
        val workRequest = OneTimeWorkRequest
            .Builder(MessageSendWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
            .addTag("Torronor:MessageSendWorker")
            .build()
        // get() waits on the ListenableFuture until WorkManager answers.
        val workList = workManager.getWorkInfosByTag("Torronor:MessageSendWorker").get()
        val hasRunningWork = workList.any { it.state == WorkInfo.State.RUNNING }
        val hasQueuedWork = workList.any { it.state == WorkInfo.State.ENQUEUED }
        val hasBlockedWork = workList.any { it.state == WorkInfo.State.BLOCKED }
        // Choosing the policy: if a tagged job is RUNNING, APPEND chains this request after it, so
        // the current run is not interrupted. Otherwise REPLACE swaps out any pending job under
        // the same unique name, so at most one job waits to run.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "Torronor:MessageSendWorker",
            if (hasRunningWork) ExistingWorkPolicy.APPEND else ExistingWorkPolicy.REPLACE,
            workRequest
        )
        Timber.tag("MessageQueue").d("Sending work enqueued")
    }

    /**
     * splitByRule runs only when this Completable is subscribed. Every piece it returns is saved
     * in order with the same quoted and forwarded message and chat kind. An empty list completes
     * without saving anything.
     */
    private fun splitAndEnqueue(enqueuedMessageDto: EnqueuedMessageDto): Completable {
        return Single
            .fromCallable { messageRuleManager.splitByRule(enqueuedMessageDto.message) }
            .flattenAsObservable { it }
            .concatMapCompletable { messagePiece ->
                saveAndEnqueueMessage(
                    message = messagePiece,
                    quotedMessage = enqueuedMessageDto.quotedMessage,
                    forwardedMessage = enqueuedMessageDto.forwardedMessage,
                    isPrivateChat = enqueuedMessageDto.isPrivateChat
                )
            }
    }

    /**
     * The copy forces OUTGOING status and EXISTS existence, whatever the incoming message carried.
     */
    private fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        isPrivateChat: Boolean
    ): Completable {
        // Lazy, so the log text is built only when the save completes or fails.
        val logText by lazy {
            "Message enqueued for sending: " +
                    getBriefLog(message) +
                    "; isPrivateChat=$isPrivateChat" +
                    (if (quotedMessage != null) "; QUOTE" else "") +
                    (if (forwardedMessage != null) "; FORWARDED" else "")
        }
        return queuedMessageInteractor.saveAndEnqueueMessage(
            message = message.copy(
                status = MessageStatus.OUTGOING,
                existence = MessageExistence.EXISTS,
            ),
            quotedMessage = quotedMessage,
            forwardedMessage = forwardedMessage,
            isPrivateChat = isPrivateChat
        )
        .doOnComplete { Timber.tag("MessageQueue").d(logText) }
        .doOnError { err -> Timber.tag("MessageQueue").e(err, logText) }
    }

    /**
     * The body is cut to its first 20 characters, and a null body prints as "null". File type, id
     * and name appear only when fileType is non-null; otherwise the text ends with "no files".
     */
    private fun getBriefLog(message: Message): String {
        return "chatId=${message.chatId}; " +
                "channel=${message.channel}; " +
                "body=\"${message.body?.take(20)}\"; " +
                "recipient=${message.recipientUserMsisdn}; " +
                "sender=${message.senderUserMsisdn}; ".plus(
                    if (message.fileType == null) "no files"
                    else "file: {" +
                            "type=${message.fileType} " +
                            "id=${message.fileId} " +
                            "name=${message.fileName}}"
                )
    }

    /**
     * Built once per dispatcher and shared by every work request it creates. Workers start only
     * while a network connection is available.
     */
    private val constraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
