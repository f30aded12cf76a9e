/*
 * Shows a message passed to newInstance in an AlertDialog whose single button dismisses it. The
 * text is kept in the fragment's arguments, not in a field, so onCreateDialog can read it again
 * after the fragment is recreated. requireArguments throws if the fragment was created without
 * newInstance.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ru.torronor.torronor.megafon.R

/**
 * An error message with one button that closes it.
 */
class ErrorMessageDialogFragment : DialogFragment() {

    companion object {
        private const val MESSAGE_KEY = "message"

        fun newInstance(message: String): ErrorMessageDialogFragment {
            return ErrorMessageDialogFragment().apply {
                arguments = Bundle().apply { putString(MESSAGE_KEY, message) }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(MESSAGE_KEY))
            .setPositiveButton(R.string.ok_keyword) { _, _ -> dismiss() }
            .create()
    }
}
