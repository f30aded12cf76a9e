/*
 * Shows a two-button alert built from texts stored in the fragment arguments and reports the
 * user's choice through the fragment result API. newInstance packs the texts, and onCreateDialog
 * reads them with fallbacks. Each button press or cancel sends a bundle under TARGET_KEY whose
 * ANSWER_KEY holds "OK" or "CANCEL", so the caller must listen for TARGET_KEY on the fragment
 * manager this dialog is shown with.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class AlertDialogWithActionFragment : DialogFragment() {

    companion object {
        /**
         * Request key shared with the listener; a new result under it replaces one that has not
         * yet been delivered.
         */
        const val TARGET_KEY = "dialog_target"
        const val ANSWER_KEY = "answer_key"
        private const val MESSAGE_KEY = "message"
        private const val TITLE_KEY = "title"
        private const val POSITIVE_BUTTON_KEY = "positive_button"
        private const val NEGATIVE_BUTTON_KEY = "negative_button"

        /**
         * Null title, positive or negative texts are stored as null and replaced in
         * onCreateDialog: the title is then left out, and the buttons read "Ok" and the cancel
         * resource string.
         */
        fun newInstance(
            title: String?,
            message: String,
            positiveButton: String?,
            negativeButton: String?
        ): AlertDialogWithActionFragment {
            return AlertDialogWithActionFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(MESSAGE_KEY, message)
                    putString(POSITIVE_BUTTON_KEY, positiveButton)
                    putString(NEGATIVE_BUTTON_KEY, negativeButton)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY)
        val positiveButton = requireArguments().getString(POSITIVE_BUTTON_KEY) ?: "Ok"
        val negativeButton =
            requireArguments().getString(NEGATIVE_BUTTON_KEY) ?: getString(R.string.cancel_keyword)

        val builder = AlertDialog.Builder(requireContext())

        builder.setMessage(message).setPositiveButton(positiveButton) { _, _ ->
            sendPositiveResult()
            // Dismissing after the state is saved would make the fragment transaction throw, so
            // the result is still sent but the dismiss is skipped.
            if (!isStateSaved) {
                dismiss()
            }
        }.setNegativeButton(negativeButton) { _, _ ->
            sendNegativeResult()
            if (!isStateSaved) {
                dismiss()
            }
        }

        if (title != null) {
            builder.setTitle(title)
        }

        return builder.create()
    }

    private fun sendPositiveResult() {
        val bundle = Bundle()
        bundle.putString(ANSWER_KEY, "OK")
        setFragmentResult(TARGET_KEY, bundle)
    }

    private fun sendNegativeResult() {
        val bundle = Bundle()
        bundle.putString(ANSWER_KEY, "CANCEL")
        setFragmentResult(TARGET_KEY, bundle)
    }

    /**
     * A back press or touch outside counts as a refusal: the caller gets CANCEL, just as from the
     * negative button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendNegativeResult()
        if (!isStateSaved) {
            dismiss()
        }
    }
}
