/*
 * Runs the regular contact synchronization as a WorkManager job on the SyncWorker base, on io
 * threads. Completion becomes syncDone(). An error is logged and reported to Crashlytics with the
 * base class's retry counters, then replaced by syncRetry(), so the returned Single always
 * succeeds with some Result.
 */
package ru.mivitra.contactsinteractor.synchronization.workerbased

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.component.domain.interactor.chat.sync.SyncWorker
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationRegular
import timber.log.Timber

class ContactRegularSyncWorker(appContext: Context, workerParams: WorkerParameters)
    : SyncWorker(appContext, workerParams), KoinComponent {

    /**
     * Lazily injected, unlike the other workers, so Koin resolves it on first use inside
     * createWork rather than at construction.
     */
    private val sync: SynchronizationRegular by inject()

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        return sync.executeActual().toSingle { syncDone() }
            .doOnError(::logError)
            .onErrorReturn { syncRetry() }
            .doOnSuccess {
                Timber.tag(TAG).w("ContactRegularSyncWorker Result.success()")
            }
    }

    /**
     * Logs locally, adds a Crashlytics breadcrumb with inherited retry state, then records the
     * throwable.
     */
    private fun logError(t: Throwable) {
        Timber.tag(TAG).e(t, "ContactRegularSyncWorker.createWork()")
        FirebaseCrashlytics.getInstance()
            .log("ContactRegularSyncWorker.createWork(): isRetry=$needRetry, retryCount=$retryCount, timeout=$retryTimeoutMs")
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    companion object {
        const val CONTACT_SYNC_WORKER_TAG = "Torronor:ContactSyncRegular"
        /**
         * Shares this value with the ACP and avatar workers.
         */
        const val WORKER_NAME = "Torronor:ContactSync"
        const val TAG = "CONTACT_SYNC"
    }

}
