/*
 * Shows a bottom sheet with six attachment icons and reports the tapped one back to the fragment
 * that opened it. show() sets the calling fragment as the target, with a request code, before the
 * sheet is displayed. onCreate then casts that target to AttachmentsPanelListener, so the caller
 * must implement it. Each tap passes the request code and AttachmentType to the listener and
 * closes the sheet.
 */
package ru.mivitra.feature.chat.chat.attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.mivitra.feature.chat.R
import ru.mivitra.shared.android.utils.setOnClick

class AttachmentsBottomSheetDialogFragment : BottomSheetDialogFragment() {

  private lateinit var listener: AttachmentsPanelListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast throws if the target fragment is missing or does not implement
    // AttachmentsPanelListener, so the sheet must be opened through show().
    listener = targetFragment as AttachmentsPanelListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.chat_attachments_panel, container, false)

    view.findViewById<AppCompatImageView>(R.id.gallery_iv).setOnClick { onItemClick(AttachmentType.GALLERY) }
    view.findViewById<AppCompatImageView>(R.id.photo_iv).setOnClick { onItemClick(AttachmentType.PHOTO) }
    view.findViewById<AppCompatImageView>(R.id.video_iv).setOnClick { onItemClick(AttachmentType.VIDEO) }
    view.findViewById<AppCompatImageView>(R.id.location_iv).setOnClick { onItemClick(AttachmentType.LOCATION) }
    view.findViewById<AppCompatImageView>(R.id.document_iv).setOnClick { onItemClick(AttachmentType.DOCUMENT) }
    view.findViewById<AppCompatImageView>(R.id.contact_iv).setOnClick { onItemClick(AttachmentType.CONTACT) }

    return view
  }

  private fun onItemClick(attachmentType: AttachmentType) {
    // targetRequestCode is the code given to show(), so a listener with several pickers can tell
    // which request this answers. The sheet closes only after the callback returns.
    listener.onAttachmentTypeSelect(targetRequestCode, attachmentType, this)
    dismiss()
  }

  companion object {

    private const val TAG = "AttachmentsBottomSheetDialogFragment"

    fun newInstance(): AttachmentsBottomSheetDialogFragment {
      return AttachmentsBottomSheetDialogFragment().apply {
        arguments = bundleOf()
      }
    }

    fun show(fragment: Fragment, requestCode: Int, tag: String = TAG) {
      // A fragment with no FragmentManager, such as one not yet added, gets no sheet and no error.
      val fragmentManager = fragment.fragmentManager ?: return

      newInstance().apply {
        setTargetFragment(fragment, requestCode)
        show(fragmentManager, tag)
      }
    }
  }
}
