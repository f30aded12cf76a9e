/*
 * Schedules status synchronisation through WorkManager. enqueueSyncByHindex turns a StatusSyncDto
 * into input Data and builds a one-time StatusSyncWorker request that needs a network connection
 * and uses a linear 10-second backoff. limitedEnqueueUniqueWork appends that request to a unique
 * chain under a fixed name and tag, then observeWork follows the request's WorkInfo. When the
 * request succeeds and its output has NEED_RETRY set to true, handleWorkStatusChanged sends that
 * output back through the same enqueue path, so retries continue until a worker stops asking for
 * one. Observer subscriptions are added to the inherited disposables.
 */
package ru.mivitra.component.domain.interactor.chat.sync.statuses

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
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
import ru.mivitra.component.domain.interactor.chat.sync.WorkerBasedSync
import ru.mivitra.component.domain.interactor.message.StatusSyncDto
import timber.log.Timber

class WorkerBasedStatusSync(workManager: WorkManager) : WorkerBasedSync(workManager),
    StatusSync {

    /**
     * Holds the time of the last enqueue that saw more than 9000 ms pass since the previous one.
     * It starts at 0, so the first call always counts as expired.
     */
    private val lastEnqueueTimestampMs: AtomicLong = AtomicLong(0L)

    /**
     * fromAction defers the work until subscription, so nothing is enqueued unless the caller
     * subscribes. Exceptions from enqueueing, including the blocking get in
     * limitedEnqueueUniqueWork, arrive as onError.
     */
    override fun enqueueSyncByHindex(statusSyncDto: StatusSyncDto): Completable =
        Completable.fromAction {
            Timber.tag(TAG).i("WorkerBasedStatusSync.enqueueSyncByHindex($statusSyncDto): enqueueing task")
            val data = Data.Builder()
                .putAll(statusSyncDto.toMap)
                .build()
            enqueueSyncByHindexInternal(data)
        }

    private fun enqueueSyncByHindexInternal(data: Data) {
        val workRequest = OneTimeWorkRequestBuilder<StatusSyncWorker>().apply {
            setConstraints(workerConstraints)
            setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            // Copies the given Data into fresh input, so a re-enqueue passes the previous output
            // keys, such as NEED_RETRY and RETRY_COUNT, on to the next worker.
            setInputData(Data.Builder().putAll(data).build())
        }

        workManager.limitedEnqueueUniqueWork(
            workerName = "Torronor:StatusSyncWorker",
            tag = "Torronor:UpdateStatuses",
            workRequestBuilder = workRequest
        )
    }


    /** Watches the enqueued request and re-enqueues it when the finished worker asks for a retry. */
    private fun observeWork(id: UUID) {
        // Subscription happens on the main thread and results are handled on io, so the blocking
        // get in a re-enqueue runs off the main thread. Only SUCCEEDED emissions pass the filter,
        // so failed or cancelled requests are never re-enqueued from here.
        workManager.getWorkInfoByIdObservable(id)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnError { Timber.tag(TAG).i("WorkerBasedStatusSync.getWorkDatasByTagObservable(): resuming") }
            .doOnDispose { Timber.tag(TAG).w("WorkerBasedStatusSync.getWorkDatasByTagObservable(): DISPOSED") }
            .doOnSubscribe { Timber.tag(TAG).v("WorkerBasedStatusSync.getWorkDatasByTagObservable(): SUBSCRIBED") }
            .filter { it.state == WorkInfo.State.SUCCEEDED }
            .subscribeBy(
                onError = { Timber.tag(TAG).e(it, "WorkerBasedStatusSync.getWorkDatasByTagObservable(): ERROR") },
                onComplete = { Timber.tag(TAG).w("WorkerBasedStatusSync.getWorkDatasByTagObservable(): COMPLETED") },
                onNext = { info -> handleWorkStatusChanged(info) }
            )
            .addTo(disposables)
    }



    private fun handleWorkStatusChanged(workInfo: WorkInfo) {
        Timber.tag(TAG).w("WorkerBasedStatusSync.getWorkDatasByTagObservable(): state=${workInfo.state} onNext ($workInfo)")
        val data = workInfo.outputData
        Timber.tag(TAG).w("WorkerBasedStatusSync.getWorkDatasByTagObservable(): data=$data")
        // Missing keys default to false and 0. RETRY_COUNT is only logged, so this class sets no
        // retry limit; a worker ends the loop by not setting NEED_RETRY.
        val doesNeedRetry = data.getBoolean("NEED_RETRY", false)
        val retryCount = data.getInt("RETRY_COUNT", 0)
        if (doesNeedRetry) {
            Timber.tag(TAG).w("WorkerBasedStatusSync.getWorkDatasByTagObservable(): reenqueueing attempt #${retryCount} bcoz retry==true")
            enqueueSyncByHindexInternal(data)
        }
    }

    protected fun WorkManager.limitedEnqueueUniqueWork(
        workerName: String,
        tag: String,
        workRequestBuilder: OneTimeWorkRequest.Builder
    ) {
        // get() blocks the calling thread until WorkManager returns every WorkInfo carrying this
        // tag.
        val workInfoList = getWorkInfosByTag(tag).get()

        val isRunning = workInfoList.any { it.state == WorkInfo.State.RUNNING }
        val isEnqueued = workInfoList.any { it.state == WorkInfo.State.ENQUEUED }
        val isBlocked = workInfoList.any { it.state == WorkInfo.State.BLOCKED }
        // Example: with the last stamp at 1000 and now at 10001, the difference is 9001 > 9000, so
        // the call is expired and the stamp resets; at 9500 it is not expired and the stamp stays.
        val isExpired = System.currentTimeMillis() - lastEnqueueTimestampMs.get() > 9000L
        if (isExpired) lastEnqueueTimestampMs.set(System.currentTimeMillis())

        Timber.tag(TAG).i("limitedEnqueueUniqueWork is: running=$isRunning / enqueued=$isEnqueued / blocked=$isBlocked / expired=$isExpired")

        // APPEND_OR_REPLACE chains the new request after existing unique work of this name, or
        // starts a new chain if that work failed or was cancelled.
        val enqueuePolicy =  ExistingWorkPolicy.APPEND_OR_REPLACE
        Timber.tag(TAG).i("ChatSync enqueued with policy $enqueuePolicy")

        val workRequest = workRequestBuilder
            .addTag(tag)
            .build()

        enqueueUniqueWork(workerName, enqueuePolicy, workRequest)

        // With the fixed policy above this check always passes, so every enqueued request gets its
        // own observer.
        if (enqueuePolicy != ExistingWorkPolicy.KEEP) {
            observeWork(workRequest.id)
        }
    }

    /**
     * lazy builds the constraints once, on first access.
     */
    override val workerConstraints: Constraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    companion object {
        const val TAG = "STATUS_SYNC.WORKER"
    }
}
