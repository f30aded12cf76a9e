/*
 * Turns a content Uri into an image message for the chat fragment. processAction runs each action
 * on a new background thread. For SendMimeMessage it creates a new media file with the Uri's
 * extension and builds a file message from it. It then posts a SendMessage action to the fragment
 * on the UI thread and copies the Uri's bytes into the file. sendFileMessage is called before
 * copyUriToFile, and any other action type throws on the background thread.
 */
package ru.mivitra.feature.chat.chat.mime

import android.content.Context
import android.net.Uri
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.AttachmentsUtils
import ru.mivitra.feature.chat.common.runOnUi
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import timber.log.Timber

class MimeManager(
    private val fragment: ChatFragment,
) : ChatActionProcessor {

    override fun processAction(action: ChatAction) {
        // Each action gets its own new thread, so file work stays off the caller's thread; an
        // exception here, including NotImplementedError, is thrown on that thread and not to the
        // caller.
        Schedulers.newThread().scheduleDirect {
            when (action) {
                is ChatAction.SendMimeMessage -> sendMimeMessage(action)
                else -> throw NotImplementedError("An action is not implemented: $action")
            }
        }
    }

    private fun sendMimeMessage(action: ChatAction.SendMimeMessage) {
        Timber.d("sendMimeMessage(action = $action)")
        // A null contentUri, or a fragment with no context, ends the action without sending
        // anything.
        action.contentUri?.let { imageUri ->
            val context = fragment.context ?: return@let

            createNewFile(context, imageUri)?.let { newFile ->
                sendFileMessage(newFile, MessageContentType.IMAGE)
                FileUtils.copyUriToFile(context, imageUri, newFile)
            }
        }
    }

    private fun createNewFile(context: Context, uri: Uri): File? {
        val fileExtension = FileUtils.getFileExtension(context, uri)
        // The content type is always IMAGE, whatever the Uri holds.
        return tryCreateFile(fileExtension, MessageContentType.IMAGE)
    }

    private fun tryCreateFile(fileExtension: String, type: MessageContentType): File? {
        return try {
            FileUtils.newMediaFile(type, fileExtension)
        } catch (e: Throwable) {
            Timber.e(e)

            return null
        }
    }

    private fun sendFileMessage(file: File, messageContentType: MessageContentType) {
        val message: Message = AttachmentsUtils.newFileMessage(messageContentType, file, null)

        // The message is built on the background thread; only the upstream dispatch runs on the UI
        // thread.
        runOnUi {
            processActionUpstream(ChatAction.SendMessage(message))
        }
    }

    private fun processActionUpstream(action: ChatAction) {
        fragment.processAction(action)
    }

    private fun runOnUi(function: () -> Unit) {
        fragment.runOnUi(function)
    }
}
