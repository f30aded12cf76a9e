/*
 * Shows a two-button confirmation as a DialogFragment and reports the choice through the Fragment
 * Result API. newInstance puts the request key, message and optional title into arguments.
 * onCreateDialog reads them back each time the dialog is built, including after recreation. Each
 * button posts a bundle whose ANSWER_KEY holds OK or CANCEL by enum name, then dismisses, so a
 * caller listens under the key it gave newInstance.
 */
package ru.torronor.torronor.megafon.common.dialogs_new

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum

class ConfirmDialog : DialogFragment() {

    companion object {
        /**
         * This key is private, so callers can set it only through newInstance. Its stored value
         * becomes the request key for setFragmentResult.
         */
        private const val TARGET_KEY = "confirm_dialog_target"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        const val ANSWER_KEY = "answer_key"

        fun newInstance(
            targetKey: String,
            message: String,
            title: String? = null
        ): ConfirmDialog {
            val args = Bundle().apply {
                putString(TARGET_KEY, targetKey)
                putString(MESSAGE_KEY, message)
                putString(TITLE_KEY, title)
            }
            return ConfirmDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        // A null or absent title falls back to the confirm_keyword resource.
        val title = requireArguments().getString(TITLE_KEY) ?: getString(R.string.confirm_keyword)
        return AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    sendPositiveResult()
                    // dismiss() commits a fragment transaction, which throws once state is saved,
                    // so it is skipped then.
                    if (!isStateSaved) dismiss()
                }
                .setNegativeButton(R.string.cancel_keyword) { _, _ ->
                    sendNegativeResult()
                    if (!isStateSaved) dismiss()
                }
                .create()
    }

    private fun sendPositiveResult() {
        val answer = Bundle()
        answer.putString(ANSWER_KEY, ConfirmDialogAnswerEnum.OK.name)
        // Without a stored target no result is posted, though the dialog still closes.
        requireArguments().getString(TARGET_KEY)?.let {
            setFragmentResult(it, answer)
        }
    }

    private fun sendNegativeResult() {
        val answer = Bundle()
        answer.putString(ANSWER_KEY, ConfirmDialogAnswerEnum.CANCEL.name)
        requireArguments().getString(TARGET_KEY)?.let {
            setFragmentResult(it, answer)
        }
    }
}
