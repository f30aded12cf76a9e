package ru.mivitra.component.domain.interactor.message.loader.fileinfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.component.domain.interactor.utils.RxLogging
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.provider.MessageProvider

import timber.log.Timber

/**
 * Creates an PublishSubject-based queue to perform requests to get information about files from Torronor's remote database.
 *
 * Upon creation it starts the asynchronous chain for accepting the [GetFileInfoTask] into the queue.
 * Observen items executes [runTask] method to launch the file info request task and subsribes unto it, limiting the number of
 * simultaneous (parallel) tasks (see [parallelTasksLimit]).
 * After the file info request finishes the [updateMessageInDb] method is executed and completed.
 *
 * @property parallelTasksLimit number of simultaneous (parallel) tasks to run. Any additional [GetFileInfoTask] items are waiting for their turn before they are executed.
 *
 * @see [FileManager.getMessageFileInfo]
 */
class SimpleQueuedFileInfoLoader(
    private val messageProvider: MessageProvider,
    private val fileManager: FileManager,
    private val parallelTasksLimit: Int
) : QueuedFileInfoLoader, RxLogging {

    companion object {
        private const val TAG = "FileInfoLoader"
    }

    override val rxLogTag = TAG
    override val logToCrashlytics = false
    private val fileInfoLoaderSubject: PublishSubject<GetFileInfoTask> = PublishSubject.create()
    private val fileInfoLoaderObserver: Disposable

    init {
        // distinct() drops any task equal to one already seen for the whole life of this loader,
        // so a repeated task is never re-requested and the set of seen tasks keeps growing. The
        // flatMap limit caps concurrent requests and must be positive.
        fileInfoLoaderObserver = fileInfoLoaderSubject.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .distinct()
            .log { "Observer: next file info: $it" }
            .flatMap({ task -> runTask(task) }, parallelTasksLimit)
            .log { "Observer: file received: $it" }
            .flatMapCompletable { result ->
                updateMessageInDb(result)
                    .doOnError { e -> Timber.tag(TAG).e(e, "Observer: db update failed: ${result.task}") }
                    .onErrorComplete()
            }
            .logError { "Observer: error" }
            .log { "Observer: db updated" }
            .subscribe({
                Timber.tag(TAG).d("Observer: completed")
            }, { error ->
                Timber.tag(TAG).e(error, "Observer: error")
            })
    }


    override fun enqueue(task: GetFileInfoTask) {
        fileInfoLoaderSubject.onNext(task)
    }

    override fun enqueue(
        smsCenterMessageId: Long,
        fileId: Long,
        currentDownloadStatus: MessageFileDownloadStatus,
        sentTimestampMs: Long
    ) {
        enqueue(GetFileInfoTask(smsCenterMessageId, fileId, currentDownloadStatus, sentTimestampMs))
    }

    override fun enqueueMissingFileInfo() {
        // Every message lacking file info is queued again; tasks equal to ones queued earlier are
        // dropped by distinct().
        val missed = messageProvider.getMessagesWithoutFileInfo()
        Timber.tag("FILEINFO").w("Total missed fileinfos ${missed.size}")
        missed.forEach { missedFileInfo ->
            enqueue(
                missedFileInfo.smscMessageId,
                missedFileInfo.fileId,
                missedFileInfo.fileDownloadStatus,
                missedFileInfo.sentUnixTimestampInMs ?: 0L
            )
        }
    }

    /**
     * Runs the file info request task and expects a mapped [GetFileInfoResult] values.
     *
     * For reference check [RetryGetFileInfoTask] class.
     *
     * Errors and timeouts are mapped into a [GetFileInfoResult] carrying the error.
     */
    private fun runTask(task: GetFileInfoTask): Observable<GetFileInfoResult> {
        return fileManager.getMessageFileInfo(
            task.smsCenterMessageId,
            task.fileId)
            .logOnSubcribe { "Trying to get the file info: $task" }
            .logError { "Error while getting the file info: $task" }
            .retryWhen(RetryGetFileInfoTask(task, 1))
            .logError { "Error in observmable while getting the file info: $task" }
            .log { "Result in runner: $it" }
            .map { fileInfo ->
                GetFileInfoResult(task, fileInfo)
            }
            .timeout(1, TimeUnit.MINUTES)
            .onErrorReturn {
                // Failures become results here so one failed or timed-out request cannot terminate
                // the shared queue chain that every later enqueue feeds.
                GetFileInfoResult(task, null, it)
            }.toObservable()
    }

    /**
     * In this metod we differ the cases on db update:
     * 1. The file info is received - update values and mark it as [MessageFileDownloadStatus.AVAILABLE],
     * 2. An error is received - see [updateDownloadStatusInDbByError],
     * 3. Otherwise nothing is changed.
     */
    private fun updateMessageInDb(taskResult: GetFileInfoResult): Completable {
        return when {
            // A result carrying both a file and an error is treated as a success.
            taskResult.torronorFile != null -> {
                updateDownloadStatusInDbBySuccess(taskResult.task, taskResult.torronorFile)
            }
            taskResult.error != null -> {
                updateDownloadStatusInDbByError(taskResult.task, taskResult.error)
            }
            else -> {
                // A result with neither file nor error leaves the stored message untouched.
                Completable.complete()
            }
        }

    }

    /**
     * Sets the status [MessageFileDownloadStatus.AVAILABLE] and updates other cached file info.
     */
    private fun updateDownloadStatusInDbBySuccess(
        task: GetFileInfoTask,
        torronorFile: TorronorFile
    ): Completable {
        // The file info is written before the status becomes AVAILABLE; if the write fails,
        // andThen skips the status change.
        return messageProvider.updateMessageFileInfo(
            task.smsCenterMessageId,
            torronorFile.filenameByUser,
            torronorFile.remoteSize.toLong(),
            torronorFile.path
        ).ignoreElement()
            .andThen(
                messageProvider.setMessageFileDownloadStatus(
                    task.smsCenterMessageId,
                    task.fileId,
                    MessageFileDownloadStatus.AVAILABLE
                )
            )
    }

    /**
     * Sets [MessageFileDownloadStatus.UPLOADING] if the issue with getting the file is temporary,
     * [MessageFileDownloadStatus.UNAVAILABLE] on a request error once the upload period has expired,
     * and leaves the status unchanged otherwise.
     */
    private fun updateDownloadStatusInDbByError(task: GetFileInfoTask, t: Throwable): Completable {
        return when {
            // Must be checked before the RequestError branch: a RequestError within 24 h of
            // sending means UPLOADING, and only after that UNAVAILABLE.
            isTempIssueWithGettingFile(task, t) -> {
                messageProvider.setMessageFileDownloadStatus(
                    task.smsCenterMessageId,
                    task.fileId,
                    MessageFileDownloadStatus.UPLOADING
                ).log { "Db set to uploading: $task" }
            }
            t is TorronorException.RequestError -> {
                messageProvider.setMessageFileDownloadStatus(
                    task.smsCenterMessageId,
                    task.fileId,
                    MessageFileDownloadStatus.UNAVAILABLE
                ).log { "Db set to unavailable: $task" }
            }
            else -> Completable.complete()
        }
    }

    /**
     * Checks if the issue with getting the file info is temporary: the file is still loading, or a request error
     * occurred while the upload period (24 hours since sending) has not expired yet.
     */
    private fun isTempIssueWithGettingFile(task: GetFileInfoTask, t: Throwable): Boolean {
        // FileIsLoading is always temporary, whatever the message age.
        return t is TorronorException.FileIsLoading
                || (t is TorronorException.RequestError && !getUploadExpired(task))
    }

    /**
     * Checks if more than 24 hours have passed since the message was sent.
     */
    private fun getUploadExpired(task: GetFileInfoTask): Boolean {
        val millisPassed = System.currentTimeMillis() - task.sentTimestampMs
        // 86_400_000 ms = 24 h. A send time in the future gives a negative value and never counts
        // as expired.
        return millisPassed > 86_400_000L
    }
}
