/*
 * Builds an AlertDialog with a message, an optional title that falls back to
 * R.string.confirm_keyword, and a single button that only dismisses. The result does not come from
 * the button but from onDismiss. onDismiss posts "CANCEL" under TARGET_KEY, so the caller sees the
 * same answer however the dialog closes.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class QRNotFoundDialog() : DialogFragment() {

    companion object {
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"

        fun newInstance(message: String, title: String? = null): QRNotFoundDialog {
            return QRNotFoundDialog().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_KEY, message)
                    putString(TITLE_KEY, title)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY) ?: getString(R.string.confirm_keyword)
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setNegativeButton(R.string.ok_keyword) { _, _ -> this@QRNotFoundDialog.dismiss() }
            .create()
    }

    private fun sendNegativeResult() {
        val result = Bundle().apply {
            putString(ANSWER_KEY, "CANCEL")
        }
        setFragmentResult(TARGET_KEY, result)
    }

    // Any way of closing the dialog reports a cancel result
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sendNegativeResult()
    }
}
