/*
 * Runs the synchronization with the contacts provider as a WorkManager job on the SyncWorker base.
 * createWork maps completion to syncDone() and maps any error to syncRetry(), the base class's
 * choice here, after logging the error and reporting it to Crashlytics with the base class's retry
 * state.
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
import org.koin.standalone.get
import ru.mivitra.component.domain.interactor.chat.sync.SyncWorker
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationACP
import timber.log.Timber

class ContactAcpSyncWorker(appContext: Context, workerParams: WorkerParameters)
     : SyncWorker(appContext, workerParams), KoinComponent {

    /**
     * Resolved eagerly from Koin at construction time.
     */
    private val sync: SynchronizationACP = get()

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // Errors reach logError first and only then are replaced by syncRetry(), so every failure
        // is reported even though the Single itself never fails.
        return sync.executeActual().toSingle { syncDone() }
            .doOnError(::logError)
            .onErrorReturn { syncRetry() }
            .doOnSuccess {
                Timber.tag(TAG).w("ContactAcpSyncWorker Result.success()")
            }
    }

    /**
     * The retry fields come from SyncWorker and describe the state at the moment of failure.
     */
    private fun logError(t: Throwable) {
        Timber.tag(TAG).e(t, "ContactAcpSyncWorker.createWork()")
        FirebaseCrashlytics.getInstance()
            .log("ContactAcpSyncWorker.createWork(): isRetry=$needRetry, retryCount=$retryCount, timeout=$retryTimeoutMs")
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    companion object {
        const val CONTACT_SYNC_WORKER_TAG = "Torronor:ContactAcpSync"
        const val WORKER_NAME = "Torronor:ContactSync"
        const val TAG = "CONTACT_SYNC"
    }

}
