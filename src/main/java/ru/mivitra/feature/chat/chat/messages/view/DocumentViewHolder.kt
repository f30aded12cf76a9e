/*
 * Renders a file message as an icon, a file name and a size, and maps each transfer state onto
 * those three views. Each state setter updates this holder's views and then calls the parent's
 * setter. The downloading, uploading and error setters return early when the holder is already in
 * that state. Error states show a connection-error text for network errors and a download or
 * upload error text otherwise. The name field shows the file name when there is one, else the
 * state's placeholder. A long press on the message container opens the context menu.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.plib.isPlibNetworkError
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils

abstract class DocumentViewHolder(
	settings: MessageViewHolderSettings,
	parent: ViewGroup,
	view: View
) : WithFileViewHolder(settings, parent, view) {
	companion object {
		/**
		 * Maximum extension length passed to FileUtils.getFileExtension for the extension label.
		 */
		private const val MAX_LENGTH_OF_EXTENSION = 4
	}

	override val downloadIconResId = R.drawable.chat_ic_msg_download_primary_dark_24dp
	override val progressBarIconResId = R.drawable.chat_ic_msg_progress_bar_primary_dark_24dp
	override val retryIconResId = R.drawable.chat_ic_msg_retry_primary_dark_24dp

	private val fileNameTv = view.findViewById<AppCompatTextView>(R.id.file_name_tv)
	private val fileExtensionTv = view.findViewById<AppCompatTextView>(R.id.file_ext_name_tv)

	init {
		// Set once at construction, so the listener serves every message this holder is later
		// bound to.
		initOpenContextMenu()
	}

	override fun onViewAttachedToWindow(holder: MessageViewHolder) {
		super.onViewAttachedToWindow(holder)

		// An in-progress transfer restarts the icon animation each time the holder is reattached.
		if (isFileDownloadingState() || isFileUploadingState()) {
			startIconIvAnimation()
		}

		fileNameTv.isSelected = true
	}

	override fun clear() {
		super.clear()
		// Also empties the name, so a recycled holder does not show the previous file's name.
		clearFileName()
	}

	/**
	 * Unlike the transfer setters, this one and setFileNotExistState have no early return, so they
	 * always refresh the views.
	 */
	override fun setFileExistsState() {
		setIconIvFileExistsState()
		setFileSize()
		setFileNameDownload()
		super.setFileExistsState()
	}

	override fun setFileNotExistState() {
		setIconIvDownloadableState()
		clearFileSizeText()
		// setFileNameDownload also calls setFileSize, so the size cleared just above is set again.
		setFileNameDownload()
		super.setFileNotExistState()
	}

	override fun setFileDownloadingState() {
		if (isFileDownloadingState()) return

		setIconIvProgressBarState()
		clearFileSizeText()
		setFileNameDownloading()
		super.setFileDownloadingState()
	}

	override fun setFileDownloadingErrorState() {
		if (isFileDownloadingErrorState()) return

		setIconIvRetryState()
		clearFileSizeText()
		determineAndSetFileNameDownloadingError()
		super.setFileDownloadingErrorState()
	}

	override fun setFileUploadingState() {
		if (isFileUploadingState()) return

		setIconIvProgressBarState()
		clearFileSizeText()
		setFileNameUploading()
		super.setFileUploadingState()
	}

	override fun setFileUploadingErrorState() {
		if (isFileUploadingErrorState()) return

		setIconIvRetryState()
		// Unlike the download error, the upload error keeps the file size visible.
		setFileSize()
		determineAndSetFileNameUploadingError()
		super.setFileUploadingErrorState()
	}

	override fun showIconIv() {
		// Uses INVISIBLE rather than GONE, so the icon keeps its layout space.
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
		// A network error gets the connection-error text, and any other error gets the
		// download-error text.
		if (fileDownloadingThrowable.isPlibNetworkError().not()) {
			setFileNameDownloadingError()
		} else {
			setFileNameConnectionError()
		}
	}

	private fun determineAndSetFileNameUploadingError() {
		if (fileUploadingThrowable.isPlibNetworkError().not()) {
			setFileNameUploadingError()
		} else {
			setFileNameConnectionError()
		}
	}

	private fun setFileNameOrDefault(filenameFiller: Int) {
		// Null or blank names fall back to the placeholder. For example, fileName "  " while
		// downloading shows chat_downloading_dots.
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

	private fun setIconIvFileExistsState() {
		stopIconIvAnimation()
		setIconIvFile()
		setIconIvNotClickableState()
		showIconIv()
	}

	private fun setIconIvFile() {
		iconIv.setImageResource(R.drawable.chat_ic_msg_document_24dp)
		// The extension comes from the local path, not from message.fileName.
		fileExtensionTv.text = FileUtils.getFileExtension(message.fileLocalPath, MAX_LENGTH_OF_EXTENSION)
	}

	private fun initOpenContextMenu() {
		view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv)
			.setOnLongClickListener { tryShowContextMenu() }
	}
}
