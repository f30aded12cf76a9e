package ru.mivitra.feature.chat.chat.attachment

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Receives the attachment type chosen on the attachments panel ([dialogFragment]) with the
 * request code the panel was opened with.
 */
interface AttachmentsPanelListener {

    fun onAttachmentTypeSelect(requestCode: Int, attachmentType: AttachmentType, dialogFragment: AppCompatDialogFragment)
}
