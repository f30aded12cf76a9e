/*
 * Shows an untitled alert with the given message, using the title argument only as the positive
 * button's label, and reports the tap to a listener for TARGET_KEY as "OK" or "CANCEL" under
 * ANSWER_KEY. Arguments must come from newInstance before the dialog is created. Unlike
 * DialogWithAction there is no onDismiss override, so closing the dialog without a button sends no
 * result at all.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class DialogWithActionNoTitle : DialogFragment(){

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY)

        // The title text is shown only as the label of the positive button
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(title) { _, _ ->
                sendPositiveResult()
                dismiss()
            }
            .setNegativeButton(R.string.cancel_keyword) { _, _ ->
                sendNegativeResult()
                dismiss()
            }
            .create()

    }

    private fun sendPositiveResult(){
        val result = Bundle()
        result.putString(ANSWER_KEY, "OK")

        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendNegativeResult(){
        val result = Bundle()
        result.putString(ANSWER_KEY, "CANCEL")

        setFragmentResult(TARGET_KEY, result)
    }

    companion object {
        /**
         * The same string as DialogWithAction's target key, so a listener on it receives answers
         * from both classes in the same form.
         */
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"

        fun newInstance(message: String, title: String? = null): DialogWithActionNoTitle{
            val dialogFragment = DialogWithActionNoTitle()

            val bundle = Bundle()
            bundle.putString(MESSAGE_KEY, message)
            bundle.putString(TITLE_KEY, title)

            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }


}
