/*
 * Runs a background job that calls the status sync interactor for the one chat described by the
 * dto carried in inputData. createWork decodes the input, waits retryTimeoutMs first when the base
 * worker reports a retry, then calls syncState. Completion maps to syncDone, while errors from the
 * sync are logged to Timber and Crashlytics and turned into syncRetry.
 */
package ru.mivitra.component.domain.interactor.chat.sync.statuses

import android.content.Context
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.component.domain.interactor.chat.sync.SyncWorker
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import timber.log.Timber

class StatusSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : SyncWorker(appContext, workerParams), KoinComponent {

    companion object {
        const val STATUS_SYNC_WORKER_TAG = "Torronor:UpdateStatuses"
        const val WORKER_NAME = "Torronor:StatusSyncWorker"
        const val TAG = "STATUS_SYNC"
    }

    /**
     * Resolved lazily from Koin on first access, which happens only when the deferred sync lambda
     * runs.
     */
    private val messageStatusSync: MessageStatusSyncInteractor by inject()

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * If inputData holds no valid dto, the job reports syncDone at once, since a retry would
     * decode the same input the same way.
     */
    override fun createWork(): Single<Result> {
        //region precondition
        val dto = inputData
            .toStatusSyncDto()
            ?: return Single.just(syncDone())
        //endregion

        return delayed {
            messageStatusSync.syncState(syncDto = dto)
        }
        .doOnSubscribe {
            Timber.tag(TAG)
                .v(
                    "StatusSyncWorker.createWork(): " +
                            "isRetry=$needRetry, " +
                            "retryCount=$retryCount, " +
                            "timeout=$retryTimeoutMs"
                )
        }
        .toSingle {
            syncDone()
        }
        .doOnError { error ->
            logError(error)
        }
        .onErrorReturn {
            // Errors become syncRetry, so WorkManager gets a result rather than a failed Single;
            // doOnError runs before this, so each error is still logged.
            syncRetry()
        }
        .doOnSuccess {
            Timber.tag(TAG).w("StatusSyncWorker Result.success()")
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        return super.startWork()
    }

    private fun delayIfNeeded(): Completable {
        // On a retry run the start is postponed, e.g. retryTimeoutMs of 5000 gives a 5 s wait;
        // Completable.delay uses the computation scheduler by default.
        return if (needRetry) {
            Completable
                .complete()
                .delay(retryTimeoutMs, TimeUnit.MILLISECONDS)
        } else {
            Completable.complete()
        }
    }

    private fun delayed(nextCompletable: () -> Completable): Completable {
        return delayIfNeeded()
            .andThen(Completable.defer {
                nextCompletable()
            })
    }

    private fun logError(t: Throwable) {
        Timber.tag(TAG).e(t, "StatusSyncWorker.createWork()")
        FirebaseCrashlytics.getInstance()
            .log(
                "StatusSyncWorker.createWork(): " +
                        "isRetry=${needRetry}, " +
                        "retryCount=${retryCount}, " +
                        "timeout=${retryTimeoutMs}"
            )
        // The log call comes first so its retry context is attached to the recorded non-fatal.
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
