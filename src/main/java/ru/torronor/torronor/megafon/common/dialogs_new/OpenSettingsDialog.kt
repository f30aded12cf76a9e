/*
 * Asks whether to open settings, with settings and not_now buttons, and reports the choice through
 * the Fragment Result API. newInstance stores the message, title and target in arguments, and
 * onCreateDialog rebuilds the dialog from them. Each button posts an ANSWER_KEY bundle holding OK
 * or CANCEL by enum name, then dismisses.
 */
package ru.torronor.torronor.megafon.common.dialogs_new

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum

class OpenSettingsDialog : DialogFragment() {

    companion object {
        /**
         * This key is public and is also the request key for every result, so listeners register
         * under this constant rather than under the target passed to newInstance.
         */
        const val TARGET_KEY = "confirm_dialog_target"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        const val ANSWER_KEY = "answer_key"

        fun newInstance(
            target: String,
            message: String,
            title: String? = null,
        ): OpenSettingsDialog {
            val args = Bundle().apply {
                putString(TARGET_KEY, target)
                putString(MESSAGE_KEY, message)
                putString(TITLE_KEY, title)
            }
            return OpenSettingsDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        val title = requireArguments().getString(TITLE_KEY) ?: getString(R.string.confirm_keyword)
        return AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(getString(R.string.settings)) { _, _ ->
                    sendPositiveResult()
                    // dismiss() commits a transaction and throws once state is saved, so it is
                    // skipped then.
                    if (!isStateSaved) dismiss()
                }
                .setNegativeButton(R.string.not_now) { _, _ ->
                    sendNegativeResult()
                    if (!isStateSaved) dismiss()
                }
                .create()
    }

    private fun sendPositiveResult() {
        // When the parent manager has already saved state, the choice is dropped and no result is
        // posted.
        if (!parentFragmentManager.isStateSaved) {
            val answer = Bundle()
            answer.putString(ANSWER_KEY, ConfirmDialogAnswerEnum.OK.name)
            setFragmentResult(TARGET_KEY, answer)
        }
    }

    private fun sendNegativeResult() {
        if (!parentFragmentManager.isStateSaved) {
            val answer = Bundle()
            answer.putString(ANSWER_KEY, ConfirmDialogAnswerEnum.CANCEL.name)
            setFragmentResult(TARGET_KEY, answer)
        }
    }
}
