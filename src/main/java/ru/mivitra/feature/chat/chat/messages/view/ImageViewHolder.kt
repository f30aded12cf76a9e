/*
 * Drives an image message through its file states. renderState always requests the preview, then
 * picks a state from the message and the recorded transfer errors, starting an upload or download
 * where needed. Each setter returns early when already in its state, updates the icon, size text
 * and preview, and then calls the parent's setter.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.View
import android.view.ViewGroup
import ru.mivitra.components.coredata.entity.Message

abstract class ImageViewHolder(
	settings: MessageViewHolderSettings,
	parent: ViewGroup,
	view: View
) : MediaViewHolder(settings, parent, view) {
	override fun onViewAttachedToWindow(holder: MessageViewHolder) {
		super.onViewAttachedToWindow(holder)

		// Reattach only resets the progress icon here, where DocumentViewHolder starts the icon
		// animation instead.
		if (isFileDownloadingState() || isFileUploadingState()) {
			setIconIvProgressBarState()
		}
	}

	override fun renderState(message: Message) {

		downloadAndShowPreview(message)

		// Branch order matters: an active upload wins over an active download. A download is only
		// considered when there is no local path, and any message with a path falls to the else
		// branch.
		when {
			isFileUploading(message) -> {
				setFileUploadingState()
				uploadFile(message)
			}

			isFileDownloading(message) -> {
				setFileDownloadingState()
				downloadFile(message)
			}

			message.fileLocalPath.isNullOrBlank() -> {
				// After an earlier download error the retry state is shown instead of downloading
				// again automatically.
				if (isFileDownloadingError()) {
					setFileDownloadingErrorState()
				} else {
					// blockingGet blocks the calling thread until the interactor answers.
					val isAllowed = settings.networkTypeInteractor.isMediaTransferAllowed()
						.blockingGet()

					if (isAllowed) {
						setFileDownloadingState()
						downloadFile(message)
					} else {
						// When media transfer is not allowed, the not-exist state is shown and no
						// download starts.
						setFileNotExistState()
					}
				}
			}

			else -> {
				if (isFileUploadingError()) {
					setFileUploadingErrorState()
				} else {
					setFileExistsState()
				}
			}
		}
	}

	override fun setFileExistsState() {
		if (isFileExistsState()) return

		clearIconIv()
		setFileSize()
		// The preview is set in the exists, uploading and uploading-error states.
		setPreview()
		super.setFileExistsState()
	}

	override fun setFileNotExistState() {
		if (isFileNotExistState()) return

		setIconIvDownloadableState()
		clearFileSizeText()
		super.setFileNotExistState()
	}

	override fun setFileDownloadingState() {
		if (isFileDownloadingState()) return

		setIconIvProgressBarState()
		clearFileSizeText()
		super.setFileDownloadingState()
	}

	override fun setFileDownloadingErrorState() {
		if (isFileDownloadingErrorState()) return

		setIconIvRetryState()
		determineAndSetFileSizeDownloadingError()
		super.setFileDownloadingErrorState()
	}

	override fun setFileUploadingState() {
		if (isFileUploadingState()) return

		setIconIvProgressBarState()
		clearFileSizeText()
		setPreview()
		super.setFileUploadingState()
	}

	override fun setFileUploadingErrorState() {
		if (isFileUploadingErrorState()) return

		setIconIvRetryState()
		determineAndSetFileSizeUploadingError()
		setPreview()
		super.setFileUploadingErrorState()
	}
}
