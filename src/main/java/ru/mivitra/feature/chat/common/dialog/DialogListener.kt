/*
 * Callback contract that the dialogs in this package call on their target fragment, passing back
 * the request code and the dialog itself.
 */
package ru.mivitra.feature.chat.common.dialog

import androidx.appcompat.app.AppCompatDialogFragment

interface DialogListener {

    enum class Button {
        POSITIVE,
        NEGATIVE,
        NEUTRAL
    }

    fun onDialogBtnClick(requestCode: Int, button: Button, dialog: AppCompatDialogFragment)

    fun onDialogItemClick(requestCode: Int, itemIndex: Int, dialog: AppCompatDialogFragment)
}
