/*
 * Lets a dialog report which of its three buttons was pressed, along with a request code and
 * optional extras.
 */
package ru.mivitra.torronor.shared.android.dialog

import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

interface DialogListener {
    enum class Button {
        POSITIVE, NEGATIVE, NEUTRAL
    }

    fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: Button,
        extraArgs: Bundle?
    )
}
