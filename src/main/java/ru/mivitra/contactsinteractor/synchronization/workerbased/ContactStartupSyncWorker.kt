/*
 * Runs the startup contact synchronization as a background job. createWork takes the
 * synchronization use case resolved through Koin and turns its completion into the result of
 * syncDone(). Any error is turned into a retry result after it is logged to Timber and
 * Crashlytics. The class also supplies SyncWorker with an IO scheduler.
 */
package ru.mivitra.contactsinteractor.synchronization.workerbased

import android.content.Context

import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent
import org.koin.standalone.get

import ru.mivitra.component.domain.interactor.chat.sync.SyncWorker
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationOnStartup

import timber.log.Timber

class ContactStartupSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : SyncWorker(appContext, workerParams), KoinComponent {

    companion object {
        const val WORKER_NAME = "Torronor:ContactSyncOnStartup"
        /**
         * The tag is the same string as the worker name.
         */
        const val CONTACT_SYNC_WORKER_TAG = WORKER_NAME
        const val TAG = "CONTACT_SYNC"
    }

    /**
     * Resolved from Koin in the property initializer, so this happens when the worker is
     * constructed.
     */
    private val sync: SynchronizationOnStartup = get()

    override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

    override fun syncRetry(): Result = Result.retry()

    /**
     * doOnError sits before onErrorReturn so the original throwable is logged before it is
     * replaced by a retry result. After onErrorReturn the Single no longer emits errors.
     */
    override fun createWork(): Single<Result> {
        return sync.executeActual()
            .toSingle { syncDone() }
            .doOnError { logError(it) }
            .onErrorReturn { syncRetry() }
            .doOnSuccess {
                Timber.tag(TAG).w("ContactStartupSyncWorker Result.success()")
            }
    }

    private fun logError(t: Throwable) {
        Timber.tag(TAG).e(t, "ContactStartupSyncWorker.createWork()")
        FirebaseCrashlytics.getInstance()
            .log("ContactStartupSyncWorker.createWork(): isRetry=${this.needRetry}, retryCount=${this.retryCount}, timeout=${this.retryTimeoutMs}")
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
