/*
 * Runs the avatar synchronization as a WorkManager job built on the shared SyncWorker base.
 * createWork turns the synchronization's completion into syncDone() and turns any error into
 * syncRetry(), which here is Result.retry(). Errors are first logged and sent to Crashlytics
 * together with the base class's retry state. startWork and onStopped only add logging before
 * delegating to the base.
 */
package ru.mivitra.contactsinteractor.synchronization.workerbased

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.component.domain.interactor.chat.sync.SyncWorker
import ru.mivitra.contactsinteractor.synchronization.usecases.AvatarSynchronization
import timber.log.Timber

class AvatarSyncWorker(appContext: Context, workerParams: WorkerParameters)
     : SyncWorker(appContext, workerParams), KoinComponent {

    /**
     * Resolved eagerly from Koin when the worker is constructed, so a missing binding fails at
     * construction rather than during work.
     */
    private val sync: AvatarSynchronization = get()

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Overridden to ask WorkManager to reschedule, and createWork's error path relies on this
     * result.
     */
    override fun syncRetry(): ListenableWorker.Result {
        return ListenableWorker.Result.retry()
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        Timber.tag(TAG).i("AvatarSyncWorker.startWork()")
        return super.startWork()
    }

    override fun onStopped() {
        Timber.tag(TAG).i("AvatarSyncWorker.onStopped()")
        super.onStopped()
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        // toSingle yields syncDone() only when the synchronization completes. Because
        // onErrorReturn comes before doOnSuccess, the success log also runs when the result is the
        // retry fallback.
        return sync.executeActual().toSingle { syncDone() }
            .doOnError(::logError)
            .onErrorReturn {
                Timber.tag(TAG).e(it, "AvatarSyncWorker onErrorReturn")
                syncRetry()
            }
            .doOnSuccess {
                Timber.tag(TAG).w("AvatarSyncWorker Result.success()")
            }
    }

    /**
     * needRetry, retryCount and retryTimeoutMs are inherited from SyncWorker and are recorded as
     * breadcrumbs before the exception itself.
     */
    private fun logError(t: Throwable) {
        Timber.tag(TAG).e(t, "AvatarSyncWorker.createWork()")
        FirebaseCrashlytics.getInstance()
            .log("AvatarSyncWorker.createWork(): isRetry=$needRetry, retryCount=$retryCount, timeout=$retryTimeoutMs")
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    companion object {
        const val CONTACT_SYNC_WORKER_TAG = "Torronor:AvatarSync"
        /**
         * Holds the same value as WORKER_NAME in the other contact sync workers.
         */
        const val WORKER_NAME = "Torronor:ContactSync"
        const val TAG = "AVATAR_SYNC"
    }

}
