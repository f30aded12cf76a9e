/*
 * Adapts the media file states to video messages. Each state setter updates the icon, the
 * file-size text and, where relevant, the preview, then calls the base to record the new state.
 * Most setters return early if that state is already current. renderState starts the preview
 * download before the base renders the state.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.View
import android.view.ViewGroup
import ru.mivitra.components.coredata.entity.Message

abstract class VideoViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MediaViewHolder(settings, parent, view) {

    override fun onViewAttachedToWindow(holder: MessageViewHolder) {
        super.onViewAttachedToWindow(holder)

        // On reattach, a downloading file gets its progress icon back and an uploading file gets
        // the playable icon.
        if (isFileDownloadingState()) setIconIvProgressBarState()
        else if (isFileUploadingState()) setIconIvPlayableState()
    }

    override fun renderState(message: Message) {
        downloadAndShowPreview(message)
        super.renderState(message)
    }

    override fun setFileExistsState() {
        // The guard stops a repeated state from redrawing the icon, size and preview.
        // setFileNotExistState is the only setter here without such a guard.
        if (isFileExistsState()) return

        setIconIvPlayableState()
        setFileSize()

        // The preview is set for existing, uploading and upload-error files, but not for missing
        // or downloading ones.
        setPreview()
        super.setFileExistsState()
    }

    override fun setFileNotExistState() {
        setIconIvDownloadableState()
        setFileSize()
        super.setFileNotExistState()
    }

    override fun setFileDownloadingState() {
        if (isFileDownloadingState()) return

        setIconIvProgressBarState()
        // The size text is cleared while a transfer is in progress and restored by the exists and
        // not-exist states.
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

        setIconIvPlayableState()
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

    override fun setIconIvPlayableState() {
        super.setIconIvPlayableState()
        // Every use of the playable icon in video holders also makes the icon not clickable,
        // including on reattach.
        setIconIvNotClickableState()
    }
}
