/*
 * Runs chat file transfers for messages and exposes each one's progress as a stream of Int values.
 * Each start method checks the message fields it needs. It then holds the lock of one of three
 * maps keyed by smscMessageId and either returns the BehaviorSubject already stored there or
 * creates one and starts a file-manager call on the io scheduler. Progress values are pushed into
 * the subject, and the final emission decides success; after that the message's file info is
 * written back through InternalMessageInteractor and the map entry is removed, so a present key
 * means a running transfer. startObserveForNewFiles feeds pending messages into startUpload.
 */
package ru.mivitra.feature.chat.domain.file

import android.app.Application
import android.media.MediaScannerConnection
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import org.koin.standalone.KoinComponent
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.toPlibMessageFileType
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import timber.log.Timber

class DefaultFileInteractor(
        private val fileManager: FileManager,
        private val internalMessageInteractor: InternalMessageInteractor,
        private val saveToGalleryInteractor: SaveToGalleryInteractor
) : FileInteractor, KoinComponent {

    /**
     * Running uploads by smscMessageId; newUpload adds the entry and the end of the upload removes
     * it, so isUploading and startUpload treat a present key as an upload in progress.
     */
    private val uploads = ConcurrentHashMap<Long, BehaviorSubject<Int>>()
    /**
     * Full-file downloads, keyed like uploads; bot downloads share this map under the message's
     * smscMessageId, so a bot attachment and the message's own file cannot run at once for one
     * message.
     */
    private val downloads = ConcurrentHashMap<Long, BehaviorSubject<Int>>()
    /**
     * Thumbnail downloads are kept apart from full downloads, so a preview and the full file of
     * one message can run at the same time.
     */
    private val previewDownloads = ConcurrentHashMap<Long, BehaviorSubject<Int>>()

    override fun getBackendFilename(message: Message): Maybe<TorronorFile> {
        // Both ids are required; if either is null the result is an empty Maybe, not an error.
        val (smscId, fileId) = pairIfNotNulls(message.smscMessageId, message.fileId)
            ?: return Maybe.empty()
        return fileManager.getMessageFileInfo(smscId, fileId).toMaybe()
    }

    /**
     * Uses the same lock that the download start methods hold while they check and insert.
     */
    override fun isDownloading(smscMessageId: Long): Boolean = synchronized(downloads) {
        downloads.containsKey(smscMessageId)
    }

    override fun isPreviewDownloading(smscMessageId: Long): Boolean = synchronized(previewDownloads) {
        previewDownloads.containsKey(smscMessageId)
    }

    override fun isUploading(smscMessageId: Long): Boolean = synchronized(uploads) {
        uploads.containsKey(smscMessageId)
    }

    override fun startBotDownload(message: Message, botAttachment: BotAttachment): Observable<Int> {
        val smscMessageId = message.smscMessageId ?:
            return Observable.error(IllegalStateException("smscMessageId=null"))

        // The attachment hash is read as a base-16 number, so "1f" gives 31; a non-hex string, or
        // a value above Long.MAX_VALUE such as "ffffffffffffffff", throws NumberFormatException
        // and ends as an error stream.
        val fileId = try {
            botAttachment.hash.toLong(16)
        } catch (e: NumberFormatException) {
            null
        } ?: return Observable.error(IllegalStateException("fileId=null"))

        // Bot files always download as BINARY and are treated as incoming, whatever the message
        // itself says.
        val fileType = MessageFileType.BINARY

        return synchronized(downloads) {
            // The map entry uses the message's smscMessageId, but the file is fetched under the
            // attachment's smId, which is passed as botFileSmscMessageId.
            downloads[smscMessageId] ?:
                newDownload(
                    smscMessageId,
                    fileId,
                    fileType,
                    isIncomingMessage = true,
                    botFileSmscMessageId = botAttachment.smId
                )
        }
    }

    override fun startDownload(message: Message): Observable<Int> {
        // A missing required field gives an error stream instead of a throw, so callers see the
        // failure through onError.
        val smscMessageId = message.smscMessageId ?:
            return Observable.error(IllegalStateException("smscMessageId=null"))
        val fileId = message.fileId ?:
            return Observable.error(IllegalStateException("fileId=null"))
        val fileType = message.fileType ?:
            return Observable.error(IllegalStateException("fileType=null"))
        val isIncomingMessage = message.isIncoming ?:
            return Observable.error(IllegalStateException("isIncoming=null"))
        // Checking and inserting under one lock stops two callers from starting the same download;
        // the second caller gets the first one's subject.
        return synchronized(downloads) {
            downloads[smscMessageId] ?: newDownload(smscMessageId, fileId, fileType, isIncomingMessage)
        }
    }

    override fun startDownloadPreview(message: Message): Observable<Int> {
        val smscMessageId = message.smscMessageId ?:
            return Observable.error(IllegalStateException("smscMessageId=null"))
        val fileId = message.fileId ?:
            return Observable.error(IllegalStateException("fileId=null"))
        val fileType = message.fileType ?:
            return Observable.error(IllegalStateException("fileType=null"))
        val isIncomingMessage = message.isIncoming ?:
            return Observable.error(IllegalStateException("isIncoming=null"))
        return synchronized(previewDownloads) {
            previewDownloads[smscMessageId] ?: newDownloadPreview(smscMessageId, fileId, fileType, isIncomingMessage)
        }
    }

    override fun startUpload(message: Message): Observable<Int> {
        val smscMessageId = message.smscMessageId ?:
            return Observable.error(IllegalStateException("smscMessageId=null"))
        val fileId = message.fileId ?:
            return Observable.error(IllegalStateException("fileId=null"))
        val fileType = message.fileType ?:
            return Observable.error(IllegalStateException("fileType=null"))
        val fileLocalPath = message.fileLocalPath ?:
            return Observable.error(IllegalStateException("fileLocalPath=null"))
        // The file must exist on disk before anything is registered; when FileUtils returns null,
        // no upload entry is created.
        val fileToUpload = FileUtils.getFileIfExistsOrNull(fileLocalPath) ?:
            return Observable.error(IllegalStateException("fileToUpload=null"))

        return synchronized(uploads) {
            // Reuse lets a repeated call, for example from startObserveForNewFiles, attach to the
            // running upload instead of sending the file twice.
            uploads[smscMessageId]
                ?: newUpload(smscMessageId, fileId, fileType, fileToUpload, message.fileName)
        }
    }

    /**
     * Callers hold the downloads lock. The transfer starts here at once, whether or not the
     * returned stream is ever subscribed.
     */
    private fun newDownload(
            smscMessageId: Long,
            fileId: Long,
            fileType: MessageFileType,
            isIncomingMessage: Boolean,
            botFileSmscMessageId: Long? = null
    ): Observable<Int> {
        // The default 0 gives each new subscriber an immediate progress value, and after that the
        // latest one.
        val downloadSubject = BehaviorSubject.createDefault(0)
        downloads[smscMessageId] = downloadSubject

        // First refreshes the stored name, size and path from the server info; onErrorComplete
        // means a failure there is ignored and the file fetch still runs.
        val downloadFileObservable = fileManager.getMessageFileInfo(smscMessageId, fileId)
                .flatMapCompletable { receivedFile ->
                    Timber.tag("CHAT/FILES").d("torronorFile=$receivedFile")
                    internalMessageInteractor.updateMessageFileInfo(
                            smscMessageId,
                            receivedFile.filenameByUser,
                            receivedFile.remoteSize.toLong(),
                            receivedFile.path
                    ).ignoreElement()
                }
                .onErrorComplete()
                .andThen(
                    fileManager.getMessageFile(
                        botFileSmscMessageId ?: smscMessageId,
                        fileId,
                        fileType.toPlibMessageFileType(),
                        !isIncomingMessage,
                        false
                    )
                )
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Every progress value is passed on. lastOrError then keeps only the final
                    // emission, and a source that completes with none fails with
                    // NoSuchElementException.
                    downloadSubject.onNext(it.progress)
                }
                .lastOrError()
                .subscribeBy(
                        onError = { t ->
                            forwardError(downloadSubject, t)
                            downloads.remove(smscMessageId)
                        },
                        onSuccess = { downloadedFile ->
                            downloads.remove(smscMessageId)
                            val downloadFileIsReady = downloadedFile.ready
                            if (!downloadFileIsReady) {
                                // The entry was already removed above, so a not-ready result ends
                                // this transfer, and a later startDownload begins a new one.
                                forwardError(downloadSubject, IllegalStateException("downloadFileIsReady=false"))
                                return@subscribeBy
                            }
                            val downloadedFileLocalPath = downloadedFile.originalPath
                            val file = FileUtils.getFileIfExistsOrNull(downloadedFileLocalPath)
                            if (file == null) {
                                // The ready flag alone is not enough: the original file must also
                                // exist locally before the message is pointed at it.
                                forwardError(downloadSubject, IllegalStateException("downloadedFile=null"))
                                return@subscribeBy
                            }
                            internalMessageInteractor.updateMessageFileInfo(
                                    smscMessageId,
                                    file.path,
                                    file.path
                            )
                                .subscribe()
                            checkSaveToGallery(file.path)
                            downloadSubject.onComplete()
                        })
        // We can dispose download observable instance from the outside
        // and in that case we want to stop tge download
        val weakDownloadFileObservable = WeakReference(downloadFileObservable)
        // Later callers get the bare subject from the map, which lacks this hook, so only
        // disposing the stream returned here cancels the work.
        return downloadSubject
                .doOnDispose {
                    // If the weak reference no longer resolves, nothing is disposed, but the entry
                    // is still removed.
                    weakDownloadFileObservable.get()?.dispose()
                    downloads.remove(smscMessageId)
                    // After a normal completion the subject is left alone. Otherwise subscribers
                    // receive an error instead of waiting on a stream that will emit nothing more.
                    if (!downloadSubject.hasComplete()) {
                        forwardError(downloadSubject, IllegalStateException("download disposed"))
                    }
                }
    }

    /**
     * The setting is read through callbacks; a failure to read it is ignored, and the file is then
     * simply not scanned.
     */
    private fun checkSaveToGallery(fileName: String) {
        saveToGalleryInteractor.getSaveToGalleryMode(
            { isSaveToGallery ->
                if (isSaveToGallery) { putToMediaStore(fileName) }
            },
            { }
        )
    }

    private fun putToMediaStore(fileName: String) {
        val applicationContext = getKoin().get<Application>().applicationContext

        // With null MIME types the scanner infers the type from the file extension; the callback
        // only logs the resulting path and content URI.
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf(fileName),
            null
        ) { path, uri ->
            Timber.d("file is scanned path = $path, uri = $uri")
        }
    }

    /**
     * Same pattern as newDownload, but the last getMessageFile argument is true, no server info is
     * fetched first, and success depends on thumbnailPath.
     */
    private fun newDownloadPreview(
            smscMessageId: Long,
            fileId: Long,
            fileType: MessageFileType,
            isIncomingMessage: Boolean
    ): Observable<Int> {
        val downloadSubject = BehaviorSubject.createDefault(0)
        previewDownloads[smscMessageId] = downloadSubject
        val downloadFileObservable = fileManager.getMessageFile(
                smscMessageId,
                fileId,
                fileType.toPlibMessageFileType(),
                !isIncomingMessage,
                true)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    downloadSubject.onNext(it.progress)
                }
                .lastOrError()
                .subscribeBy(
                        onError = { t ->
                            forwardError(downloadSubject, t)
                            previewDownloads.remove(smscMessageId)
                        },
                        onSuccess = { downloadedFile ->
                            previewDownloads.remove(smscMessageId)
                            val downloadFileIsReady = downloadedFile.ready
                            if (!downloadFileIsReady) {
                                forwardError(downloadSubject, IllegalStateException("downloadFileIsReady=false"))
                                return@subscribeBy
                            }
                            val downloadFileLocalPath = downloadedFile.thumbnailPath
                            if (downloadFileLocalPath == null) {
                                // A ready result without a thumbnail path still fails the preview.
                                forwardError(downloadSubject, IllegalStateException("downloadFileLocalPath=null"))
                                return@subscribeBy
                            }
                            internalMessageInteractor.updateMessageFileInfo(
                                smscMessageId,
                                downloadFileLocalPath
                            )
                                .subscribe()
                            downloadSubject.onComplete()
                        })
        // We can dispose download observable instance from the outside
        // and in that case we want to stop tge download
        val weakDownloadFileObservable = WeakReference(downloadFileObservable)
        // As with full downloads, only this first returned stream carries the cancel hook.
        return downloadSubject
                .doOnDispose {
                    weakDownloadFileObservable.get()?.dispose()
                    previewDownloads.remove(smscMessageId)
                    if (!downloadSubject.hasComplete()) {
                        forwardError(downloadSubject, IllegalStateException("preview download disposed"))
                    }
                }
    }

    /**
     * Unlike the downloads, the subject has no default value and the returned stream has no
     * dispose hook. Subscribers see nothing until the first progress report, and unsubscribing
     * does not stop the upload.
     */
    private fun newUpload(
            smscMessageId: Long,
            fileId: Long,
            fileType: MessageFileType,
            fileToUpload: File,
            localFileName: String?
    ): Observable<Int> {
        val uploadSubject = BehaviorSubject.create<Int>()
        uploads[smscMessageId] = uploadSubject
        // The send is subscribed at once on the io scheduler, and its Disposable is not kept.
        fileManager.sendMessageFile(
                smscMessageId,
                fileId,
                fileToUpload,
                fileType.toPlibMessageFileType(),
                localFileName)
                .subscribeOn(Schedulers.io())
                .doOnNext { uploadSubject.onNext(it.progress) }
                .lastOrError()
                .subscribeBy(
                        onError = { t ->
                            forwardError(uploadSubject, t)
                            uploads.remove(smscMessageId)
                        },
                        onSuccess = { uploadedFile ->
                            uploads.remove(smscMessageId)
                            Timber.tag("CHAT/FILE").d("newUpload: onSuccess: $uploadedFile")
                            Single.zip(
                                    internalMessageInteractor.setMessageFileUploadStatus(
                                            smscMessageId,
                                            MessageFileUploadStatus.UPLOADED),
                                    internalMessageInteractor.updateMessageFileInfo(
                                            smscMessageId,
                                            uploadedFile.path,
                                            uploadedFile.path),
                                    BiFunction<Int, Int, Unit> { _, _ -> }
                            )
                                    .subscribeBy(
                                            onError = { t ->
                                                Timber.tag("CHAT/FILE").e(t, "newUpload")
                                            })

                            uploadSubject.onComplete()
                        })

        // Completion is signalled before the UPLOADED status and the server path are stored,
        // because the zip that writes them runs on its own and only logs its errors.
        return uploadSubject
    }

    override fun startObserveForNewFiles() {
        // The subscription is not kept, so it cannot be disposed from here; each emitted list is
        // walked, and every message goes through startUpload.
        internalMessageInteractor.getMessagesWithFilesToUpload()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { t -> Timber.e(t) },
                onNext = {
                    it.forEach { 
                        // A message already uploading returns the existing subject, so re-emitted
                        // lists do not start duplicate sends; per-message failures, such as a
                        // missing local file, are only logged.
                        startUpload(it)
                            .subscribeBy(onError = { t -> Timber.e(t) })
                    }
                }
            )
    }

    /**
     * A BehaviorSubject accepts only one terminal error, and a second onError would go to RxJava's
     * global error handler, so any later error is logged together with the first instead.
     */
    private fun <T> forwardError(behaviorSubject: BehaviorSubject<T>, throwable: Throwable) {
        if (behaviorSubject.hasThrowable()) {
            Timber.e("Can't forward an error, behaviorSubject already has a throwable. Forwarded error=%s, existing error=%s",
                    throwable.toString(),
                    behaviorSubject.throwable.toString())
        }
        else {
            behaviorSubject.onError(throwable)
        }
    }

    /**
     * Returns a Pair only when both values are present, so callers can destructure after a single
     * null check; (5, null) gives null.
     */
    private fun <A: Any, B: Any> pairIfNotNulls(a: A?, b: B?) =
            if (a != null && b != null) Pair(a, b) else null
}
