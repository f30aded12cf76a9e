/*
 * Shows a confirmation alert whose message and optional title come from fragment arguments. The
 * user's choice is reported through the fragment result API under TARGET_KEY, in a bundle whose
 * ANSWER_KEY holds the name of an answer enum value. A host must register a result listener with
 * the same key to receive it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum

class LeaveGroupDialog : DialogFragment() {
    companion object {
        const val TARGET_KEY = "confirm_dialog_target"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        const val ANSWER_KEY = "answer_key"

        /**
         * Values go in the arguments bundle because the framework restores arguments when it
         * recreates the fragment. A null title is stored as null.
         */
        fun newInstance(message: String, title: String? = null): LeaveGroupDialog {
            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            args.putString(TITLE_KEY, title)
            val dialog = LeaveGroupDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was built without newInstance.
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY)
        // The title string also serves as the positive button's label.
        return AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(title) { _, _ ->
                    sendPositiveResult()
                    // The result is sent before dismissing. Closing the dialog by back press or an
                    // outside tap sends no result.
                    dismiss()
                }.setNegativeButton(R.string.cancel_keyword) { _, _ ->
                    sendNegativeResult()
                    dismiss()
                }
                .create()
    }

    private fun sendPositiveResult() {
        val answerBundle = Bundle().apply {
            putString(ANSWER_KEY, ConfirmDialogAnswerEnum.OK.name)
        }
        setFragmentResult(TARGET_KEY, answerBundle)
    }

    private fun sendNegativeResult() {
        val answerBundle = Bundle().apply {
            putString(ANSWER_KEY, ConfirmDialogAnswerEnum.CANCEL.name)
        }
        // Both answers share one key, so the listener tells them apart only by the enum name
        // string.
        setFragmentResult(TARGET_KEY, answerBundle)
    }
}
