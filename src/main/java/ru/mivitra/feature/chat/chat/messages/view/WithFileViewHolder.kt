/*
 * Base view holder for chat messages that carry a file. It tracks whether the file is present,
 * downloading, uploading or failed, and from that drives a status icon, a size or progress text
 * and an optional preview image. On bind, renderState reads the message's upload status and the
 * file interactor's in-flight flags, then either records a state or resubscribes to a running
 * transfer. The download, preview and upload Rx chains report start, progress and errors through
 * overridable on... hooks, and errors lead back into renderState. Each chain keeps its own
 * Disposable under its own lock, and clear releases all of them together with the icon, text and
 * preview before the holder is reused.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.domain.message.getFileSizeInMb
import ru.mivitra.feature.chat.domain.plib.isPlibNetworkError
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.shared.android.utils.setOnClick
import timber.log.Timber

/**
 * The layout must contain icon_iv, because construction fails without it; file_size_tv, preview_iv
 * and msg_container_cv are optional, and the code that uses them does nothing when they are
 * absent.
 */
abstract class WithFileViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MessageViewHolder(settings, parent, view) {

    /**
     * Идентификатор ресурса иконки скачивания
     */
    protected open val downloadIconResId: Int = R.drawable.chat_ic_msg_download_transparent_24dp

    /**
     * Идентификатор ресурса иконки прогресс бара
     */
    protected open val progressBarIconResId: Int = R.drawable.chat_ic_msg_progress_bar_transparent_24dp

    /**
     * Идентификатор ресурса иконки повтора
     */
    protected open val retryIconResId: Int = R.drawable.chat_ic_msg_retry_transparent_24dp

    /**
     * Идентификатор ресурса иконки воспроизведения
     */
    protected open val playIconResId: Int = R.drawable.chat_ic_msg_play_transparent_24dp

    /**
     * Идентификатор ресурса иконки паузы
     */
    protected open val pauseIconResId: Int = R.drawable.chat_ic_msg_pause_primary_dark_24dp

    /**
     * The view's R.id.tag_view_id tag holds the drawable id currently shown, or 0 when the icon is
     * not clickable, and onClick compares that tag with downloadIconResId and retryIconResId to
     * choose an action.
     */
    protected val iconIv: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.icon_iv)
        .apply { setOnClickListener(this@WithFileViewHolder) }

    /**
     * Текстовое поле с размером файла или ошибкой при скачивании/загрузке
     */
    private val fileSizeTv: AppCompatTextView? = view.findViewById(R.id.file_size_tv)

    /**
     * This is null when the layout has no preview_iv, and then setPreview, clearPreview and the
     * preview click and long-click listeners all do nothing.
     */
    private val previewIv: AppCompatImageView? = view.findViewById(R.id.preview_iv)

    /**
     * The loader is created on the first setPreview call and stays null when there is no preview
     * view.
     */
    private val previewLoader: MessageImageLoader? by lazy {
        previewIv?.let {
            MessageImageLoader(
                it,
                settings.glideRequestManager,
                settings.glideRequestOptionsForPreview,
                settings.animDurationInMs
            )
        }
    }

    /**
     * Holds the last state recorded by the set...State hooks and backs the isFile...State queries;
     * it is null after clear until renderState runs again.
     */
    private var fileState: FileState? = null

    /**
     * Ошибка, возникшая при скачивании файла
     */
    protected @Volatile var fileDownloadingThrowable: Throwable? = null

    /**
     * Ошибка, возникшая при загрузке файла на сервер
     */
    protected @Volatile
    /**
     * When non-null, isFileUploadingError is true, which steers renderState and retry clicks
     * towards upload; within this class only clear resets it.
     */
    var fileUploadingThrowable: Throwable? = null

    /**
     * Holds the live download subscription. onSubscribe replaces it under
     * fileDownloadingDisposableLock and disposeFileDownloading nulls it, so a holder keeps at most
     * one download chain.
     */
    protected var fileDownloadingDisposable: Disposable? = null
    protected val fileDownloadingDisposableLock = Any()

    /**
     * The preview and upload subscriptions below follow the same replace-under-lock and
     * dispose-and-null rules as the download one.
     */
    private var filePreviewDownloadingDisposable: Disposable? = null
    private val filePreviewDownloadingDisposableLock = Any()

    private var fileUploadingDisposable: Disposable? = null
    private val fileUploadingDisposableLock = Any()

    /**
     * True если возникла ошибка загрузки [TorronorException.FileIsLoading]; false в ином случае.
     * Используется для того, чтобы при повторном забросе в очередь загрузки -
     * не перетирать размер
     */
    private var isDownloadingFileErrorFlag = false

    /**
     * The listeners are wired once per holder. Clicks on the preview and on the message container
     * go through onClick, and a long press on the preview asks for the context menu.
     */
    init {
        initListeners()
        initMsgContainer()
        initOpenContextMenu()
    }

    override fun onClick(view: View?) {
        // A null view gets no file-specific handling and goes straight to the parent.
        if (null == view) {
            return super.onClick(view)
        }
        when {
            view.id == R.id.avatar_iv -> super.onClick(view)
            // While the selection checkbox is shown, the parent handles the click first and the
            // icon tags can still start a download or retry. Clicks on the preview or container do
            // not open content in this mode.
            itemCheckBox?.visibility == View.VISIBLE -> {
                super.onClick(view)
                val viewIcon = view.getTag(R.id.tag_view_id)
                if (viewIcon is Int) { //нажатие на иконку скачивания или повтора
                    when (viewIcon) {
                        downloadIconResId -> downloadFile(message)
                        // When both errors are recorded, a failed download takes precedence over a
                        // failed upload.
                        retryIconResId -> when {
                            isFileDownloadingError() -> downloadFile(message)
                            isFileUploadingError() -> uploadFile(message)
                        }
                    }
                }
            }
            else -> view.getTag(R.id.tag_view_id).let {
                // Only the icon carries an Int tag. A tag of 0, or a play or pause id, matches
                // neither case, so nothing happens here; views without a tag fall through to the
                // checks below.
                if (it is Int) {
                    when (it) {
                        downloadIconResId -> downloadFile(message)
                        retryIconResId -> when {
                            isFileDownloadingError() -> downloadFile(message)
                            isFileUploadingError() -> uploadFile(message)
                        }
                    }
                } else when {
                    // Tapping the preview or the bubble downloads the file when there is no local
                    // copy, and otherwise asks the chat to open the content.
                    view.id == R.id.preview_iv || view.id == R.id.msg_container_cv -> {
                        if (message.fileLocalPath.isNullOrBlank()) downloadFile(message)
                        else processAction(ChatAction.OpenMessageContent(message))
                    }
                    else -> super.onClick(view)
                }
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // No file menu is offered during multiple-choice mode. The share item is added before the
        // parent's items.
        if (menu == null || isMultipleChoiceModeActive) return
        addMenuItem(menu, R.string.chat_share)
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every non-null item reports true as handled, including items passed to the parent, whose
        // own result is ignored.
        if (item == null) return false
        when (item.itemId) {
            R.string.chat_share ->
                processAction(ChatAction.ShareMessageFile(message))
            else ->
                super.onMenuItemClick(item)
        }
        return true
    }

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // The parent runs first so that the message property already holds the new message when
        // renderState and isFileUploadingError read it.
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        renderState(message)
    }

    /**
     * All three transfer chains are disposed so that a reused holder gets no callbacks meant for
     * the previous message. The state and stored errors are reset so the next renderState starts
     * fresh.
     */
    override fun clear() {
        super.clear()
        fileState = null
        fileUploadingThrowable = null
        fileDownloadingThrowable = null
        disposeFileDownloading()
        disposeFilePreviewDownloading()
        disposeFileUploading()
        clearIconIv()
        clearFileSizeText()
        clearPreview()
    }

    /**
     * Вызывается во время бинда для отображения текущего состояния контейнера с файлом
     */
    protected open fun renderState(message: Message) {
        // The branches are checked in order and the first match wins. For example, a message whose
        // status is UPLOADED is shown as existing even if it has no local path.
        when {
            // An upload that the interactor still reports as running is resubscribed, so its
            // progress keeps showing after rebinding.
            isFileUploading(message) -> {
                setFileUploadingState()
                uploadFile(message)
            }
            // An upload that is still pending is shown as failed with a retry option, and the last
            // known progress is fetched for the text.
            isFileNeedToUpload(message) -> {
                setFileUploadingErrorState()
                requestTransferProgress()
            }
            isFileUploaded(message) -> setFileExistsState()
            isFileDownloading(message) -> {
                setFileDownloadingState()
                downloadFile(message)
            }
            // Without a local file, a recorded download error decides between the error state and
            // the plain downloadable state.
            message.fileLocalPath.isNullOrBlank() -> {
                if (isFileDownloadingError()) {
                    setFileDownloadingErrorState()
                } else {
                    setFileNotExistState()
                }
            }
            // This branch is reached only while a throwable is stored, because the NEED_TO_UPLOAD
            // status is already caught by the second branch.
            isFileUploadingError() -> {
                setFileUploadingErrorState()
            }
            else -> {
                setFileExistsState()
            }
        }
    }

    /**
     * Вызывается из [downloadFile] при старте загрузки файла медиа
     */
    protected open fun onFileDownloadStart() {
        setFileDownloadingState()
    }

    /**
     * Вызывается во время загрузки файла
     *
     * @param progressPercent процент загруженного файла
     */
    protected open fun onFileDownloadProgress(progressPercent: Int) {
        // For example, 42 is shown as "42%".
        setFileSizeText(progressPercent.toString() + "%")
    }

    /**
     * Вызывается в случае ошибки во время загрузки файла медиа
     */
    protected open fun onFileDownloadError(e: Throwable) {
        Timber.e(e)
        // The error is stored before re-rendering, so that when no earlier branch matches,
        // renderState picks DOWNLOADING_ERROR.
        fileDownloadingThrowable = e
        renderState(message)
    }

    /**
     * Вызывается из [uploadFile] при старте загрузки файла на сервер
     */
    protected open fun onFileUploadStart() {
        setFileUploadingState()
    }

    /**
     * Вызывается во время загрузки файла на сервер
     *
     * @param progressPercent процент загруженного файла
     */
    protected open fun onFileUploadProgress(progressPercent: Int) {
        setFileSizeText(progressPercent.toString() + "%")
    }

    /**
     * Вызывается в случае ошибки во время загрузки файла на сервер
     */
    protected open fun onFileUploadError(e: Throwable) {
        Timber.e(e)
        // The error is stored first so that isFileUploadingError is true when renderState runs.
        fileUploadingThrowable = e
        renderState(message)
    }

    protected open fun setFileExistsState() {
        // These base hooks only record fileState. An override that does not call super leaves the
        // isFile...State queries out of date.
        fileState = FileState.EXISTS
    }

    protected open fun setFileNotExistState() {
        fileState = FileState.NOT_EXIST
    }

    protected open fun setFileDownloadingState() {
        fileState = FileState.DOWNLOADING
    }

    protected open fun setFileDownloadingErrorState() {
        fileState = FileState.DOWNLOADING_ERROR
    }

    protected open fun setFileUploadingState() {
        fileState = FileState.UPLOADING
    }

    protected open fun setFileUploadingErrorState() {
        fileState = FileState.UPLOADING_ERROR
    }

    /**
     * Устанавливает текст с размером файла
     */
    protected fun setFileSize() {
        // The text comes from the message's file size formatted by getFileSizeInMb.
        setFileSizeText(message.getFileSizeInMb(context))
    }

    //ставим текст
    protected fun setFileSizeText(text: String) {
        // A hidden size field is made visible before its text is set.
        fileSizeTv?.also { sizeTv ->
            if (sizeTv.visibility != View.VISIBLE) {
                sizeTv.visibility = View.VISIBLE
            }
            sizeTv.text = text
        }
    }

    //предупреждение: файл ещё загружается
    private fun setFileNotDownloadingError() {
        // Shown when the server reports that the file is still loading; handleFileDownloadError
        // uses it before a retry.
        setFileSizeText(resources.getString(R.string.chat_downloading_warning))
    }

    //ошибка при скачивании файла
    protected fun setFileSizeDownloadingError() {
        val text = resources.getString(R.string.chat_downloading_error)
        setFileSizeText(text)
    }

    //ошибка при загрузке файла на сервер
    protected fun setFileSizeUploadingError() {
        val text = resources.getString(R.string.chat_uploading_error)
        setFileSizeText(text)
    }

    //ошибка соединения
    protected fun setFileSizeConnectionError() {
        val text = resources.getString(R.string.chat_connection_error)
        setFileSizeText(text)
    }

    protected fun setIconIvDownloadableState() {
        stopIconIvAnimation()
        setIconIvClickableState(downloadIconResId)
        showIconIv()
    }

    /**
     * The progress icon is spun with the shared rotation and made not clickable, so taps during a
     * transfer match no action in onClick.
     */
    protected fun setIconIvProgressBarState() {
        iconIv.setImageResource(progressBarIconResId)
        startIconIvAnimation()
        setIconIvNotClickableState()
        showIconIv()
    }

    protected fun setIconIvRetryState() {
        stopIconIvAnimation()
        setIconIvClickableState(retryIconResId)
        showIconIv()
    }

    /**
     * @see [setIconIvClickableState]
     */
    protected open fun setIconIvPlayableState() {
        stopIconIvAnimation()
        setIconIvClickableState(playIconResId)
        showIconIv()
    }

    /**
     * @see [setIconIvPlayableState]
     */
    protected fun setIconIvPausableState() {
        stopIconIvAnimation()
        setIconIvClickableState(pauseIconResId)
        showIconIv()
    }

    /**
     * Установит иконку и даст возможность нажимать на нее
     *
     * @param drawableRes идентификатор ресурса иконки, которую нужно установить
     */
    protected fun setIconIvClickableState(@DrawableRes drawableRes: Int) {
        // The tag is set to the drawable id, which is what onClick compares against
        // downloadIconResId and retryIconResId.
        iconIv.setImageResource(drawableRes)
        iconIv.setTag(R.id.tag_view_id, drawableRes)
        iconIv.isClickable = true
    }

    protected fun setIconIvNotClickableState() {
        //надо указывать что не clicable. иначе кнопка может быть нажата, но в тот момент иконки не будет
        iconIv.setTag(R.id.tag_view_id, 0)
        iconIv.isClickable = false
    }

    //очищаем файловое поле
    protected fun clearFileSizeText() {
        // Hides the size field and empties its text.
        fileSizeTv?.also { sizeTv ->
            if (sizeTv.visibility == View.VISIBLE) {
                sizeTv.visibility = View.GONE
            }
            sizeTv.text = ""
        }
    }

    protected open fun showIconIv() {
        if (iconIv.visibility != View.VISIBLE) {
            iconIv.visibility = View.VISIBLE
        }
    }

    /**
     * Спрячет иконку
     */
    protected open fun hideIconIv() {
        if (iconIv.visibility == View.VISIBLE) {
            iconIv.visibility = View.GONE
        }
    }

    protected fun startIconIvAnimation() {
        // A single companion RotateAnimation instance is used by every holder.
        iconIv.startAnimation(ROTATE_ANIM_DEFAULT)
    }

    protected fun stopIconIvAnimation() {
        iconIv.animation = null
    }

    protected fun clearIconIv() {
        // The tag is reset to 0 as well, so a stale download or retry tag cannot fire on the
        // reused view.
        hideIconIv()
        iconIv.setImageDrawable(null)
        stopIconIvAnimation()
        setIconIvNotClickableState()
    }

    protected fun downloadAndShowPreview(message: Message) {
        //если локального превью нет, скачиваем его
        if (message.filePreviewLocalPath.isNullOrBlank()) {
            if (!isFilePreviewDownloading(message)) {
                downloadFilePreview(message)
            }
        } else {
            setPreview()
        }
    }

    /**
     * Устанавливает в текстовое поле ошибку скачивания файла
     * в зависимости от того, сетевая это ошибка или нет
     */
    protected fun determineAndSetFileSizeDownloadingError() {
        // Network failures get the connection message; every other error gets the generic download
        // error.
        if (!fileDownloadingThrowable.isPlibNetworkError()) {
            setFileSizeDownloadingError()
        } else {
            setFileSizeConnectionError()
        }
    }

    /**
     * Устанавливает в текстовое поле ошибку загрузки файла на сервер
     * в зависимости от того, сетевая это ошибка или нет
     */
    protected fun determineAndSetFileSizeUploadingError() {
        if (!fileUploadingThrowable.isPlibNetworkError()) {
            setFileSizeUploadingError()
        } else {
            setFileSizeConnectionError()
        }
    }

    protected fun setPreview() {
        if (previewIv == null) return
        val safePreviewLoader = previewLoader ?: return
        // Copying the property into a local val lets the null checks below hold for it.
        val message = message

        var previewFile = message.filePreviewLocalPath
        val localFile = message.fileLocalPath

        // When there is no separate preview, the full local file is used instead; with neither
        // path available, nothing is loaded.
        if (previewFile.isNullOrBlank()) {
            previewFile = if (!localFile.isNullOrBlank()) localFile else null
        }
        if (previewFile.isNullOrBlank()) return
        // Nothing is shown when the path cannot be turned into a URI.
        val uri = FileUtils.getFileUriAsStringOrNull(previewFile) ?: return

        safePreviewLoader.loadUri(uri)
        // Only an INVISIBLE preview is made visible, so a preview set to GONE elsewhere stays
        // GONE.
        if (previewIv.visibility == View.INVISIBLE) previewIv.visibility = View.VISIBLE
    }

    protected fun clearPreview() {
        previewIv?.apply {
            // clearPreview uses INVISIBLE rather than GONE, so the preview keeps its space in the
            // layout.
            if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
            setImageDrawable(null)
        }
    }

    protected fun isFileExistsState(): Boolean = FileState.EXISTS == fileState

    protected fun isFileNotExistState(): Boolean = FileState.NOT_EXIST == fileState

    protected fun isFileDownloadingState(): Boolean = FileState.DOWNLOADING == fileState

    protected fun isFileDownloadingErrorState(): Boolean =
        FileState.DOWNLOADING_ERROR == fileState

    protected fun isFileUploadingState(): Boolean = FileState.UPLOADING == fileState

    protected fun isFileUploadingErrorState(): Boolean = FileState.UPLOADING_ERROR == fileState

    /**
     * The interactor queries are keyed by smscMessageId, and a message without one counts as not
     * transferring.
     */
    protected fun isFileDownloading(message: Message): Boolean =
        message.smscMessageId?.let { settings.fileInteractor.isDownloading(it) } == true

    protected fun isFilePreviewDownloading(message: Message): Boolean =
        message.smscMessageId?.let { settings.fileInteractor.isPreviewDownloading(it) } == true

    protected fun isFileUploading(message: Message): Boolean =
        message.smscMessageId?.let { settings.fileInteractor.isUploading(it) } == true

    protected fun isFileNeedToUpload(message: Message): Boolean =
        message.fileUploadStatus == MessageFileUploadStatus.NEED_TO_UPLOAD

    protected fun isFileUploaded(message: Message): Boolean =
        message.fileUploadStatus == MessageFileUploadStatus.UPLOADED

    protected fun isFileDownloadingError(): Boolean =
        fileDownloadingThrowable != null

    /**
     * This is also true for a pending upload status even when no throwable has been stored.
     */
    protected fun isFileUploadingError(): Boolean =
        fileUploadingThrowable != null || isFileNeedToUpload(message)

    protected open fun downloadFile(message: Message) {
        // Any previous download chain is dropped first. Without a server id nothing is started,
        // and the old chain is already disposed.
        disposeFileDownloading()

        val smscMessageId = message.smscMessageId ?: return

        // startDownload runs on the io thread inside fromCallable, so every resubscription by
        // retryWhen calls it again and clears the flag first; flatMap then flattens the observable
        // it returns.
        Observable.fromCallable {
            isDownloadingFileErrorFlag = false
            settings.fileInteractor.startDownload(message)
        }
            .flatMap { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { handleFileDownloadError(it) }
            .observeOn(Schedulers.io())
            .retryWhen { errors -> errors.map { retryDownloadFileOrThrowError(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { Timber.d("downloadFile(): onDispose(): smscMessageId=%d", smscMessageId) }
            .subscribe(object : Observer<Int> {
                // While the flag is set after a FileIsLoading error, emissions re-apply the
                // downloading state and do not overwrite the warning text with a percentage.
                override fun onNext(percent: Int) =
                    if (isDownloadingFileErrorFlag) {
                        setFileDownloadingState()
                    } else {
                        onFileDownloadProgress(percent)
                    }

                override fun onComplete() {
                    Timber.d(
                        "downloadFile(): onComplete(): smscMessageId=%d",
                        smscMessageId
                    )
                }

                // onSubscribe is called once for each downloadFile call, even across retries, so
                // onFileDownloadStart runs once for each download.
                override fun onSubscribe(d: Disposable) {
                    synchronized(fileDownloadingDisposableLock) {
                        disposeFileDownloading()
                        fileDownloadingDisposable = d
                    }
                    Timber.d(
                        "downloadFile(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId,
                        d
                    )
                    onFileDownloadStart()
                }

                override fun onError(e: Throwable) {
                    Timber.d("downloadFile(): onError(): e=%s", e.toString())
                }
            })
    }

    /**
     * Обрабатывает ошибку [throwable] [downloadFile]
     */
    protected fun handleFileDownloadError(throwable: Throwable) {
        // FileIsLoading is not treated as a failure. The warning is shown, the downloading state
        // is kept, and the flag is set for onNext.
        if (throwable is TorronorException.FileIsLoading) {
            isDownloadingFileErrorFlag = true
            setFileNotDownloadingError()
            setFileDownloadingState()
        } else {
            onFileDownloadError(throwable)
        }
    }

    /**
     * Повторяет загрузку файла при ошибке [TorronorException.FileIsLoading] или выкидывает
     * другой тип ошибки
     */
    protected fun retryDownloadFileOrThrowError(throwable: Throwable) {
        // This runs on the io scheduler because of the observeOn before retryWhen, so the 3000 ms
        // wait does not block the main thread.
        if (throwable is TorronorException.FileIsLoading) {
            Thread.sleep(DELAY_BEFORE_RETRY_DOWNLOAD_FILE)
        } else {
            throw throwable
        }
    }

    protected fun downloadFilePreview(message: Message) {
        disposeFilePreviewDownloading()

        val smscMessageId = message.smscMessageId ?: return

        // Preview progress is ignored and errors are only logged; this chain only triggers the
        // download.
        settings.fileInteractor.startDownloadPreview(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                Timber.d(
                    "downloadFilePreview(): onDispose(): smscMessageId=%d",
                    smscMessageId
                )
            }
            .subscribe(object : Observer<Int> {
                override fun onNext(t: Int) {
                }

                override fun onComplete() =
                    Timber.d(
                        "downloadFilePreview(): onComplete(): smscMessageId=%d",
                        smscMessageId
                    )

                override fun onSubscribe(d: Disposable) {
                    synchronized(filePreviewDownloadingDisposableLock) {
                        disposeFilePreviewDownloading()
                        filePreviewDownloadingDisposable = d
                    }
                    Timber.d(
                        "downloadFilePreview(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId, d
                    )
                }

                override fun onError(e: Throwable) =
                    Timber.d("downloadFilePreview(): onError(): e=%s", e.toString())
            })
    }

    protected fun uploadFile(message: Message) {
        disposeFileUploading()

        val smscMessageId = message.smscMessageId ?: return

        // startWith first emits the last known progress from getBackendFilename, or 0 when it
        // returns none, so the text shows for example "37%" before live upload progress arrives.
        settings.fileInteractor.startUpload(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(
                settings.fileInteractor.getBackendFilename(message)
                    .map { it.progress }
                    .toSingle(0)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
            .doOnDispose {
                Timber.d(
                    "uploadFile(): onDispose(): smscMessageId=%d",
                    smscMessageId
                )
            }
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    synchronized(fileUploadingDisposableLock) {
                        disposeFileUploading()
                        fileUploadingDisposable = d
                    }
                    Timber.d(
                        "uploadFile(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId,
                        d
                    )
                    // onFileUploadStart is called once per subscription, before the first progress
                    // value.
                    onFileUploadStart()
                }

                override fun onNext(progressPercent: Int) = run {
                    Timber.tag("UPLOAD_START").d("uploadFile(): onNext(): progressPercent=$progressPercent")
                    onFileUploadProgress(progressPercent)
                }

                override fun onComplete() =
                    Timber.d(
                        "uploadFile(): onComplete(): smscMessageId=%d",
                        smscMessageId
                    )

                // An upload failure is stored and re-rendered through onFileUploadError, unlike
                // download errors, which are handled in doOnError.
                override fun onError(e: Throwable) {
                    Timber.d("uploadFile(): onError(): e=%s", e.toString())
                    onFileUploadError(e)
                }
            })
    }

    /**
     * Запрашивает у репозитория информацию о загрузке медиафайла этого сообщения
     */
    private fun requestTransferProgress() {
        // The result updates the text only if the message is still pending upload when it arrives;
        // errors and an empty result are ignored. The subscription goes into the parent's
        // disposables rather than a dedicated field.
        settings.fileInteractor.getBackendFilename(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onSuccess = { file ->
                    if (isFileNeedToUpload(message)) {
                        onFileUploadProgress(file.progress)
                    }
                }
            )
            .addTo(disposables)
    }

    protected fun disposeFileDownloading() {
        // The lock matches the one used in onSubscribe, so disposing and replacing the
        // subscription cannot interleave.
        synchronized(fileDownloadingDisposableLock) {
            val d = fileDownloadingDisposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
            fileDownloadingDisposable = null
        }
    }

    private fun disposeFilePreviewDownloading() {
        synchronized(filePreviewDownloadingDisposableLock) {
            val d = filePreviewDownloadingDisposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
            filePreviewDownloadingDisposable = null
        }
    }

    private fun disposeFileUploading() {
        synchronized(fileUploadingDisposableLock) {
            val d = fileUploadingDisposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
            fileUploadingDisposable = null
        }
    }

    private fun initMsgContainer() {
        // The bubble container is optional; when it is present, its clicks go through onClick.
        view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv)
            ?.setOnClickListener(this)
    }

    private fun initListeners() {
        // The click is forwarded with previewIv itself, so onClick sees the preview_iv id.
        previewIv?.let { previewIv -> previewIv.setOnClick { onClick(previewIv) } }
    }

    private fun initOpenContextMenu() {
        // The long-click result is whatever tryShowContextMenu returns.
        previewIv?.setOnLongClickListener {
            tryShowContextMenu()
        }
    }

    companion object {
        //бесконечное вращение иконки прогресса
        val ROTATE_ANIM_DEFAULT = RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            // One full turn from 0 to 359 degrees around the view's centre takes 700 ms at
            // constant speed and repeats forever until stopIconIvAnimation clears it.
            repeatCount = Animation.INFINITE
            duration = 700L
        }

        // Пауза 3 сек перед повторной загрузкой файла
        private const val DELAY_BEFORE_RETRY_DOWNLOAD_FILE = 3000L
    }
}
