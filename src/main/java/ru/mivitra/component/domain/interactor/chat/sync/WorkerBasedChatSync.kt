/*
 * Schedules chat sync as one-time ChatSyncWorker requests in WorkManager, all under one unique
 * work name and one tag, and runs them only while the network is connected. The public call wraps
 * the internal enqueue in a Completable. The internal path builds the input data and picks an
 * ExistingWorkPolicy from the states of the tagged work and the time since the last enqueue. It
 * then enqueues the request and usually observes it. When an observed request succeeds with
 * NEED_RETRY set in its output, the observer enqueues again through the same path, so retries form
 * a chain. The only state shared between calls is lastEnqueueTimestampMs, and the subscriptions
 * are collected in disposables.
 */
package ru.mivitra.component.domain.interactor.chat.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.paulinasadowska.rxworkmanagerobservers.extensions.getWorkInfoByIdObservable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

class WorkerBasedChatSync(workManager: WorkManager) :
    WorkerBasedSync(workManager),
    ChatSync {

    /**
     * Starts at 0, so the first check always counts as expired. It is set only when more than 9000
     * ms have passed, whatever policy is then chosen.
     */
    private val lastEnqueueTimestampMs = AtomicLong(0L)

    /**
     * Nothing is enqueued until the Completable is subscribed, and each subscription enqueues
     * once. Exceptions from the blocking WorkInfo query reach the subscriber as onError.
     */
    override fun enqueueSyncByHindex(hindex: Long?, data: Data?): Completable {
        return Completable.fromAction {
            enqueueSyncByHindexInternal(hindex, data)
        }
    }

    override val workerConstraints: Constraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    /**
     * Only SUCCEEDED updates pass the filter, and the NEED_RETRY flag in their output decides
     * whether another request is enqueued.
     */
    private fun observeWork(id: UUID) {
        workManager.getWorkInfoByIdObservable(id)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnError {
                Timber.tag(TAG)
                    .i("WorkerBasedChatSync.getWorkDatasByTagObservable(): resuming")
            }
            .doOnDispose {
                Timber.tag(TAG)
                    .w("WorkerBasedChatSync.getWorkDatasByTagObservable(): DISPOSED")
            }
            .doOnSubscribe {
                Timber.tag(TAG)
                    .v("WorkerBasedChatSync.getWorkDatasByTagObservable(): SUBSCRIBED")
            }
            .filter { it.state == WorkInfo.State.SUCCEEDED }
            .subscribeBy(onError = {
                Timber.tag(TAG)
                    .e(it, "WorkerBasedChatSync.getWorkDatasByTagObservable(): error")
            }, onComplete = {
                Timber.tag(TAG)
                    .w("WorkerBasedChatSync.getWorkDatasByTagObservable(): COMPLETED")
            }, onNext = {
                Timber.tag(TAG)
                    .w("WorkerBasedChatSync.getWorkDatasByTagObservable(): state=${it.state} onNext ($it)")

                val data = it.outputData
                Timber.tag(TAG)
                    .w("WorkerBasedChatSync.getWorkDatasByTagObservable(): data=$data")
                val retry =
                    data.getBoolean(SyncWorker.DATA_TAG_NEED_RETRY, false)
                val retryCount =
                    data.getInt(SyncWorker.DATA_TAG_RETRY_COUNT, 0)

                if (retry) {
                    Timber.tag(TAG)
                        .w("WorkerBasedChatSync.getWorkDatasByTagObservable(): reenqueueing attempt #$retryCount bcoz retry==true")
                    // The whole output becomes the next input with a null hindex, so every key the
                    // worker wrote, such as RETRY_COUNT, is carried over unchanged.
                    enqueueSyncByHindexInternal(null, data)
                }
            })
            .addTo(disposables)
    }

    private fun enqueueSyncByHindexInternal(hindex: Long?, data: Data?) {
        Timber.tag(TAG)
            .i("WorkerBasedChatSync.enqueueSyncByHindex(hindex=$hindex): enqueueing task")

        // The linear 10-second backoff applies only when the worker itself returns retry.
        val builder = OneTimeWorkRequest
            .Builder(ChatSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        // Input data is attached only when hindex or data is given. Keys in data are put after
        // CHAT_HINDEX, so a CHAT_HINDEX in data replaces it.
        if (hindex != null || data != null) {
            Data.Builder()
                .also { if (hindex != null) it.putLong("CHAT_HINDEX", hindex) }
                .also {
                    if (data != null) {
                        it.putAll(data)
                        Timber.tag(TAG)
                            .w("WorkerBasedChatSync.enqueueSyncByHindex(hindex=$hindex): $it")
                    }
                }
                .build()
                .also(builder::setInputData)
        }

        workManager.limitedEnqueueUniqueWork(
            "Torronor:ChatSyncWorker",
            "Torronor:UpdateChats",
            builder
        )
    }

    protected fun WorkManager.limitedEnqueueUniqueWork(
        workerName: String,
        tag: String,
        workRequestBuilder: OneTimeWorkRequest.Builder
    ) {
        // get() blocks the calling thread until WorkManager answers.
        val workInfos = getWorkInfosByTag(tag).get()
        val running = workInfos.any { it.state == WorkInfo.State.RUNNING }
        val enqueued = workInfos.any { it.state == WorkInfo.State.ENQUEUED }
        val blocked = workInfos.any { it.state == WorkInfo.State.BLOCKED }
        // Example: if the last enqueue was at 100000 and the time is now 105000, the gap is 5000,
        // which is not over 9000, so expired is false and the timestamp stays as it was.
        val expired = ((System.currentTimeMillis() - lastEnqueueTimestampMs.get()) > 9000)
            .also { expired ->
                if (expired) lastEnqueueTimestampMs.set(System.currentTimeMillis())
            }

        // Append after a running task, keep if one is already pending or the last enqueue was recent.
        val workPolicy = when {
            running && !enqueued && !blocked -> ExistingWorkPolicy.APPEND
            running && (enqueued || blocked) -> ExistingWorkPolicy.KEEP
            // If nothing is running but a request is enqueued and the window has passed, this case
            // is skipped and REPLACE swaps out the pending request.
            !expired -> ExistingWorkPolicy.KEEP
            else -> ExistingWorkPolicy.REPLACE
        }

        Timber.tag(TAG)
            .i("limitedEnqueueUniqueWork is: running=$running / enqueued=$enqueued / blocked=$blocked / expired=$expired")
        Timber.tag(TAG).i("ChatSync enqueued with policy $workPolicy")
        // The tag makes this request visible to the next getWorkInfosByTag check.
        val request = workRequestBuilder.addTag(tag).build()
        enqueueUniqueWork(
            workerName,
            workPolicy,
            request
        )
        // With KEEP and unfinished work present the new request is dropped and never runs, so
        // there is nothing to observe.
        if (workPolicy != ExistingWorkPolicy.KEEP || !(running || enqueued || blocked)) observeWork(request.id)
    }

    companion object {
        const val TAG = "CHAT_SYNC.WORKER"
    }
}
