/*
 * Asks the user to confirm an action and returns the answer through the fragment result API.
 * newInstance stores the texts and a flag for the negative button in the arguments, and
 * onCreateDialog reads them, filling any null text from string resources. The positive button
 * sends "OK" under TARGET_KEY, while the negative button and any cancel send "CANCEL", so the
 * listener must be registered for TARGET_KEY on the fragment manager this dialog is shown with.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class ConfirmDialog : DialogFragment() {

    companion object {
        /**
         * These keys name entries in the arguments bundle; TARGET_KEY and ANSWER_KEY are the two a
         * result listener needs.
         */
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        const val POSITIVE_BUTTON_KEY = "positive_button_key"
        const val NEGATIVE_BUTTON_KEY = "negative_button_key"
        const val IS_NEGATIVE_BUTTON_SHOW = "is_negative_button_show"
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"

        fun newInstance(
            message: String,
            title: String? = null,
            textPositiveButton: String? = null,
            textNegativeButton: String? = null,
            isNegativeButtonShow: Boolean = true
        ): ConfirmDialog {
            return ConfirmDialog().apply {
                val args = Bundle()
                args.putString(MESSAGE_KEY, message)
                args.putString(TITLE_KEY, title)
                args.putString(POSITIVE_BUTTON_KEY, textPositiveButton)
                args.putString(NEGATIVE_BUTTON_KEY, textNegativeButton)
                args.putBoolean(IS_NEGATIVE_BUTTON_SHOW, isNegativeButtonShow)
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        // Unlike AlertDialogWithActionFragment, a missing title is replaced with a resource
        // string, so this dialog always shows a title.
        val title = requireArguments().getString(TITLE_KEY) ?: getString(R.string.confirm_keyword)
        val positiveButton =
            requireArguments().getString(POSITIVE_BUTTON_KEY) ?: getString(R.string.confirm)
        val negativeButton =
            requireArguments().getString(NEGATIVE_BUTTON_KEY) ?: getString(R.string.cancel_keyword)
        val isNegativeButtonShow: Boolean =
            requireArguments().getBoolean(IS_NEGATIVE_BUTTON_SHOW, true)

        val builder = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveButton) { _, _ ->
                sendPositiveResult()
                if (!isStateSaved) {
                    dismiss()
                }
            }

        // With the negative button hidden, the user can still cancel by back press or outside
        // touch, which onCancel reports as CANCEL.
        if (isNegativeButtonShow) {
            builder.setNegativeButton(negativeButton) { _, _ ->
                sendNegativeResult()
                if (!isStateSaved) {
                    dismiss()
                }
            }
        }

        return builder.create()
    }

    /**
     * A cancel sends the same CANCEL answer as the negative button, then dismisses unless the
     * state is already saved.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendNegativeResult()
        if (!isStateSaved) {
            dismiss()
        }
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
}
