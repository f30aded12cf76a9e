/*
 * Drives the chat's attachment flows, starting gallery, camera, video, location, document or
 * contact picks through AttachmentsUtils. Flows can start from chat actions or from a type picked
 * in the attachments bottom sheet. Results from activity results and from the map's location pick
 * go to AttachmentsResultProcessor, which also owns the saved and restored state. When a flow
 * starts from an action, the message it quotes is kept in quotedMessage. It is handed to the
 * processor with the result and then cleared.
 */
package ru.mivitra.feature.chat.chat.attachment

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.gms.maps.model.LatLng
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.map.MapListener
import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.checkPermission
import ru.mivitra.torronor.lib.android.utils.permissions.showRequestPermissionAccessDialog

class Attachments(
    private val fragment: ChatFragment
) : ChatActionProcessor,
    AttachmentsPanelListener,
    MapListener {

    /**
     * Created together with this object. Its state is what saveState and restoreState persist.
     */
    private val attachmentsResultProcessor = AttachmentsResultProcessor(fragment)

    /**
     * This field is not written by saveState, so a quote is lost if the fragment is recreated
     * between starting a pick and receiving its result.
     */
    private var quotedMessage: Message? = null

    /**
     * Only the four action types below are accepted. Any other action throws NotImplementedError.
     */
    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.OpenAttachmentsForSendAsMessage -> {
                quotedMessage = action.quotedMessage
                openAttachmentsForSendAsMessage()
            }
            is ChatAction.OpenCameraForSendAsMessage -> {
                quotedMessage = action.quotedMessage
                AttachmentsUtils.sendTakePhotoIntent(fragment, attachmentsResultProcessor)
            }
            is ChatAction.ProcessOnActivityResult -> {
                // The action's own quotedMessage is replaced with the stored one. For example,
                // after OpenCameraForSendAsMessage with message M, the activity result is
                // processed with M attached.
                val result = action.copy(quotedMessage = quotedMessage)
                attachmentsResultProcessor.processAction(result)
                // Cleared after each result, so a later result not preceded by a new open action
                // carries no quote.
                quotedMessage = null
            }
            is ChatAction.ProcessOnRequestPermissionsResult -> {
                // Opens the gallery once a permission result arrives, continuing the flow that
                // sendTakeFromGallery paused for the permission request.
                AttachmentsUtils.sendTakeFromGalleryIntent(fragment)
            }
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    override fun onAttachmentTypeSelect(
        requestCode: Int,
        attachmentType: AttachmentType,
        dialogFragment: AppCompatDialogFragment
    ) {
        // quotedMessage is left untouched here. A quote set by OpenAttachmentsForSendAsMessage
        // therefore survives the sheet and reaches the eventual result.
        when (attachmentType) {
            AttachmentType.GALLERY -> sendTakeFromGallery()
            AttachmentType.PHOTO -> AttachmentsUtils.sendTakePhotoIntent(
                fragment,
                attachmentsResultProcessor
            )
            AttachmentType.VIDEO -> AttachmentsUtils.sendTakeVideoIntent(fragment)
            // The location result comes back through onLocationSelect rather than through
            // ProcessOnActivityResult.
            AttachmentType.LOCATION -> AttachmentsUtils.pickLocation(fragment, fragment.router)
            AttachmentType.DOCUMENT -> AttachmentsUtils.sendPickDocumentIntent(fragment)
            AttachmentType.CONTACT -> AttachmentsUtils.sendPickContactIntent(fragment)
        }
    }

    /**
     * A null latLng is passed on unchanged, and the quote is cleared either way.
     */
    override fun onLocationSelect(latLng: LatLng?, requestCode: Int) {
        attachmentsResultProcessor.processOnLocationSelect(latLng, requestCode, quotedMessage)
        quotedMessage = null
    }

    fun saveState(outState: Bundle) {
        attachmentsResultProcessor.saveState(outState)
    }

    fun restoreState(inState: Bundle) {
        attachmentsResultProcessor.restoreState(inState)
    }

    private fun sendTakeFromGallery() {
        val context = fragment.requireContext()
        // With storage permission already granted the gallery opens directly. Otherwise a dialog
        // asks for READ_EXTERNAL_STORAGE under REQUEST_CODE_READ_EXTERNAL_STORAGE. requireContext
        // throws if the fragment is detached.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.checkPermission(context)) {
            AttachmentsUtils.sendTakeFromGalleryIntent(fragment)
        } else {
            fragment.showRequestPermissionAccessDialog(
                R.string.empty,
                R.string.request_external_storage_access,
                R.string.request_external_storage_access_provide,
                R.string.request_external_storage_access_deny,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_CODE_READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun openAttachmentsForSendAsMessage() {
        // The sheet is always shown with request code 0.
        AttachmentsBottomSheetDialogFragment.show(
            fragment = fragment,
            requestCode = 0
        )
    }

    companion object {

        /**
         * The six codes run consecutively from 10001 to 10006, so no two of them are equal.
         */
        const val REQUEST_CODE_PICK_GALLERY = 10001

        const val REQUEST_CODE_TAKE_PHOTO = 10002

        const val REQUEST_CODE_TAKE_VIDEO = 10003

        const val REQUEST_CODE_PICK_LOCATION = 10004

        const val REQUEST_CODE_PICK_DOCUMENT = 10005

        const val REQUEST_CODE_PICK_CONTACT = 10006

        const val FILE_URI = "FILE_URI"
    }
}
