/*
 * Shows a bottom sheet with three photo actions (open, load, make), passes the tapped one to the
 * target fragment through PhotoActionListener, then closes the sheet. The caller must set a target
 * fragment that implements PhotoActionListener. Otherwise the safe cast yields null, no callback
 * runs, and a tap only dismisses the sheet.
 */
package ru.mivitra.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.mivitra.profile.data.TypeActionPhoto
import ru.mivitra.profile.life.R
import ru.mivitra.profile.listeners.PhotoActionListener
import ru.mivitra.shared.android.utils.setOnClick

class PhotoDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PhotoDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        LayoutInflater.from(context).inflate(R.layout.dialog_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each handler calls the listener before dismiss(), so the target fragment gets the choice
        // while the sheet is still attached.
        view.findViewById<TextView>(R.id.open_photo_tv).setOnClick {
            (targetFragment as? PhotoActionListener)
                ?.onSelectActionPhoto(TypeActionPhoto.OPEN)

            dismiss()
        }
        view.findViewById<TextView>(R.id.load_photo_tv).setOnClick {
            (targetFragment as? PhotoActionListener)
                ?.onSelectActionPhoto(TypeActionPhoto.LOAD)

            dismiss()
        }
        view.findViewById<TextView>(R.id.make_photo_tv).setOnClick {
            (targetFragment as? PhotoActionListener)
                ?.onSelectActionPhoto(TypeActionPhoto.MAKE)

            dismiss()
        }
    }
}
