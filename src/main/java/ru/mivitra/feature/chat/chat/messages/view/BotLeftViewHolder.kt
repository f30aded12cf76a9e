/*
 * Renders a bot message that is either plain text or a single downloadable file, and drives that
 * file's download. bindTo parses the message body and keeps the first attachment and the display
 * text in fields. It then shows either the file container or the text. The set...State overrides
 * update the icon, the file name label and the size text, then hand over to the base class.
 * downloadFile later reads the stored attachment to start an Rx download whose progress, errors
 * and retries feed back into those state methods on the main thread.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.domain.message.getViewText
import ru.mivitra.feature.chat.domain.plib.isPlibNetworkError
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotMessageParser

import timber.log.Timber

/**
 * Open so other holders can extend it; the default view is inflated from the bot-left layout, so
 * callers only pass settings and parent.
 */
internal open class BotLeftViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(R.layout.chat_rv_item_bot_left, parent, false)
) : WithFileViewHolder(settings, parent, view) {

    companion object {
        /**
         * Passed to FileUtils.getFileExtension in setIconIvFile as the length limit for the
         * extension label.
         */
        private const val MAX_LENGTH_OF_EXTENSION = 4
    }

    private val fileNameTv: AppCompatTextView = view.findViewById(R.id.file_name_tv)
    private val fileExtensionTv: AppCompatTextView = view.findViewById(R.id.file_ext_name_tv)
    private val bodyTv: AppCompatTextView = view.findViewById(R.id.body_tv)

    /**
     * First attachment from the latest bind, or null for a text-only message; downloadFile does
     * nothing while it is null.
     */
    private var attachment: BotAttachment? = null
    override val downloadIconResId: Int = R.drawable.chat_ic_msg_download_primary_dark_24dp
    override val progressBarIconResId: Int = R.drawable.chat_ic_msg_progress_bar_primary_dark_24dp
    override val retryIconResId: Int = R.drawable.chat_ic_msg_retry_primary_dark_24dp

    private var fileState: FileState? = null
    /**
     * Display text captured in bindTo and used by the copy menu item; null makes that item show an
     * error toast instead.
     */
    private var botMessage: String? = null
    /**
     * When true, the next progress emission switches back to the downloading state instead of
     * reporting a percentage.
     */
    private var isDownloadingFileErrorFlag: Boolean = false

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) {
            return false
        }

        // Returns true for the copy item even when the text is missing, since the toast counts as
        // handling it; any other item falls through to false.
        if (R.string.chat_copy_txt == item.itemId) {
            if (botMessage == null) {
                processAction(ChatAction.ShowToastMessage(null, R.string.chat_copy_to_clipboard_error))
            } else {
                processAction(ChatAction.CopyTextToClipboard(botMessage!!))
            }
            return true
        }
        return false
    }

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // Base binding runs first; the fields below are then refreshed from the same message, so a
        // reused holder keeps no text or attachment from its previous item.
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        botMessage = message.getViewText()
        bodyTv.text = message.getViewText()

        // A null body is parsed as an empty string, and a body without attachments yields null, so
        // the message is shown as text. Only the first attachment is kept: for a message with two
        // attachments, only the first is displayed and downloaded.
        val attachment = BotMessageParser.parseIncomingMessage(message.body.orEmpty())?.attachments?.firstOrNull()
        this.attachment = attachment
        if (attachment == null) {
            Timber.tag("Chat.ViewHolder").d("bindTo. no attachment")
            val fileContainer = view.findViewById<FrameLayout>(R.id.image_container)
            fileContainer.visibility = View.GONE
            bodyTv.visibility = View.VISIBLE
        } else {
            Timber.tag("Chat.ViewHolder").d("bindTo. attachment present")
            val fileContainer = view.findViewById<FrameLayout>(R.id.image_container)
            fileContainer.visibility = View.VISIBLE
            bodyTv.visibility = View.GONE
        }
    }

    override fun onViewAttachedToWindow(holder: MessageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Resumes the icon animation when the view comes back on screen while a transfer is still
        // running.
        if (isFileDownloadingState() || isFileUploadingState()) {
            startIconIvAnimation()
        }
    }

    override fun clear() {
        super.clear()
        // Also empties the file name, so a reused holder shows no stale name.
        clearFileName()
    }

    override fun setFileExistsState() {
        setIconIvFileExistsState()
        // setFileNameDownload sets the size as well.
        setFileSize()
        setFileNameDownload()
        super.setFileExistsState()
    }

    override fun setFileNotExistState() {
        setIconIvDownloadableState()
        clearFileSizeText()
        setFileNameDownload()
        super.setFileNotExistState()
    }

    override fun setFileDownloadingState() {
        // A call for the state the holder is already in returns early, so repeated events don't
        // redo the icon and label work. The other transfer and error states use the same guard.
        if (isFileDownloadingState()) {
            return
        }
        setIconIvProgressBarState()
        clearFileSizeText()
        setFileNameDownloading()
        super.setFileDownloadingState()
    }

    override fun setFileDownloadingErrorState() {
        if (isFileDownloadingErrorState()) {
            return
        }
        setIconIvRetryState()
        clearFileSizeText()
        // Picks the connection-error label for network failures and the generic download-error
        // label for anything else.
        determineAndSetFileNameDownloadingError()
        super.setFileDownloadingErrorState()
    }

    override fun setFileUploadingState() {
        if (isFileUploadingState()) {
            return
        }
        setIconIvProgressBarState()
        clearFileSizeText()
        setFileNameUploading()
        super.setFileUploadingState()
    }

    override fun setFileUploadingErrorState() {
        if (isFileUploadingErrorState()) {
            return
        }
        setIconIvRetryState()
        // The size stays visible after an upload failure, while a download failure clears it.
        setFileSize()
        determineAndSetFileNameUploadingError()
        super.setFileUploadingErrorState()
    }

    override fun showIconIv() {
        // Only an INVISIBLE icon is made visible again, so a GONE icon stays GONE. hideIconIv uses
        // INVISIBLE, which keeps the icon's layout space.
        if (iconIv.visibility == View.INVISIBLE) {
            iconIv.visibility = View.VISIBLE
        }
    }

    override fun hideIconIv() {
        if (iconIv.visibility != View.INVISIBLE) {
            iconIv.visibility = View.INVISIBLE
        }
    }

    private fun determineAndSetFileNameDownloadingError() {
        if (!fileDownloadingThrowable.isPlibNetworkError()) {
            setFileNameDownloadingError()
        } else {
            setFileNameConnectionError()
        }
    }

    private fun determineAndSetFileNameUploadingError() {
        if (!fileUploadingThrowable.isPlibNetworkError()) {
            setFileNameUploadingError()
        } else {
            setFileNameConnectionError()
        }
    }

    /**
     * The state label is only a fallback. A message with the file name "report.pdf" keeps showing
     * "report.pdf" while downloading or after an error. The resource text appears only when the
     * name is null or blank.
     */
    private fun setFileNameOrDefault(filenameFiller: Int) {
        if (message.fileName.isNullOrBlank()) {
            fileNameTv.text = context.getString(filenameFiller)
        } else {
            fileNameTv.text = message.fileName
        }
    }

    private fun setFileNameDownload() {
        setFileNameOrDefault(R.string.chat_download)
        setFileSize()
    }

    private fun setFileNameDownloading() {
        setFileNameOrDefault(R.string.chat_downloading_dots)
    }

    private fun setFileNameDownloadingError() {
        setFileNameOrDefault(R.string.chat_downloading_error)
    }

    private fun setFileNameUploading() {
        setFileNameOrDefault(R.string.chat_uploading_dots)
    }

    private fun setFileNameUploadingError() {
        setFileNameOrDefault(R.string.chat_uploading_error)
    }

    private fun setFileNameConnectionError() {
        setFileNameOrDefault(R.string.chat_connection_error)
    }

    private fun clearFileName() {
        fileNameTv.text = ""
    }

    /**
     * Stops the progress animation before swapping in the document icon, and makes the icon
     * non-clickable because the file is already present.
     */
    private fun setIconIvFileExistsState() {
        stopIconIvAnimation()
        setIconIvFile()
        setIconIvNotClickableState()
        showIconIv()
    }

    private fun setIconIvFile() {
        iconIv.setImageResource(R.drawable.chat_ic_msg_document_24dp)
        // The extension label is derived from the local path and limited by
        // MAX_LENGTH_OF_EXTENSION.
        fileExtensionTv.text = FileUtils.getFileExtension(
            message.fileLocalPath, MAX_LENGTH_OF_EXTENSION
        )
    }

    override fun downloadFile(message: Message) {
        // Text-only bindings have no attachment to fetch.
        if (attachment == null) {
            return
        }

        // Any earlier download of this holder is cancelled before the message id check, so it is
        // stopped even if no new download starts.
        disposeFileDownloading()

        val smscMessageId = message.smscMessageId ?: return

        // Work runs on the IO scheduler and results arrive on the main thread, where the state
        // methods touch views. doOnError updates the UI for every failure before retryWhen decides
        // what happens next. If retryDownloadFileOrThrowError returns, the download is subscribed
        // again; if it throws, that error ends the stream and reaches onError.
        settings.fileInteractor
            .startBotDownload(message, attachment!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                Timber.d("downloadFile(): onDispose(): smscMessageId=%d", smscMessageId)
            }
            .doOnError { throwable ->
                handleFileDownloadError(throwable)
            }
            .retryWhen { errors ->
                errors.map { throwable -> retryDownloadFileOrThrowError(throwable) }
            }
            .subscribe(object : io.reactivex.Observer<Int> {
                override fun onNext(progressPercent: Int) {
                    // Если ранее была ошибка
                    if (isDownloadingFileErrorFlag) {
                        setFileDownloadingState()
                    } else { // Иначе: обовление прогресса
                        onFileDownloadProgress(progressPercent)
                    }
                }

                // Only logs, because the UI handling for the error has already happened in
                // doOnError.
                override fun onError(throwable: Throwable) {
                    Timber.e("downloadFile(): onError(): throwable=%s", throwable.toString())
                }

                override fun onComplete() {
                    Timber.d("downloadFile(): onComplete(): smscMessageId=%d", smscMessageId)
                }

                override fun onSubscribe(disposable: Disposable) {
                    // The disposable is stored under the shared lock so that
                    // disposeFileDownloading can cancel this download later; any disposable still
                    // held is disposed first.
                    synchronized(fileDownloadingDisposableLock) {
                        disposeFileDownloading()
                        fileDownloadingDisposable = disposable
                    }
                    Timber.d(
                        "downloadFile(): onSubscribe(): smscMessageId=%d, disposable=%s",
                        smscMessageId, disposable
                    )
                    onFileDownloadStart()
                } // onSubscribe
            }) // end of subscribe
    }
}
