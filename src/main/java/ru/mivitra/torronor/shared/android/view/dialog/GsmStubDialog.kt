/*
 * Wraps one alert dialog, built when the object is created, that shows the cap_for_gsm_call_dialog
 * message with a single OK button that dismisses it.
 */
package ru.mivitra.torronor.shared.android.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.mivitra.torronor.shared.android.view.R

class GsmStubDialog(context: Context) {

    private val dialog: AlertDialog

    init {
        // The dialog is built once here, so every call to show reuses this same instance.
        dialog = AlertDialog.Builder(context, R.style.TorronorDialogTheme)
                .setMessage(R.string.cap_for_gsm_call_dialog)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
    }

    fun show() {
        dialog.show()
    }
}
