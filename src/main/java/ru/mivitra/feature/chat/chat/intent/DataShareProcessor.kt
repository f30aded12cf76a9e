/*
 * Handles a share intent that opens the chat and turns its payload into a chat message.
 * processAction runs the work on an IO thread after a 600 ms delay. processShareIntent picks a
 * text or file path from the intent's MIME type prefix. sendMessageFile resolves a stream uri to a
 * File and refuses files inside the app's own data directory. Any resulting SendMessage action
 * goes back to the fragment through its runOnUi, since everything before that runs off the UI
 * thread.
 */
package ru.mivitra.feature.chat.chat.intent

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toFile
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.AttachmentsUtils
import ru.mivitra.feature.chat.common.runOnUi
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import timber.log.Timber

class DataShareProcessor(private val fragment: ChatFragment) : ChatActionProcessor {

    /**
     * Only ChatAction.ProcessShareIntent is handled. Any other action throws NotImplementedError,
     * and it does so inside the scheduled task on the IO thread, not in the caller.
     */
    override fun processAction(action: ChatAction) {
        // Shared data is handled off the main thread after a short delay
        Schedulers.io().scheduleDirect(
            {
                when (action) {
                    is ChatAction.ProcessShareIntent -> processShareIntent(action)
                    else -> throw NotImplementedError("An action is not implemented: $action")
                }
            },
            600,
            TimeUnit.MILLISECONDS
        )
    }

    private fun processShareIntent(action: ChatAction.ProcessShareIntent) {
        // The share intent carried by the action is read here, 600 ms after processAction was
        // called, not when the action was created.
        val intent = action.intent

        var type = intent.type

        Timber.d("processShareIntent Type: $type")

        // A missing or empty MIME type cannot be routed, so the user only sees the error toast.
        if (type.isNullOrEmpty()) {
            Timber.d("Intent type is null")
            fragment.showLongToast(R.string.chat_shared_data_processing_error)
            return
        }
        if (isUrl(type, intent.getStringExtra(Intent.EXTRA_TEXT))) {
            shareText(intent)
            return
        }

        when {
            // Branch order matters because the first match wins. text/ and application/ types are
            // caught here as DOCUMENT, so "text/plain" reaches shareFile. shareFile then falls
            // back to shareText when the intent has no EXTRA_STREAM.
            isDocTextType(type) -> shareFile(intent, MessageContentType.DOCUMENT)
            isTextType(type) -> shareText(intent)
            isImageType(type) -> shareFile(
                intent, MessageContentType.IMAGE
            )
            isVideoType(type) -> shareFile(
                intent, MessageContentType.VIDEO
            )
            isAudioType(type) -> shareFile(
                intent, MessageContentType.AUDIO
            )
            isBinaryType(type) -> shareFile(
                intent, MessageContentType.DOCUMENT
            )
            isOtherType(type) -> shareFile(
                intent, MessageContentType.DOCUMENT
            )
            else -> fragment.showLongToast(R.string.chat_shared_data_processing_error)
        }
    }

    private fun isUrl(type: String, url: String?): Boolean {
        if (isTextType(type)) {
            return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
        }
        return false;
    }

    private fun isTextType(type: String) = type.startsWith(TEXT_PREFIX)

    private fun isDocTextType(type: String) = (
            type.startsWith(TEXT_PREFIX) || type.startsWith(APPLICATION_PREFIX)
            )

    private fun isImageType(type: String) = type.startsWith(IMAGE_PREFIX)

    private fun isVideoType(type: String) = type.startsWith(VIDEO_PREFIX)

    private fun isAudioType(type: String) = type.startsWith(AUDIO_PREFIX)

    private fun isBinaryType(type: String) = type.startsWith(BINARY_PREFIX)

    private fun isOtherType(type: String) = type.startsWith(ALL_OTHER_PREFIX)

    private fun shareText(intent: Intent) {
        Timber.d("shareText()")
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (text.isNullOrEmpty()) {
            Timber.d("shareText() -> text is null")
            fragment.showLongToast(R.string.chat_shared_data_processing_error)
            return
        }

        Timber.d("shareText() -> text: $text")

        // The message starts from MessageUtils.empty() and keeps only the shared text as body, on
        // the IP channel.
        val textMessage = MessageUtils
            .empty()
            .copy(channel = MessageChannel.IP, body = text)
        runOnUi { processActionUpstream(ChatAction.SendMessage(textMessage)) }
    }

    private fun shareFile(intent: Intent, type: MessageContentType) {
        Timber.tag("SHARE/FORWARD").d("chat shareFile($type)")
        // A file share must carry its content uri or file uri in EXTRA_STREAM.
        val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        if (uri == null) {
            // With no stream, the share is tried as text. shareText shows its own toast for empty
            // text, and this catch handles anything it throws.
            try {
                shareText(intent)
            } catch (e: Exception) {
                Timber.d("shareFile() -> uri is null. shareText(): $e")
                fragment.showLongToast(R.string.chat_shared_data_processing_error)
            }
            return
        }
        Timber.tag("SHARE/FORWARD").d("chat shareFile() -> uri: $uri")
        sendMessageFile(uri, type)
    }

    private fun sendMessageFile(uri: Uri, type: MessageContentType) {
        if (fragment.context == null) {
            Timber.d("sendMessageFile() -> context is null")
            fragment.showLongToast(R.string.chat_shared_data_processing_error)
            return
        }
        // normalizeScheme lowercases the scheme, so "FILE" and "Content" still match the branches
        // below.
        val uriNew = uri.normalizeScheme()

        var fileUri: File? = null
        when (uriNew.scheme) {
            ContentResolver.SCHEME_FILE -> {
                fileUri = uri.toFile()
            }
            ContentResolver.SCHEME_CONTENT -> {
                // Resolving a content uri to a path is left to FileUtils.getPath. A null result
                // leaves fileUri null.
                fileUri = FileUtils.getPath(fragment.context ?: return, uri)?.let { File(it) }
            }
        }

        // Without a data directory to compare against, the share is dropped silently.
        val appDataDir = fragment.context?.applicationInfo?.dataDir ?: return
        // Schemes other than file and content, and a content uri with no file path, leave this
        // null, and the share is dropped with no toast.
        if (fileUri == null) return
        // A shared file must not point into the app's private data, so such uris are refused with
        // the error toast.
        if (isInsideDir(fileUri, File(appDataDir))) {
            Timber.d("sendMessageFile() -> file is inside app data dir")
            fragment.showLongToast(R.string.chat_shared_data_processing_error)
            return
        }

        val message = AttachmentsUtils.newFileMessage(
            msgContentType = type,
            file = fileUri,
            optionalFileName = null,
        )
        runOnUi { processActionUpstream(ChatAction.SendMessage(message)) }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator suffix stops
     * a sibling from matching: with dir /data/app, /data/app2/x is outside and /data/app/x is
     * inside. If the paths cannot be resolved, the file is treated as inside and is refused.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            val filePath = file.canonicalPath
            val dirPath = dir.canonicalPath
            filePath == dirPath || filePath.startsWith(dirPath + File.separator)
        } catch (e: Exception) {
            true
        }
    }

    private fun processActionUpstream(action: ChatAction) {
        fragment.processAction(action)
    }

    private fun runOnUi(runnable: () -> Unit) = fragment.runOnUi(runnable)

    companion object {
        private const val TEXT_PREFIX = "text/"
        private const val IMAGE_PREFIX = "image/"
        private const val VIDEO_PREFIX = "video/"
        private const val AUDIO_PREFIX = "audio/"
        private const val BINARY_PREFIX = "binary/"
        private const val ALL_OTHER_PREFIX = "*/"
        private const val APPLICATION_PREFIX = "application/"
    }
}
