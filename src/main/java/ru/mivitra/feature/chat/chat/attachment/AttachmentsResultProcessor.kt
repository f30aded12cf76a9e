/*
 * Turns the results of attachment pickers and capture screens into chat messages and hands them to
 * the chat fragment. An activity result arrives as a ProcessOnActivityResult action and is
 * dispatched by request code on the RxJava io scheduler. There it is validated, and for file
 * results its content is copied into a new file through FileUtils before a file message is built.
 * Location and contact results become messages directly. Each send is posted to the UI thread and
 * forwarded to the fragment as SendMessage, SendQuotedMessage or SendBotAttachMessage. The
 * take-photo intent must be set before the camera result arrives, and saveState/restoreState keep
 * it across fragment recreation.
 */
package ru.mivitra.feature.chat.chat.attachment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.google.android.gms.maps.model.LatLng
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.concurrent.thread
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.view.ShareDialog
import ru.mivitra.feature.chat.common.runOnUi
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.torronor.shared.android.bot.jsonv1.UploadFileServiceResponse
import ru.mivitra.shared.lib.core.error.exception.Failure
import ru.mivitra.shared.lib.core.functional.either.Either
import ru.mivitra.shared.lib.core.functional.either.onFailure
import ru.mivitra.shared.lib.core.functional.either.onSuccess
import timber.log.Timber

class AttachmentsResultProcessor(
    private val fragment: ChatFragment
) : ChatActionProcessor {

    /**
     * Intent used to launch the camera; its "FILE_URI" string extra is the only source of the
     * photo's location. It is cleared once a take-photo result is handled, so a later result
     * without a new setTakePhotoIntent call ends in the photo error toast.
     */
    private var activeTakePhotoIntent: Intent? = null

    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.ProcessOnActivityResult -> {
                processResult(action)
            }
            else -> {
                // Only activity results are handled here; any other action routed to this
                // processor throws.
                throw NotImplementedError("An action is not implemented: $action")
            }
        }
    }

    fun setTakePhotoIntent(intent: Intent) {
        activeTakePhotoIntent = intent
    }

    /**
     * Takes a location chosen in the app rather than delivered as an activity result. A null
     * position or any request code other than pick-location shows the location error and sends
     * nothing.
     */
    fun processOnLocationSelect(latLng: LatLng?, requestCode: Int, quotedMessage: Message?) {
        if (latLng == null || Attachments.REQUEST_CODE_PICK_LOCATION != requestCode) {
            fragment.showLongToast(R.string.chat_location_processing_error)
            return
        }
        sendMessage(MessageUtils.newLocationMessage(latLng), quotedMessage)
    }

    fun saveState(outState: Bundle) {
        // Stores the pending camera intent (possibly null) so a camera result delivered after
        // recreation can still find its file.
        outState.putParcelable(BUNGLE_ACTIVE_TAKE_PHOTO_INTENT, activeTakePhotoIntent)
    }

    fun restoreState(inState: Bundle) {
        // A bundle without this key leaves no pending intent, and the next photo result fails with
        // a toast.
        activeTakePhotoIntent = inState.getParcelable(BUNGLE_ACTIVE_TAKE_PHOTO_INTENT)
    }

    private fun processActionUpstream(action: ChatAction) {
        fragment.processAction(action)
    }

    private fun runOnUi(task: () -> Unit) {
        fragment.runOnUi(task)
    }

    private fun processResult(action: ChatAction.ProcessOnActivityResult) {
        // The whole dispatch runs on the io scheduler, so handlers may copy files directly. UI
        // work goes through runOnUi or runOnUiThread. An unknown request code throws inside the
        // scheduled task, not on the caller's thread.
        Schedulers.io().scheduleDirect {
            when (action.requestCode) {
                Attachments.REQUEST_CODE_PICK_GALLERY -> processPickGallery(action)
                Attachments.REQUEST_CODE_TAKE_PHOTO -> processTakePhotoResult(action)
                Attachments.REQUEST_CODE_TAKE_VIDEO -> processTakeVideoResult(action)
                Attachments.REQUEST_CODE_PICK_LOCATION -> processPickLocationResult(action)
                Attachments.REQUEST_CODE_PICK_DOCUMENT -> processPickDocumentResult(action)
                Attachments.REQUEST_CODE_PICK_CONTACT -> processPickContactResult(action)
                else -> throw NotImplementedError("A request code is not implemented: $action.requestCode")
            }
        }
    }

    private fun processPickGallery(action: ChatAction.ProcessOnActivityResult) {
        // Order matters: a cancel returns silently before the context and result checks that would
        // show an error toast.
        if (isCanceledResult(action)) {
            return
        }
        val context = fragment.context ?: run {
            fragment.showLongToast(R.string.chat_gallery_processing_error)
            return
        }
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_PICK_GALLERY)) {
            fragment.showLongToast(R.string.chat_gallery_processing_error)
            return
        }
        // The confirm dialog must be built on the UI thread; the captured context is carried
        // through its callback into sendPicture.
        fragment.activity?.runOnUiThread {
            showConfirmDialog(action,context)
        }
    }



    private fun showConfirmDialog(action: ChatAction.ProcessOnActivityResult, context: Context) {
        Timber.d("showConfirmDialog -> action: ${action.data}")
        // requireContext throws if the fragment has been detached by the time this runs.
        val mimeType = action.data?.resolveType(fragment.requireContext())

        // Assumes the fragment view exists and contains a ShareDialog under R.id.dialog.
        val dialog = fragment.view!!.findViewById<ShareDialog>(R.id.dialog)

        // The picked content is copied off the UI thread once the user confirms
        dialog.create(action.data?.data, mimeType) {
            // The confirm callback is not expected to block, so MIME lookup and copying run on a
            // new plain thread.
            thread {
                sendPicture(action, context)
            }
        }



    }

    /**
     * Chooses the content type from the resolved MIME type, for example "image/png" gives IMAGE;
     * anything not image, video or audio shows the gallery error and sends nothing. Requires
     * action.data and its Uri to be non-null, which processPickGallery has checked.
     */
    internal fun sendPicture(action: ChatAction.ProcessOnActivityResult, context: Context) {
        val mimeType = FileUtils.getMimeType(context.contentResolver, action.data!!.data!!)
        val msgContentType: MessageContentType = when {
            FileUtils.isImageMimeType(mimeType) -> {
                MessageContentType.IMAGE
            }
            FileUtils.isVideoMimeType(mimeType) -> {
                MessageContentType.VIDEO
            }
            FileUtils.isAudioMimeType(mimeType) -> {
                MessageContentType.AUDIO
            }
            else -> {
                fragment.showLongToast(R.string.chat_gallery_processing_error)
                return
            }
        }

        // Display name and extension come from the content resolver for the picked Uri.
        copyUriContentToNewFileAndSendAsMessage(
            context,
            msgContentType,
            action.data!!.data!!,
            FileUtils.getDisplayName(context.contentResolver, action.data!!.data!!),
            FileUtils.getFileExtension(context, action.data!!.data!!),
            action.quotedMessage,
            action.isBot
        ).onFailure {
            fragment.showLongToast(R.string.chat_gallery_processing_error)
        }
    }

    private fun processTakePhotoResult(action: ChatAction.ProcessOnActivityResult) {
        if (isCanceledResult(action)) {
            return
        }
        val context = fragment.context ?: run {
            fragment.showLongToast(R.string.chat_gallery_processing_error)
            return
        }
        // Only the request code and RESULT_OK are checked, because the photo is read from the
        // stored intent, not from the result data.
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_TAKE_PHOTO, checkDataIntent = false, checkUri = false)) {
            fragment.showLongToast(R.string.chat_photo_processing_error)
            return
        }
        val takePhotoIntent = activeTakePhotoIntent
        // Cleared before any further check so a failed result never leaves the old intent for the
        // next one.
        activeTakePhotoIntent = null
        // androidx toFile requires a "file" scheme Uri and throws for other schemes.
        val srcPhotoUri = takePhotoIntent?.getStringExtra("FILE_URI")?.toUri()
        takePhotoIntent ?: run {
            fragment.showLongToast(R.string.chat_photo_processing_error)
            return
        }
        val srcPhotoFile = srcPhotoUri?.toFile()
        // The camera must have written a regular file at that path before it is copied.
        if (srcPhotoFile == null || !srcPhotoFile.exists() || !srcPhotoFile.isFile) {
            fragment.showLongToast(R.string.chat_photo_processing_error)
            return
        }
        // Name and extension are taken from the camera's source file rather than the content
        // resolver.
        copyUriContentToNewFileAndSendAsMessage(
            context,
            MessageContentType.IMAGE,
            srcPhotoUri!!,
            srcPhotoFile.name,
            srcPhotoFile.extension,
            action.quotedMessage,
            action.isBot
        ).onFailure {
            fragment.showLongToast(R.string.chat_photo_processing_error)
        }
    }

    private fun processTakeVideoResult(action: ChatAction.ProcessOnActivityResult) {
        if (isCanceledResult(action)) {
            return
        }
        val context = fragment.context ?: run {
            fragment.showLongToast(R.string.chat_video_processing_error)
            return
        }
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_TAKE_VIDEO)) {
            fragment.showLongToast(R.string.chat_video_processing_error)
            return
        }
        // Null name and extension are passed, so file naming and extension are left to FileUtils.
        copyUriContentToNewFileAndSendAsMessage(
            context,
            MessageContentType.VIDEO,
            action.data!!.data!!,
            null,
            null,
            action.quotedMessage,
            action.isBot
        ).onFailure {
            fragment.showLongToast(R.string.chat_video_processing_error)
        }
    }

    private fun processPickLocationResult(action: ChatAction.ProcessOnActivityResult) {
        if (isCanceledResult(action)) {
            return
        }
        // The context is only checked here, not used.
        fragment.context ?: run {
            fragment.showLongToast(R.string.chat_location_processing_error)
            return
        }
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_PICK_LOCATION)) {
            fragment.showLongToast(R.string.chat_location_processing_error)
            return
        }
        val geoUri = action.data!!.data!!
        if (!geoUri.isGeoUri()) {
            fragment.showLongToast(R.string.chat_location_processing_error)
            return
        }
        val geoLatLngArray = geoUri.getGeoLatLngArray()
        if (geoLatLngArray.size != 2) {
            fragment.showLongToast(R.string.chat_location_processing_error)
            return
        }
        sendMessage(
            MessageUtils.newLocationMessage(LatLng(
                geoLatLngArray[0].toDouble(),
                geoLatLngArray[1].toDouble()
            )),
            action.quotedMessage
        )
    }

    private fun processPickDocumentResult(action: ChatAction.ProcessOnActivityResult) {
        if (isCanceledResult(action)) {
            return
        }
        val context = fragment.context ?: run {
            fragment.showLongToast(R.string.chat_document_processing_error)
            return
        }
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_PICK_DOCUMENT)) {
            fragment.showLongToast(R.string.chat_document_processing_error)
            return
        }
        copyUriContentToNewFileAndSendAsMessage(
            context,
            MessageContentType.DOCUMENT,
            action.data!!.data!!,
            FileUtils.getDisplayName(context.contentResolver, action.data!!.data!!),
            FileUtils.getFileExtension(context, action.data!!.data!!),
            action.quotedMessage,
            action.isBot
        ).onFailure {
            fragment.showLongToast(R.string.chat_document_processing_error)
        }
    }

    private fun processPickContactResult(action: ChatAction.ProcessOnActivityResult) {
        if (isCanceledResult(action)) {
            return
        }
        // A data intent is required but not its Uri; AttachmentsUtils reads the contact from the
        // intent and returns null when it cannot build a message.
        if (!isSuccessResult(action, Attachments.REQUEST_CODE_PICK_CONTACT, checkUri = false)) {
            fragment.showLongToast(R.string.chat_contact_processing_error)
            return
        }
        val message = AttachmentsUtils.getContactMessageFromContactData(fragment, action.data!!)
        if (message == null) {
            fragment.showLongToast(R.string.chat_contact_processing_error)
            return
        }
        sendMessage(message, action.quotedMessage)
    }

    private fun isCanceledResult(action: ChatAction.ProcessOnActivityResult): Boolean {
        // Cancellation is treated as a user choice, so callers return without a toast.
        return Activity.RESULT_CANCELED == action.resultCode
    }

    private fun isSuccessResult(
        action: ChatAction.ProcessOnActivityResult,
        requestCodeExpected: Int,
        checkOkResult: Boolean = true,
        checkDataIntent: Boolean = true,
        checkUri: Boolean = true
    ): Boolean {
        // Checks run in a fixed order, and the flags let a caller skip the result code, intent or
        // Uri checks. For example, take-photo passes checkDataIntent=false and checkUri=false, so
        // only the request code and RESULT_OK decide.
        if (requestCodeExpected != action.requestCode) {
            return false
        }
        if (checkOkResult && Activity.RESULT_OK != action.resultCode) {
            return false
        }
        if (checkDataIntent && action.data == null) {
            return false
        }
        if (checkUri && action.data?.data == null) {
            return false
        }
        return true
    }

    /**
     * Copies the Uri content into a new file; on success it builds a file message and sends it as
     * a bot or regular message, still on the calling worker thread. newFileName only labels the
     * message and is not passed to the copy. The Either result lets each caller attach its own
     * failure toast.
     */
    private fun copyUriContentToNewFileAndSendAsMessage(
        context: Context,
        msgContentType: MessageContentType,
        uriWithContent: Uri,
        newFileName: String? = null,
        newFileExtension: String? = null,
        quotedMessage: Message?,
        isBot: Boolean = false
    ): Either<Failure, File> = FileUtils.copyUriContentToNewFile(
        context,
        msgContentType,
        uriWithContent,
        newFileExtension,
        false,
        false
    ).onSuccess {newFile ->
        val messageToSend = AttachmentsUtils.newFileMessage(
            msgContentType,
            newFile,
            newFileName
        )
        if (isBot) {
            // The bot path sends a single upload entry built from the content type and the
            // message's fileId, which defaults to 0 when null; quotedMessage is not used on this
            // path.
            sendBotMessage(messageToSend, listOf(AttachmentsUtils.newFileBotMessage(msgContentType, messageToSend.fileId ?: 0)))
        } else {
            sendMessage(messageToSend, quotedMessage)
        }
    }

    private fun sendBotMessage(message: Message, files :List<UploadFileServiceResponse>) {
        runOnUi {
            processActionUpstream(ChatAction.SendBotAttachMessage(message, files))
        }
    }

    private fun sendMessage(message: Message, quotedMessage: Message?) {
        // A quoted message selects SendQuotedMessage; otherwise a plain SendMessage is sent.
        // Either way, dispatch happens on the UI thread.
        if (quotedMessage == null) {
            runOnUi {
                processActionUpstream(ChatAction.SendMessage(message))
            }
        } else {
            runOnUi {
                processActionUpstream(ChatAction.SendQuotedMessage(message, quotedMessage))
            }
        }
    }

    private fun Uri.isGeoUri(): Boolean {
        // normalizeScheme lowercases the scheme, so "GEO:" also matches.
        val geoUri = normalizeScheme()
        return "geo".equals(geoUri.scheme)
    }

    private fun Uri.getGeoLatLngArray(): List<String> {
        val geoData = schemeSpecificPart
        return geoData.split(",")
    }

    companion object {
        /**
         * Bundle key for the pending camera intent; saveState and restoreState must use the same
         * key.
         */
        private const val BUNGLE_ACTIVE_TAKE_PHOTO_INTENT = "AttachmentsResultProcessor.BUNGLE_ACTIVE_TAKE_PHOTO_INTENT"
    }
}
