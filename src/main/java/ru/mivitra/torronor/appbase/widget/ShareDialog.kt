/*
 * A RelativeLayout that inflates its own share/forward confirmation layout. create fills it for
 * one item: a title picked by content type and forward mode, a preview that is either an image or
 * a line of text derived from uri, and two buttons. create shows the view as its last step. The
 * negative button hides the view and runs the optional callbackNo. The positive button only runs
 * callback and leaves visibility to the caller. The binding exists from construction until detach,
 * so calling create after detach throws in the binding getter.
 */
package ru.mivitra.torronor.appbase.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import java.io.File

import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.databinding.DialogShareBinding
import ru.mivitra.torronor.appbase.utils.loadImage
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

class ShareDialog(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private var _binding: DialogShareBinding? = null
    private val binding
        get() = _binding!!

    init {
        _binding = DialogShareBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Clearing the binding before super means this field no longer holds the inflated views once
     * the view is detached.
     */
    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Each call replaces the button listeners set by earlier calls. A null type falls back to the
     * generic file title and, when a uri is given, to the file-name preview.
     */
    fun create(
        isForward: Boolean = false,
        stickersDataSource: StickersDataSource,
        uri: Uri? = null,
        type: MessageContentType? = null,
        callback: Runnable,
        callbackNo: Runnable? = null
    ) {
        // In share mode every branch gives the same share-file title; only forward mode varies by
        // type. For example, AUDIO with isForward=true gives the forward-audiofile title, and
        // AUDIO with isForward=false gives the share-file title.
        binding.titleTextView.text =
            if (type != null) {
                when (type) {
                    MessageContentType.IMAGE ->
                        if (isForward)
                            context.getString(R.string.life_forward_forward_file_dialog_title)
                        else
                            context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.TEXT -> if (isForward) {
                        context.getString(R.string.life_forward_forward_message_dialog_title)
                    } else {
                        context.getString(R.string.life_forward_share_file_dialog_title)
                    }
                    MessageContentType.STICKER ->
                        if (isForward) context.getString(R.string.life_forward_forward_sticker_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.AUDIO ->
                        if (isForward) context.getString(R.string.life_forward_forward_audiofile_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.DOCUMENT ->
                        if (isForward) context.getString(R.string.life_forward_forward_document_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.URL ->
                        if (isForward) context.getString(R.string.life_forward_forward_link_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.CONTACT ->
                        if (isForward) context.getString(R.string.life_forward_forward_contact_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.MAP ->
                        if (isForward) context.getString(R.string.life_forward_forward_geolocation_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    MessageContentType.MESSAGES_LIST ->
                        if (isForward) context.getString(R.string.life_forward_forward_messages_dialog_title)
                        else context.getString(R.string.life_forward_share_file_dialog_title)
                    else ->
                        if (isForward)
                            // VIDEO and any other type not listed above get the generic
                            // forward-file title.
                            context.getString(R.string.life_forward_forward_file_dialog_title)
                        else
                            context.getString(R.string.life_forward_share_file_dialog_title)
                }
            } else
                if (isForward)
                    // A null type uses the same generic titles as the else branch above.
                    context.getString(R.string.life_forward_forward_file_dialog_title)
                else
                    context.getString(R.string.life_forward_share_file_dialog_title)

        // Without a uri, both preview views are hidden and only the title and buttons remain.
        if (uri != null) {
            // type may be null here; null falls to the else branch and shows a file name.
            when (type) {
                MessageContentType.IMAGE, MessageContentType.VIDEO -> {
                    binding.imageView.isVisible = true
                    binding.imageView.loadImage(uri)
                    binding.fileNameTextView.isVisible = false
                }
                MessageContentType.STICKER -> {
                    binding.imageView.isVisible = true
                    // For stickers, the uri text is passed to stickersDataSource, which gives the
                    // uri of the image to show.
                    binding.imageView.setImageURI(stickersDataSource.getUriByStickerMessage(uri.toString()))
                    binding.fileNameTextView.isVisible = false
                }
                else -> {
                    binding.imageView.isVisible = false
                    binding.fileNameTextView.isVisible = true
                    // Types not handled above show text instead of an image. For DOCUMENT, AUDIO
                    // or a null type, the last path segment is shown, so a path
                    // /files/a/report.pdf shows report.pdf.
                    binding.fileNameTextView.text =
                        when (type) {
                            // For these types, the uri string itself is the content shown to the
                            // user.
                            MessageContentType.TEXT, MessageContentType.URL, MessageContentType.MAP ->
                                uri.toString()
                            MessageContentType.CONTACT ->
                                buildContactBodyString(uri.toString())
                            // The uri text is substituted into the format placeholder of the
                            // messages-size string.
                            MessageContentType.MESSAGES_LIST ->
                                context.getString(R.string.life_forward_forward_messages_size_dialog_title).format(uri.toString())
                            else -> File(uri.path).name
                        }
                }
            }
        } else {
            binding.fileNameTextView.isVisible = false
            binding.imageView.isVisible = false
        }

        // The dialog hides itself before running the optional decline callback.
        binding.negativeButton.setOnClickListener {
            isVisible = false
            callbackNo?.run()
        }
        // Unlike decline, confirm does not hide the view.
        binding.positiveButton.setOnClickListener {
            callback.run()
        }
        // The view is shown only after the title, preview and listeners are all set.
        isVisible = true
    }

    /**
     * Splits on ";", reverses the parts and ends each one with a newline. For example, "A;B;C"
     * becomes "C\nB\nA\n". An empty input splits into one empty part and gives "\n".
     */
    private fun buildContactBodyString(contactBody: String): String {
        var outputMessage = ""
        val contactBodyElements = contactBody.split(";")

        contactBodyElements.toMutableList().run {
            reverse()
            forEach { outputMessage += "$it\n" }
        }

        return outputMessage
    }
}
