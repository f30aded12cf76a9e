/*
 * Drives a chat image viewer screen. It loads the chat's image message ids and one message at a
 * time (current, next or previous), looks up the sender's name, and publishes one
 * MultiItemViewerState through LiveData. For each loaded message, checkDownloadFile picks an
 * upload, download, missing, error or exists state and starts the matching transfer through
 * FileInteractor. At most one download, one upload and one preview subscription are held, and each
 * new one replaces the one before it. When a transfer completes, processAction runs with
 * GetImageMessage, so the message is reloaded and its state is picked again.
 */
package ru.mivitra.feature.chat.chat.viewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

import ru.mivitra.component.domain.interactor.networking.NetworkTypeInteractor
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.messages.view.FileState
import ru.mivitra.feature.chat.domain.file.FileInteractor
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.MessageInfoInteractor

import timber.log.Timber

/**
 * A null messageIndex means no message is loaded at start, since getImageMessage ignores null;
 * chatId and messageIndex are used only by init.
 */
class MultiItemViewerViewModel(
    val messageInfoInteractor: MessageInfoInteractor,
    val messageInteractor: InternalMessageInteractor,
    val fileInteractor: FileInteractor,
    val networkTypeInteractor: NetworkTypeInteractor,
    val chatId: Long,
    val messageIndex: Long?
) : ViewModel(), MultiItemViewerProcessor {

    /**
     * Holds the single screen state. It is null until the value posted by initState is applied,
     * and every handler that reads state.value skips its work while it is null.
     */
    val state = MutableLiveData<MultiItemViewerState>()
    /**
     * Collects the index-list and message-load subscriptions; each load adds one and none is
     * removed before onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Each lock guards the matching disposable field below; the onSubscribe callbacks and the
     * dispose helpers take it before replacing or clearing that field.
     */
    val fileDownloadingDisposableLock = Any()
    val fileUploadingDisposableLock = Any()
    val filePreviewDownloadingDisposableLock = Any()
    /**
     * The current download subscription, replaced in onSubscribe of each new download, so starting
     * a download for any message disposes the one before it.
     */
    var fileDownloadingDisposable: Disposable? = null
    var filePreviewDownloadingDisposable: Disposable? = null
    var fileUploadingDisposable: Disposable? = null
    /**
     * Message ids of the chat's image messages; a message's position in this list becomes the
     * state's index, and the list size becomes count. It stays empty until the load started in
     * init succeeds.
     */
    var imageMessageIndexList: List<Long> = emptyList()

    /**
     * initState posts asynchronously, so the two loads below start before the initial state is in
     * place.
     */
    init {
        initState()
        processAction(MultiItemViewerAction.GetImageMessageIndexList(chatId))
        processAction(MultiItemViewerAction.GetImageMessage(chatId, messageIndex))
    }

    /**
     * DownloadFile and UploadFile take the user name and message from the current state and do
     * nothing while the state is null; the transfer helpers also return early when either value is
     * null.
     */
    override fun processAction(action: MultiItemViewerAction) {
        when (action) {
            is MultiItemViewerAction.GetImageMessage -> {
                getImageMessage(action.chatId, action.messageIndex)
            }
            is MultiItemViewerAction.GetImageMessageNext -> {
                getImageMessageNext(action.chatId, action.messageIndex)
            }
            is MultiItemViewerAction.GetImageMessagePrev -> {
                getImageMessagePrev(action.chatId, action.messageIndex)
            }
            is MultiItemViewerAction.GetImageMessageIndexList -> {
                getImageMessageIndexList(action.chatId)
            }
            is MultiItemViewerAction.DownloadFile -> {
                state.value?.let { state ->
                    downloadFile(state, state.userName, state.message)
                }
            }
            is MultiItemViewerAction.UploadFile -> {
                state.value?.let { state ->
                    uploadFile(state, state.userName, state.message)
                }
            }
            else -> {
                // Any action type not handled above fails with NotImplementedError on the caller's
                // thread.
                throw NotImplementedError("An action is not implemented: $action")
            }
        }
    }

    override fun onCleared() {
        // Disposes what was added to disposables, which covers the index-list and message loads,
        // and the stored download, upload and preview subscriptions.
        disposables.dispose()
        // The download, upload and preview subscriptions are kept in their own fields rather than
        // in disposables, so each is disposed through its own helper, which also clears the field.
        disposeFileDownloading()
        disposeFileUploading()
        disposeFilePreviewDownloading()
        super.onCleared()
    }

    /**
     * Called inside flatMap before observeOn, so it runs on the thread the message Single emits
     * on, not on the main thread.
     */
    private fun getName(msisdn: String): String {
        return messageInfoInteractor.loadNameBy(msisdn)
    }

    /**
     * On success it also corrects index and count for a message already shown, because that
     * message may have been published before the list arrived; errors are only logged.
     */
    private fun getImageMessageIndexList(chatId: Long) {
        messageInteractor.getImageMessageIndexList(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { imageMessageIndexList ->
                    this.imageMessageIndexList = imageMessageIndexList
                    state.value?.let { chatState ->
                        chatState.message?.let { message ->
                            updateState(chatState.copy(index = getOrderIndex(message), count = getCount()))
                        }
                    }
                },
                onError = {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * A null messageIndex does nothing. Next and Prev below follow the same path with a different
     * interactor call, and all three end in checkDownloadFile with the state that is current when
     * the result is delivered.
     */
    private fun getImageMessage(chatId: Long, messageIndex: Long?) {
        if (messageIndex != null) {
            //получить сообщение
            messageInteractor.getImageMessage(
                chatId = chatId,
                messageId = messageIndex
            )
                .flatMap { message ->
                    Single.just(getName(message.senderUserMsisdn) to message)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (name, message) ->
                        state.value?.let { state ->
                            checkDownloadFile(state, name, message)
                        }
                    },
                    onError = {
                        Timber.e(it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Same pipeline as getImageMessage, differing only in the interactor call; errors are logged
     * and leave the state unchanged.
     */
    private fun getImageMessageNext(chatId: Long, messageIndex: Long?) {
        if (messageIndex != null) {
            //получить сообщение
            messageInteractor.getImageMessageNext(
                chatId = chatId,
                messageId = messageIndex
            )
                .flatMap { message ->
                    Single.just(getName(message.senderUserMsisdn) to message)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (name, message) ->
                        state.value?.let { state ->
                            checkDownloadFile(state, name, message)
                        }
                    },
                    onError = {
                        Timber.e(it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Same pipeline as getImageMessage with getImageMessagePrev as the source; errors are only
     * logged.
     */
    private fun getImageMessagePrev(chatId: Long, messageIndex: Long?) {
        if (messageIndex != null) {
            //получить сообщение
            messageInteractor.getImageMessagePrev(
                chatId = chatId,
                messageId = messageIndex
            )
                .flatMap { message ->
                    Single.just(getName(message.senderUserMsisdn) to message)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (name, message) ->
                        state.value?.let { state ->
                            checkDownloadFile(state, name, message)
                        }
                    },
                    onError = {
                        Timber.e(it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Picks one file state for the message. The preview is requested first, whatever branch
     * follows. An unfinished upload is checked before an unfinished download, and both before the
     * local path. With no local path, isMediaTransferAllowed().blockingGet() waits for its answer
     * on the calling thread and then either starts the download or shows NOT_EXIST. If the current
     * state is already UPLOADING_ERROR for the same message, nothing is published, so that error
     * stays on screen.
     */
    private fun checkDownloadFile(chatState: MultiItemViewerState, name: String, message: Message) {
        //загрузка или показ превью
        downloadAndShowPreview(message)
        // isFileUploading and isFileDownloading both return false when smscMessageId is null, so
        // such a message falls through to the local-path checks. Re-entering an upload or download
        // replaces this view model's stored subscription for it.
        if (isFileUploading(message)) {
            //отправка файла не завершена

            //показать состояние
            setFileUploadingState(chatState, name, message)

            //отображаем файл, и ведем процесс загрузки
            uploadFile(chatState, name, message)

        } else if (isFileDownloading(message)) {
            //загрузка файла не завершена

            //показать состояние
            setFileDownloadingState(chatState, name, message)

            //продолжаем загрузку
            downloadFile(chatState, name, message)

        } else if (message.fileLocalPath.isNullOrBlank()) {
            //файл не существует переданному сообщению

            if (networkTypeInteractor.isMediaTransferAllowed().blockingGet()) {
                //разрешена загрузка файла

                //загружаем файл
                downloadFile(chatState, name, message)
            } else {
                //запрещена загрузка файла

                setFileNotExistState(chatState, name, message)
            }
        } else if (isFileUploadingError(chatState) && chatState.message?.messageIndex == message.messageIndex) {
            //отправка файла завершена с ошибкой
        } else {
            //показать файл из сообщения
            setFileExistsState(chatState, name, message)
        }
    }

    /**
     * indexOf returns -1 when the id is not in the list, which is also the result for every
     * message while the list is still empty. Example: list [10, 20, 30] with messageIndex 20 gives
     * 1, and messageIndex 40 gives -1.
     */
    private fun getOrderIndex(message: Message): Int {
        return imageMessageIndexList.indexOf(message.messageIndex)
    }

    /**
     * Returns 0 until the index list has loaded.
     */
    private fun getCount() =
        imageMessageIndexList.size

    /**
     * Like every state setter here, it copies the chatState passed in, not state.value, so fields
     * it does not set keep the values of that snapshot, which may be older than the current state.
     */
    private fun setFileExistsState(chatState: MultiItemViewerState, name: String, message: Message) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.EXISTS,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Reads the passed snapshot, which in checkDownloadFile is state.value at the moment the
     * message arrived.
     */
    private fun isFileUploadingError(chatState: MultiItemViewerState): Boolean {
        return chatState.fileState == FileState.UPLOADING_ERROR
    }

    /**
     * Used when the message has no local file and isMediaTransferAllowed returned false; throwable
     * is cleared.
     */
    private fun setFileNotExistState(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.NOT_EXIST,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Starts a preview download only when no preview path is stored and FileInteractor reports
     * none running for this message's smscMessageId.
     */
    private fun downloadAndShowPreview(message: Message) {
        //проверяем, что загрузка превью не идет
        if (message.filePreviewLocalPath.isNullOrBlank() && !isFilePreviewDownloading(message)) {
            //запускаем загрузку превью для сообщения

            downloadFilePreview(
                message = message
            )
        }
    }

    /**
     * A message without smscMessageId counts as not downloading, since there is no id to ask
     * about.
     */
    private fun isFileDownloading(message: Message): Boolean {
        message.smscMessageId?.let { smscMessageId ->
            return fileInteractor.isDownloading(smscMessageId)
        }
        return false
    }

    /**
     * Returns without doing anything if name, message or smscMessageId is null, so the state is
     * left unchanged in those cases.
     */
    private fun downloadFile(
        chatState: MultiItemViewerState,
        name: String?,
        message: Message?
    ) {
        if (name == null || message == null) {
            return
        }
        val smscMessageId = message.smscMessageId ?: return

        // Starts true and is set to false inside the callable on the io thread, while onNext reads
        // it on the main thread. Both onNext branches publish DOWNLOADING.
        var isDownloadingFileErrorFlag = true

        // startDownload is called inside the callable, so subscribeOn(Schedulers.io()) moves that
        // call to the io thread; flatMap then forwards the progress items it returns. Every
        // upstream error is first published by doOnError and then handed to the retryWhen handler.
        // The handler runs on the main thread 3000 ms after the error; each item it emits
        // resubscribes upstream, which runs the callable and startDownload again. If the handler
        // throws, the chain ends in onError instead. Retries do not call onSubscribe again, so the
        // stored disposable stays the same.
        Observable.fromCallable {
            isDownloadingFileErrorFlag = false
            // The result is an Observable of Int progress items, which the flatMap below
            // subscribes to.
            fileInteractor.startDownload(message = message)
        }.flatMap {
            // When the inner Observable completes, the chain completes and reaches onComplete; its
            // errors go to doOnError and then to retryWhen.
            it
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                //обработка ошибки скачивания

                //показать ошибку скачивания
                handleFileDownloadError(
                    chatState = chatState,
                    name = name,
                    message = message,
                    throwable = e
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen {
                //после каждой ошибки показываем ее и повторяем скачивание
                it.delay(3000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map { throwable ->
                    //обработка ошибки скачивания
                    retryDownloadFileOrThrowError(
                        chatState = chatState,
                        name = name,
                        message = message,
                        throwable = throwable
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                // Logs only when the outer subscription is disposed, as disposeFileDownloading and
                // onCleared do; completion or an error alone does not trigger it.
                Timber.d("downloadFile(): onDispose(): smscMessageId=%d", smscMessageId)
            }
            .subscribe(object : Observer<Int> {
                // Called synchronously on the subscribing thread before any item arrives, so
                // DOWNLOADING is shown at once.
                override fun onSubscribe(d: Disposable) {
                    // Java monitors are reentrant, so the synchronized block inside
                    // disposeFileDownloading takes the same lock again without blocking.
                    synchronized(fileDownloadingDisposableLock) {
                        //очищаем старый subscribe
                        disposeFileDownloading()
                        //запоминаем текущий subscribe
                        fileDownloadingDisposable = d
                    }
                    Timber.d(
                        "downloadFile(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId,
                        d
                    )
                    //показать загрузку вместо стрелки загрузки
                    onFileDownloadStart(
                        chatState = chatState,
                        name = name,
                        message = message
                    )
                }

                // Each progress item republishes DOWNLOADING from the captured chatState; the Int
                // value itself is not used.
                override fun onNext(t: Int) {
                    if (isDownloadingFileErrorFlag) {
                        //обрабатываем завершение процесса скачивания файла ошибкой
                        setFileDownloadingState(
                            chatState = chatState,
                            name = name,
                            message = message
                        )
                    } else {
                        //процесс скачивания идет
                        onFileDownloadProgress(
                            chatState = chatState,
                            name = name,
                            message = message
                        )
                    }
                }

                // Only logs; the state keeps the DOWNLOADING_ERROR that doOnError and the retry
                // handler published.
                override fun onError(e: Throwable) {
                    Timber.d("downloadFile(): onError(): e=%s", e.toString())
                }

                // onFileDownloadEnd reloads this message, so checkDownloadFile picks the next
                // state from the reloaded fields.
                override fun onComplete() {
                    Timber.d("downloadFile(): onComplete(): smscMessageId=%d", smscMessageId)
                    //обработка завершения скачивания файла

                    onFileDownloadEnd(message = message)
                }
            })
    }

    /**
     * Does nothing to a null or already disposed subscription and always clears the field; it is
     * called by onCleared and before each new download is stored.
     */
    private fun disposeFileDownloading() {
        synchronized(fileDownloadingDisposableLock) {
            //очищаем старый subscribe
            fileDownloadingDisposable?.takeIf {
                !it.isDisposed
            }?.dispose()
            fileDownloadingDisposable = null
        }
    }

    /**
     * chatId and messageIndex come from the finished message, not from the constructor, so a
     * message reached through Next or Prev is the one reloaded.
     */
    private fun onFileDownloadEnd(
        message: Message
    ) {
        //показать сообщение

        processAction(
            action = MultiItemViewerAction.GetImageMessage(
                chatId = message.chatId,
                messageIndex = message.messageIndex
            )
        )
    }

    /**
     * Called from doOnError for every upstream error, before the retry delay starts.
     */
    private fun handleFileDownloadError(
        chatState: MultiItemViewerState,
        name: String,
        message: Message,
        throwable: Throwable
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.DOWNLOADING_ERROR,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = throwable
            )
        )
    }

    /**
     * Runs in the retryWhen handler 3000 ms after each error and returns Unit, which is the item
     * that triggers the resubscribe. Example: an error at 0 ms shows DOWNLOADING_ERROR at once,
     * the same state again at 3000 ms, and then startDownload runs again; since onSubscribe is not
     * called on a retry, the error stays shown until the next progress item publishes DOWNLOADING.
     */
    private fun retryDownloadFileOrThrowError(
        chatState: MultiItemViewerState,
        name: String,
        message: Message,
        throwable: Throwable
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.DOWNLOADING_ERROR,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = throwable
            )
        )
    }

    /**
     * Called from onSubscribe, so DOWNLOADING is shown before any progress arrives.
     */
    private fun onFileDownloadStart(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.DOWNLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Publishes the same fields as onFileDownloadStart and onFileDownloadProgress;
     * checkDownloadFile uses it for a download FileInteractor reports as running.
     */
    private fun setFileDownloadingState(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.DOWNLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Called for each progress item of the download.
     */
    private fun onFileDownloadProgress(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.DOWNLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Used by checkDownloadFile when FileInteractor reports an upload running for the message.
     */
    private fun setFileUploadingState(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                message = message,
                userName = name,
                fileState = FileState.UPLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = null
            )
        )
    }

    /**
     * Unlike downloadFile, startUpload is called here directly on the calling thread; subscribeOn
     * moves only the subscription of the returned Observable to the io scheduler. There is no
     * retry, so an error ends the chain in onError.
     */
    private fun uploadFile(
        chatState: MultiItemViewerState,
        name: String?,
        message: Message?
    ) {
        if (name == null || message == null) {
            return
        }

        //получаем id файла
        val smscMessageId = message.smscMessageId ?: return

        //стартуем отправку файла
        fileInteractor.startUpload(
            message = message
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                Timber.d("uploadFile(): onDispose(): smscMessageId=%d", smscMessageId)
            }
            .subscribe(object : Observer<Int> {
                // Disposes the previous upload subscription under the lock before storing this
                // one, so at most one upload subscription is held.
                override fun onSubscribe(d: Disposable) {
                    synchronized(fileUploadingDisposableLock) {
                        //очищаем старый subscribe
                        disposeFileUploading()
                        //запоминаем текущий subscribe
                        fileUploadingDisposable = d
                    }
                    Timber.d(
                        "uploadFile(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId,
                        d
                    )

                    //показать загрузку вместо стрелки загрузки
                    onFileUploadStart(
                        chatState = chatState,
                        name = name,
                        message = message
                    )
                }

                // Progress values are ignored; each item republishes UPLOADING.
                override fun onNext(t: Int) {
                    //обрабатываем загрузку файла
                    onFileUploadProgress(
                        chatState = chatState,
                        name = name,
                        message = message
                    )
                }

                // Publishes UPLOADING_ERROR. Once no transfer is running and the message has a
                // local path, checkDownloadFile leaves this error in place for the same message.
                override fun onError(e: Throwable) {
                    Timber.d("uploadFile(): onError(): e=%s", e.toString())

                    //обрабатываем ошибку отправки
                    onFileUploadError(
                        chatState = chatState,
                        name = name,
                        message = message,
                        throwable = e
                    )
                }

                // Reloads the message so its state is picked again from the stored fields.
                override fun onComplete() {
                    Timber.d("uploadFile(): onComplete(): smscMessageId=%d", smscMessageId)

                    //обработка завершения отправки файла
                    onUploadFileEnd(message)
                }
            })
    }

    /**
     * Same reload as onFileDownloadEnd and onDownloadFilePreviewEnd.
     */
    private fun onUploadFileEnd(
        message: Message
    ) {
        processAction(
            action = MultiItemViewerAction.GetImageMessage(
                chatId = message.chatId,
                messageIndex = message.messageIndex
            )
        )
    }

    /**
     * Same pattern as disposeFileDownloading, applied to the upload subscription.
     */
    private fun disposeFileUploading() {
        synchronized(fileUploadingDisposableLock) {
            //останавливаем загрузку
            fileUploadingDisposable?.takeIf {
                !it.isDisposed
            }?.dispose()
            fileUploadingDisposable = null
        }
    }

    /**
     * Called from onSubscribe in uploadFile, before any progress arrives.
     */
    private fun onFileUploadStart(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                fileState = FileState.UPLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                message = message,
                userName = name,
                throwable = null
            )
        )
    }

    private fun onFileUploadProgress(
        chatState: MultiItemViewerState,
        name: String,
        message: Message
    ) {
        updateState(
            newState = chatState.copy(
                fileState = FileState.UPLOADING,
                index = getOrderIndex(message),
                count = getCount(),
                message = message,
                userName = name,
                throwable = null
            )
        )
    }

    /**
     * Stores the throwable in the state together with UPLOADING_ERROR; unlike a download error, no
     * retry follows.
     */
    private fun onFileUploadError(
        chatState: MultiItemViewerState,
        name: String,
        message: Message,
        throwable: Throwable
    ) {
        updateState(
            newState = chatState.copy(
                fileState = FileState.UPLOADING_ERROR,
                index = getOrderIndex(message),
                count = getCount(),
                throwable = throwable,
                message = message,
                userName = name
            )
        )
    }

    /**
     * A message without smscMessageId counts as having no preview download running.
     */
    private fun isFilePreviewDownloading(message: Message): Boolean {
        message.smscMessageId?.let { smscMessageId ->
            return fileInteractor.isPreviewDownloading(smscMessageId)
        }
        return false
    }

    /**
     * A preview download changes no state while it runs; only its completion leads to a reload.
     */
    private fun downloadFilePreview(message: Message) {
        val smscMessageId = message.smscMessageId ?: return

        //запускаем загрузку превью
        fileInteractor.startDownloadPreview(
            message = message
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                Timber.d("downloadFilePreview(): onDispose(): smscMessageId=%d", smscMessageId)
            }
            .subscribe(object : Observer<Int> {
                // Disposes the previous preview subscription under the lock before storing this
                // one, so only one preview download is held at a time.
                override fun onSubscribe(d: Disposable) {
                    synchronized(filePreviewDownloadingDisposableLock) {
                        //очищаем старый subscribe
                        disposeFilePreviewDownloading()
                        //запоминаем текущий subscribe
                        filePreviewDownloadingDisposable = d
                    }
                    Timber.d(
                        "downloadFilePreview(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId,
                        d
                    )
                }

                override fun onNext(t: Int) {
                    //в данном случае требуется только дождаться завершения загрузки
                }

                // An error only logs; the message is not reloaded, and the preview stays missing
                // until checkDownloadFile runs for it again.
                override fun onError(e: Throwable) {
                    Timber.d("downloadFilePreview(): onError(): e=%s", e.toString())
                }

                override fun onComplete() {
                    Timber.d("downloadFilePreview(): onComplete(): smscMessageId=%d", smscMessageId)
                    // The reload calls downloadAndShowPreview again, which starts another preview
                    // download only if the reloaded message still has no preview path.
                    onDownloadFilePreviewEnd(
                        message = message
                    )
                }
            })
    }

    private fun onDownloadFilePreviewEnd(
        message: Message
    ) {
        processAction(
            action = MultiItemViewerAction.GetImageMessage(
                chatId = message.chatId,
                messageIndex = message.messageIndex
            )
        )
    }

    /**
     * Same pattern as disposeFileDownloading, applied to the preview subscription.
     */
    private fun disposeFilePreviewDownloading() {
        synchronized(filePreviewDownloadingDisposableLock) {
            //очищаем старый subscribe
            filePreviewDownloadingDisposable?.takeIf {
                !it.isDisposed
            }?.dispose()
            filePreviewDownloadingDisposable = null
        }
    }

    //проверка состояния загрузки файла
    private fun isFileUploading(message: Message): Boolean {
        // A message without smscMessageId counts as not uploading.
        message.smscMessageId?.let { smscMessageId ->
            return fileInteractor.isUploading(smscMessageId)
        }
        return false
    }

    private fun updateState(
        newState: MultiItemViewerState
    ) {
        // The check compares references, not equals; every caller passes a new copy(), so each
        // call publishes. Setting value requires the main thread, which the observeOn calls and
        // main-thread onSubscribe callbacks provide.
        if (newState !== state.value) state.value = newState
    }

    private fun initState() {
        // postValue applies the value later on the main thread, so state.value is still null right
        // after init returns unless that has already happened.
        state.postValue(
            MultiItemViewerState()
        )
    }
}
