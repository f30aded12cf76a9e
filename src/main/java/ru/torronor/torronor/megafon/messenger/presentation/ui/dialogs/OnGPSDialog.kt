/*
 * Shows an alert with the given message, a positive button labelled by the on_keyword string and a
 * cancel button, and reports which was tapped to a listener for TARGET_KEY as "OK" or "CANCEL"
 * under ANSWER_KEY. newInstance stores the message, which may be null, as the argument that
 * onCreateDialog reads. Closing without a button sends nothing.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class OnGPSDialog : DialogFragment(){

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)

        val builder = AlertDialog.Builder(requireContext())

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.on_keyword)) { _, _ ->
                    sendPositiveResult()
                    dismiss()
                }
                .setNegativeButton(R.string.cancel_keyword) { _, _ ->
                    sendNegativeResult()
                    dismiss()
                }

        return builder.create()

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
         * The same string as the target key of the other two dialogs, so a listener cannot tell
         * this dialog's answer apart from theirs by key alone.
         */
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        const val MESSAGE_KEY = "message_key"

        fun newInstance(message: String? = null): OnGPSDialog {
            val dialogFragment = OnGPSDialog()

            val bundle = Bundle()
            bundle.putString(MESSAGE_KEY, message)

            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }


}
