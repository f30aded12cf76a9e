/*
 * Dialog click handler that only dismisses the dialog, whichever button was pressed.
 */
package ru.mivitra.feature.chat.chat

import android.content.DialogInterface

internal object ChatFragmentDeleteIncomingMessageDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
