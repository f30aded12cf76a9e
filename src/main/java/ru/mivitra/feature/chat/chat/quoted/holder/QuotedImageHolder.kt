/*
 * Shows a quoted image inside a chat quote. The image layout is inflated and attached to the
 * parent, and bind runs the base QuotedHolder binding before the image step. That step picks a
 * local file path from the message. If there is one, it is loaded into the preview view through
 * MessageImageLoader; if not, the info container is revealed instead. The views are looked up
 * lazily, but building the loader reads previewIv, so that lookup happens during construction.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.messages.view.MessageImageLoader
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils

internal class QuotedImageHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_image,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    /**
     * The base binding runs first; the preview or info container is then chosen per message.
     */
    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        showInfo(quotedMessage)
    }

    private val infoContainer by lazy { view.findViewById<LinearLayoutCompat>(R.id.quoted_image_info_container) }
    private val previewIv by lazy { view.findViewById<AppCompatImageView>(R.id.quoted_image_preview) }


    /**
     * Created eagerly, so previewIv resolves at construction and not on first bind.
     */
    private val previewLoader = MessageImageLoader(previewIv, Glide.with(parent.context), RequestOptions(), 0)

    private fun showInfo(quotedMessage: Message) {
        val previewPath = extractPreviewPath(quotedMessage)
        // A null or blank path means there is nothing to load, so the info container is made
        // visible instead of a preview.
        if (previewPath.isNullOrBlank()) {
            infoContainer.isVisible = true
        } else {
            showPreview(previewPath)
        }
    }

    // Prefers the preview file and falls back to the original file.
    private fun extractPreviewPath(quotedMessage: Message): String? {
        // Example: a preview path of "" and a file path of "/a.jpg" give "/a.jpg"; if both are
        // blank or null, the result is null and the info container is shown.
        val filePreviewLocalPath = quotedMessage.filePreviewLocalPath
        val fileLocalPath = quotedMessage.fileLocalPath
        return when {
            filePreviewLocalPath.isNullOrBlank().not() -> filePreviewLocalPath
            fileLocalPath.isNullOrBlank().not() -> fileLocalPath
            else -> null
        }
    }

    private fun showPreview(path: String) {
        // If FileUtils gives no URI for the path, the method returns without loading anything.
        val uri = FileUtils.getFileUriAsStringOrNull(path) ?: return
        previewLoader.loadUri(uri)
    }
}
