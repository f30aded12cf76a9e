/*
 * Schedules contact, avatar, startup and ACP synchronization as one-time WorkManager jobs. Each
 * job needs a network connection and retries with a linear 10-second backoff. Each public method
 * reads a stored first-sync status on the calling thread and enqueues only when that status allows
 * it: startup sync runs only before the status equals "Completed", and the other three run only
 * after. Regular, avatar and ACP requests share one unique work name, so they are appended, kept
 * or replaced depending on what is already running or waiting, while startup sync uses its own
 * name. Each newly submitted request is observed, and when a succeeded regular or ACP job reports
 * NEED_RETRY in its output, the same kind of sync is enqueued again.
 */
package ru.mivitra.contactsinteractor.synchronization.workerbased

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.paulinasadowska.rxworkmanagerobservers.extensions.getWorkInfoByIdObservable

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.contactsinteractor.synchronization.ContactsSync

import timber.log.Timber

/**
 * Implements ContactsSync by turning each request into a deferred Completable, so nothing is read
 * or enqueued until a subscriber subscribes.
 */
class WorkerBasedContactsSync(
    private val workManager: WorkManager,
    private val settingsProvider: SettingsProvider,
) : ContactsSync {

    companion object {
        const val TAG = "CONTACT_SYNC.WORKER"
    }

    /**
     * Built once on first use and shared by all four request types, so every job waits for any
     * connected network.
     */
    private val workerConstraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
    /**
     * Collects the status subscriptions created by observeWork.
     */
    private val disposables = CompositeDisposable()

    override fun enqueueRegularSync(): Completable =
        Completable.fromAction {
            Timber.tag("ContactsSync").v("requested enqueueRegularSync")
            // Reading firstSyncStatus blocks this thread until the setting is loaded, and this
            // happens at subscription time because it sits inside fromAction.
            if (firstSyncStatus.value == "Completed") {
                Timber.tag("ContactsSync").i("enqueueRegularSync enqueued")
                enqueueRegularSyncInternal()
            }
        }

    override fun enqueueAvatarSync(): Completable =
        Completable.fromAction {
            Timber.tag("ContactsSync").v("requested enqueueAvatarSync")
            if (firstSyncStatus.value == "Completed") {
                Timber.tag("ContactsSync").i("enqueueAvatarSync enqueued")
                enqueueAvatarSyncInternal()
            }
        }

    override fun enqueueStartupSync(): Completable =
        Completable.fromAction {
            Timber.tag("ContactsSync").v("requested enqueueStartupSync")
            // The inverse gate: startup sync is enqueued only while the first sync has not reached
            // "Completed", including when the setting is absent.
            if (firstSyncStatus.value != "Completed") {
                Timber.tag("ContactsSync").i("enqueueStartupSync enqueued")
                enqueueStartupSyncInternal()
            }
        }

    override fun enqueueAcpSync(): Completable =
        Completable.fromAction {
            Timber.tag("ContactsSync").v("requested enqueueAcpSync")
            if (firstSyncStatus.value == "Completed") {
                Timber.tag("ContactsSync").i("enqueueAcpSync enqueued")
                enqueueAcpSyncInternal()
            }
        }

    private fun enqueueAvatarSyncInternal() {
        Timber.tag("CONTACTS.SYNC.Avatar").i("WorkerBasedContactSync.enqueueAvatarSyncInternal(): enqueueing task")
        val workRequest = OneTimeWorkRequest.Builder(AvatarSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        // workerName is left at its default MAIN_TAG, so avatar work shares one unique queue with
        // regular and ACP work, and only the tag tells them apart.
        workManager.limitedEnqueueUniqueWork(tag = Tags.AVATAR_SYNC_TAG, workRequestBuilder = workRequest)
    }

    private fun enqueueRegularSyncInternal() {
        Timber.tag("CONTACTS.SYNC.Regular").i("WorkerBasedContactSync.enqueueRegularSyncInternal(): enqueueing task")
        val workRequest = OneTimeWorkRequest.Builder(ContactRegularSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        workManager.limitedEnqueueUniqueWork(tag = Tags.CONTACT_SYNC_REGULAR_TAG, workRequestBuilder = workRequest)
    }

    /**
     * Re-read on every access, never cached. A missing setting becomes the default "NotStarted"
     * through toSingle, so the regular, avatar and ACP gates stay closed until "Completed" is
     * stored.
     */
    private val firstSyncStatus
        get() = settingsProvider
            .getSettingByName(SettingsScope.General, "CONTACTS_FIRST_SYNC_STATUS")
            .toSingle(SettingItem(SettingsScope.General, "CONTACTS_FIRST_SYNC_STATUS", "NotStarted"))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.tag("CONTACT_SYNC").d("getFirstSyncStatus(): ${it.value}") }
            .blockingGet()

    private fun enqueueStartupSyncInternal() {
        Timber.tag("CONTACTS.SYNC.OnStartup").i("WorkerBasedContactSync.enqueueStartupSyncInternal(): enqueueing task")
        val workRequest = OneTimeWorkRequest.Builder(ContactStartupSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        // The same constant serves as both the unique work name and the tag, which keeps startup
        // work apart from the shared MAIN_TAG queue.
        workManager.limitedOneSingleWork(Tags.CONTACT_SYNC_ON_STARTUP, Tags.CONTACT_SYNC_ON_STARTUP, workRequest)
    }

    private fun enqueueAcpSyncInternal() {
        Timber.tag("CONTACTS.SYNC.ACP").i("WorkerBasedContactSync.enqueueAcpSyncInternal(): enqueueing task")
        val workRequest = OneTimeWorkRequest.Builder(ContactAcpSyncWorker::class.java)
            .setConstraints(workerConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        workManager.limitedEnqueueUniqueWork(tag = Tags.CONTACT_SYNC_ACP_TAG, workRequestBuilder = workRequest)
    }

    private fun WorkManager.limitedEnqueueUniqueWork(
        workerName: String = Tags.MAIN_TAG,
        tag: String,
        workRequestBuilder: OneTimeWorkRequest.Builder,
    ) {
        // Blocks on the future until WorkManager returns every WorkInfo still recorded under this
        // unique name, finished ones included.
        val enqueuedTasksByTag = getWorkInfosForUniqueWork(workerName).get()
        val isRunning = enqueuedTasksByTag.any { it.state == WorkInfo.State.RUNNING }
        val isEnqueued = enqueuedTasksByTag.any { it.state == WorkInfo.State.ENQUEUED }
        val isBlocked = enqueuedTasksByTag.any { it.state == WorkInfo.State.BLOCKED }
        val isFailed = enqueuedTasksByTag.any { it.state == WorkInfo.State.FAILED }
        val isCanceled = enqueuedTasksByTag.any { it.state == WorkInfo.State.CANCELLED }
        // Only the first WorkInfo is taken, and it is used only for logging.
        val runningTask = enqueuedTasksByTag.firstOrNull()
        Timber.tag("WM")
            .i(
                "WorkerBasedContactSync.limitedEnqueueUniqueWork is ($tag, $workerName): " +
                        "running=$isRunning / enqueued=$isEnqueued / blocked=$isBlocked / failed=$isFailed " +
                        "/ canceled=$isCanceled / task=$runningTask"
            )
        val once = workRequestBuilder
            .addTag(tag)
            .build()

        // Append after a lone running task, keep if one is already waiting, otherwise start anew
        val enqueuePolicy = when {
            // Example: the list holds one RUNNING job and nothing ENQUEUED or BLOCKED, so the new
            // request is chained to start after the running one ends.
            isRunning && !isEnqueued && !isBlocked -> {
                ExistingWorkPolicy.APPEND
            }

            // Work is already waiting, so the existing chain wins and this request is dropped
            // without running.
            isEnqueued || isBlocked -> {
                ExistingWorkPolicy.KEEP
            }

            else -> {
                // Reached when the list is empty or holds only finished, failed or cancelled work,
                // so a fresh chain is started.
                ExistingWorkPolicy.REPLACE
            }
        }
        Timber.tag("WM")
            .i("WorkerBasedContactSync.limitedEnqueueUniqueWork ($tag, $workerName) enqueued with policy $enqueuePolicy")

        enqueueUniqueWork(workerName, enqueuePolicy, once)
        // Under KEEP the built request is discarded, so its id would never report progress and
        // observing it is skipped.
        if (enqueuePolicy != ExistingWorkPolicy.KEEP) {
            observeWork(once.id)
        }
    }

    private fun WorkManager.limitedOneSingleWork(
        workerName: String,
        tag: String,
        workRequestBuilder: OneTimeWorkRequest.Builder,
    ) {
        val enqueuedTasksByTag = getWorkInfosForUniqueWork(workerName).get()
        val isRunning = enqueuedTasksByTag.any { it.state == WorkInfo.State.RUNNING }
        val once = workRequestBuilder
            .addTag(tag)
            .build()

        val enqueuePolicy = when {
            // A startup job already running is left alone. Otherwise REPLACE cancels any startup
            // job that is still waiting and starts this one instead.
            isRunning -> {
                ExistingWorkPolicy.KEEP
            }

            else -> {
                ExistingWorkPolicy.REPLACE
            }
        }
        Timber.tag("WM")
            .i("WorkerBasedContactSync.limitedOneTimeWork ($tag, $workerName) enqueued with policy: $enqueuePolicy")
        // Unlike limitedEnqueueUniqueWork, nothing is submitted at all under KEEP.
        if (enqueuePolicy != ExistingWorkPolicy.KEEP) {
            enqueueUniqueWork(workerName, enqueuePolicy, once)
        }
        if (enqueuePolicy != ExistingWorkPolicy.KEEP) {
            observeWork(once.id)
        }
    }

    /**
     * Follows one request's WorkInfo updates but reacts only to SUCCEEDED. A job that fails or is
     * cancelled therefore triggers no re-enqueue here.
     */
    private fun observeWork(id: UUID) {
        workManager.getWorkInfoByIdObservable(id)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnError {
                Timber.tag(TAG).i("WorkerBasedContactSync.getWorkDatasByTagObservable(): resuming")
            }
            .doOnDispose {
                Timber.tag(TAG).w("WorkerBasedContactSync.getWorkDatasByTagObservable(): DISPOSED")
            }
            .filter { it.state == WorkInfo.State.SUCCEEDED }
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).e(it, "WorkerBasedContactSync.getWorkDatasByTagObservable(): onError")
                },
                onComplete = {
                    Timber.tag(TAG).w("WorkerBasedContactSync.getWorkDatasByTagObservable(): COMPLETED")
                },
                onNext = {
                    Timber.tag(TAG).w("WorkerBasedContactSync.getWorkDatasByTagObservable(): state=${it.state} onNext ($it)")
                    val data = it.outputData
                    Timber.tag(TAG).w("WorkerBasedContactSync.getWorkDatasByTagObservable(): data=$data")
                    val retry = data.getBoolean("NEED_RETRY", false)
                    val retrySize = data.getInt("RETRY_COUNT", 0)
                    if (retry) {
                        Timber.tag(TAG).w("WorkerBasedContactSync.getWorkDatasByTagObservable(): reenqueueing attempt #$retrySize bcoz retry==$retry")
                        // Only regular and ACP work is re-enqueued on NEED_RETRY; avatar and
                        // startup output is ignored. The internal methods are called directly, so
                        // the first-sync-status gate is not checked again. RETRY_COUNT is read
                        // only for logging.
                        if (it.tags.contains(Tags.CONTACT_SYNC_REGULAR_TAG)) {
                            enqueueRegularSyncInternal()
                        } else if (it.tags.contains(Tags.CONTACT_SYNC_ACP_TAG)) {
                            enqueueAcpSyncInternal()
                        }
                    }
                },
            ).addTo(disposables)
    }

    /**
     * These strings serve as unique work names and as request tags, and observeWork matches on the
     * tags to choose which sync to re-enqueue.
     */
    private object Tags {
        const val MAIN_TAG = "Torronor:ContactSync"
        const val AVATAR_SYNC_TAG = "Torronor:AvatarSync"
        const val CONTACT_SYNC_REGULAR_TAG = "Torronor:ContactSyncRegular"
        const val CONTACT_SYNC_ON_STARTUP = "Torronor:ContactSyncOnStartup"
        const val CONTACT_SYNC_ACP_TAG = "Torronor:ContactAcpSync"
    }
}
