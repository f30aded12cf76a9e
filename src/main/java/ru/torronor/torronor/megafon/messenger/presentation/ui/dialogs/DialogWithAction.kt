/*
 * Shows a confirmation alert whose title text also labels the positive button, and reports the
 * choice to a listener registered for TARGET_KEY as a Bundle whose ANSWER_KEY string is "OK" or
 * "CANCEL". Instances come from newInstance, which stores message and title as arguments that
 * onCreateDialog reads back. The answerSent flag links the button handlers to onDismiss, so every
 * close yields one answer: a button tap sends its own, and any other dismissal, such as back or an
 * outside touch, sends "CANCEL".
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class DialogWithAction : DialogFragment(){

    /**
     * Set by either button handler before it calls dismiss(), which then leads into onDismiss
     * where this flag is checked.
     */
    private var answerSent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not built through newInstance or given
        // arguments some other way.
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY)

        val builder = AlertDialog.Builder(requireContext())

        // The title text is also used as the label of the positive button
        builder.setMessage(message)
                .setTitle(title)
                .setPositiveButton(title) { _, _ ->
                    sendPositiveResult()
                    dismiss()
                }
                .setNegativeButton(R.string.cancel_keyword) { _, _ ->
                    sendNegativeResult()
                    dismiss()
                }

        return builder.create()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A button already reported, so without this return an "OK" would be followed by a
        // "CANCEL" under the same key.
        if (answerSent) return

        val result = Bundle()
        result.putString(ANSWER_KEY, "CANCEL")

        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendPositiveResult(){
        val result = Bundle()
        answerSent = true
        result.putString(ANSWER_KEY, "OK")

        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendNegativeResult(){
        answerSent = true
        val result = Bundle()
        result.putString(ANSWER_KEY, "CANCEL")

        setFragmentResult(TARGET_KEY, result)
    }

    companion object {
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"

        fun newInstance(message: String, title: String? = null): DialogWithAction {
            val dialogFragment = DialogWithAction()

            val bundle = Bundle()
            bundle.putString(MESSAGE_KEY, message)
            bundle.putString(TITLE_KEY, title)

            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }


}
