/*
 * Shows a one-button informational alert whose title, message and button text come from the
 * arguments set by newInstance; pressing the button only closes the dialog, and nothing is
 * reported back to the caller.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AlertDialogWithOutActionFragment : DialogFragment() {

    companion object {
        private const val MESSAGE_KEY = "message"
        private const val TITLE_KEY = "title"
        private const val BUTTON_KEY = "button_text"

        fun newInstance(
            title: String?,
            message: String,
            buttonText: String?
        ): AlertDialogWithOutActionFragment {
            return AlertDialogWithOutActionFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(MESSAGE_KEY, message)
                    putString(BUTTON_KEY, buttonText)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY)
        // A missing or null button text falls back to "Ok"; a null title leaves the dialog without
        // a title row.
        val button = requireArguments().getString(BUTTON_KEY) ?: "Ok"
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(button) { _, _ ->
            if (!isStateSaved) {
                dismiss()
            }
        }

        if (title != null) {
            builder.setTitle(title)
        }

        return builder.create()
    }
}
