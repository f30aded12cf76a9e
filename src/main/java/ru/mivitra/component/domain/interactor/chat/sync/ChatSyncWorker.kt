/*
 * Runs a full chat sync through ChatSyncInteractor on the IO scheduler. createWork first waits
 * retryTimeoutMs when the SyncWorker base reports needRetry, then calls
 * updateAllChatsByHindex(null). Completion maps to syncDone(). Any error is logged to Timber and
 * Crashlytics and turned into syncRetry(), so the returned Single never fails.
 */
package ru.mivitra.component.domain.interactor.chat.sync

import android.annotation.SuppressLint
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
import timber.log.Timber

internal class ChatSyncWorker @JvmOverloads constructor(
    appContext: Context,
    workerParams: WorkerParameters
) : SyncWorker(appContext, workerParams), KoinComponent {

    private val chatSyncInteractor: ChatSyncInteractor by inject()

    private fun delayed(nextCompletable: () -> Completable): Completable {
        // Defer builds the next Completable only after the optional delay has finished.
        return delayIfNeeded().andThen(Completable.defer { nextCompletable.invoke() })
    }

    private fun delayIfNeeded(): Completable {
        return if (needRetry) {
            Completable.complete().delay(retryTimeoutMs, TimeUnit.MILLISECONDS)
        } else {
            Completable.complete()
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        return super.startWork()
    }

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    @SuppressLint("CheckResult")
    override fun createWork(): Single<Result> {
        // Passes a null hindex, so this worker never reads DATA_HINDEX from its input.
        return delayed {
            chatSyncInteractor
                .updateAllChatsByHindex(null)
        }
            .doOnSubscribe {
                Timber.tag(TAG).v("ChatSyncWorker.createWork(): isRetry=$needRetry, retryCount=$retryCount, timeout=$retryTimeoutMs")
            }
            .toSingle { syncDone() }
            .doOnError(this::logError)
            .onErrorReturn { syncRetry() }
            .doOnSuccess {
                // Runs for both syncDone and syncRetry results because it follows onErrorReturn.
                Timber.tag(TAG).w("ChatSyncWorker Result.success()")
            }
    }

    private fun logError(t: Throwable) {
        val errorMessage = "ChatSyncWorker.createWork()"
        Timber.tag(TAG).e(t, errorMessage)
        FirebaseCrashlytics.getInstance().log(
            "ChatSyncWorker.createWork(): isRetry=$needRetry, retryCount=$retryCount, timeout=$retryTimeoutMs"
        )
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    companion object {

        const val TAG: String = "CHAT_SYNC"

        const val DATA_HINDEX: String = "CHAT_HINDEX"

        const val WORKER_NAME: String = "Torronor:ChatSyncWorker"

        const val CHAT_SYNC_WORKER_TAG = "Torronor:UpdateChats"
    }
}
