package ru.mivitra.settings.general.dialog

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Hears the item picked in a settings dialog opened for [requestCode]; [dialog] is left open for
 * the listener to dismiss.
 */
interface DialogListener {
    fun onDialogItemClick(requestCode: Int, itemIndex: Int, dialog: AppCompatDialogFragment)
}
