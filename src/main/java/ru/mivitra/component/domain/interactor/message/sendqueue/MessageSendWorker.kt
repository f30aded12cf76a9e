/*
 * A WorkManager job that drains the local send queue one message at a time. Each run reads the
 * queue, stops with success if it is empty, and asks for a retry if the messaging library reports
 * it is offline. Otherwise it sends each message, blocking until the result arrives. It then
 * records success, permanent failure or postponement through QueuedMessageInteractor. The first
 * message that cannot be settled makes the whole run return retry.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.mappers.toUnixTimestampInMs
import ru.mivitra.component.domain.interactor.utils.plib.PlibOnlineValidator
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.entity.MessageExistence
import timber.log.Timber

internal class MessageSendWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {
    /**
     * Koin resolves both dependencies when the worker is constructed, not on each run.
     */
    private val queuedMessageInteractor: QueuedMessageInteractor = get()
    private val plibOnlineValidator: PlibOnlineValidator = get()

    override fun doWork(): Result {
        Timber.tag(LOG_TAG).i("Work executed, attempt $runAttemptCount")
        val queuedMessagesList = queuedMessageInteractor.getQueuedMessagesList()
        // An empty queue finishes with success, so no retry or backoff is scheduled.
        if (queuedMessagesList.isEmpty()) {
            Timber.tag(LOG_TAG).d("Queue empty, finishing work")
            return Result.success()
        }
        Timber.tag(LOG_TAG)
            .d("Enqueued list size (${queuedMessagesList.size})")
        // The online check comes before any send, so an offline run leaves every message and its
        // retry counter untouched.
        if (plibOnlineValidator.isOnline().not()) {
            Timber.tag(LOG_TAG).d("Plib is offline, sending postponed")
            return Result.retry()
        }
        Timber.tag(LOG_TAG).d("Plib is online, continue with sending queued messages")
        queuedMessagesList.forEach {
            Timber.tag(LOG_TAG)
                .d(
                    "Next msg: " +
                        "messageLocalId=${it.messageLocalId}, " +
                        "requestId=${it.requestId}, " +
                        "retryCounter=${it.retryCounter}, " +
                        "status=${it.status}, " +
                        "body='${it.body}'"
                )
            // Messages are handled in list order. A false result returns retry at once, so
            // messages after it wait for the next run, while earlier ones have already been
            // settled.
            val result = sendToBackend(it)
            if (!result) {
                Timber.tag(LOG_TAG).w("Panic! Not processed")
                return Result.retry()
            }
        }
        Timber.tag(LOG_TAG).d("Sending loop finished")
        return Result.success()
    }

    /**
     * Turns the interactor's Single into a true/false outcome. True means the message reached a
     * final state (sent or failed), and false means it should be retried.
     */
    private fun sendToBackend(m: QueuedMessageDTO): Boolean {
        return queuedMessageInteractor.sendMessage(m)
            .map<Pair<Int, ChatMessage.Sent?>> { it.httpResultCode to it }
            .onErrorReturn {
                if (it is TorronorException.NetworkTransportError) {
                    HTTP_CODE_CONNECTION_TIMEOUT to null
                } else HTTP_CODE_UNKNOWN_ERROR to null
            }
            .map { processResult(it, m) }
            .onErrorReturnItem(false)
            .blockingGet()
    }

    /**
     * Chooses among success, permanent failure, timeout and temporary error, in that order. Side
     * effects go through the interactor, and the Boolean result tells doWork whether to keep
     * going.
     */
    private fun processResult(sendingResult: Pair<Int, ChatMessage.Sent?>, m: QueuedMessageDTO): Boolean {
        val (httpCode, mSent) = sendingResult
        if (httpCode == 200 && mSent != null) {
            queuedMessageInteractor.sendSucceed(
                messageLocalId = m.messageLocalId,
                smscMessageId = mSent.smId,
                messageId = mSent.messageId,
                sentUnixTimestampInMs = mSent.submitDate.toUnixTimestampInMs()
            )
            Timber.tag(LOG_TAG).d("Message was sent successfully")
            return true
        }
        // && binds tighter than ||, so this reads as (fatal code with a reply) or (more than two
        // prior retries). For example, retryCounter 3 with code 522 still fails here.
        if (httpCode in FATAL_ERRORS && mSent != null || m.retryCounter > 2) {
            queuedMessageInteractor.sendFailed(
                messageLocalId = m.messageLocalId,
                smscMessageId = mSent?.smId,
                messageId = mSent?.messageId,
                sentUnixTimestampInMs = mSent?.submitDate.toUnixTimestampInMs(),
                existence = if (httpCode !in FATAL_ERRORS) MessageExistence.NOT_EXISTS else MessageExistence.EXISTS,
                statusCode = httpCode,
                chatId = m.chatId
            )
            Timber.tag(LOG_TAG)
                .d("Unrecoverable sending error (httpCode:$httpCode; retryCounter:${m.retryCounter})")
            return true
        }
        if (httpCode == HTTP_CODE_CONNECTION_TIMEOUT) {
            // Only the first timeout marks the message postponed. Later timeouts change nothing
            // here and just trigger a retry.
            if (m.retryCounter == 0) {
                queuedMessageInteractor.sendPostponed(m.messageLocalId)
            }
            Timber.tag(LOG_TAG)
                .d("Network error, will retry soon (httpCode:$httpCode; retryCounter:${m.retryCounter})")
            return false
        }
        // Any other non-fatal code, such as 520 or a 500 reply, is postponed every time.
        queuedMessageInteractor.sendPostponed(m.messageLocalId)
        Timber.tag(LOG_TAG)
            .d("Temp sending error, will retry soon (httpCode:$httpCode; retryCounter:${m.retryCounter})")
        return false
    }

    companion object {
        internal const val LOG_TAG = "MessageQueue"
        internal const val HTTP_CODE_CONNECTION_TIMEOUT = 522
        internal const val HTTP_CODE_UNKNOWN_ERROR = 520
        internal const val WORK_UNIQUE_NAME = "Torronor:MessageSendWorker"
        internal const val WORK_BACKOFF_DELAY_SECS = 15L
        /**
         * A reply with one of these codes ends the message on the first attempt, without waiting
         * for the retry limit.
         */
        val FATAL_ERRORS: List<Int> = listOf(400, 402, 404, 406, 0)
    }
}
