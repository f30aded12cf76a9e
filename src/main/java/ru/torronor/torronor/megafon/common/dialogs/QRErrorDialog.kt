/*
 * Builds an AlertDialog whose message and optional title come from the arguments written by
 * newInstance. Its settings and not-now buttons post "OK" or "CANCEL" under TARGET_KEY before
 * dismissing. If no title was given, R.string.confirm_keyword is used instead.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class QRErrorDialog() : DialogFragment() {

    companion object {
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"

        fun newInstance(message: String, title: String? = null): QRErrorDialog {
            return QRErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_KEY, message)
                    putString(TITLE_KEY, title)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString(MESSAGE_KEY)
        // newInstance("msg") stores a null title, so getString returns null here and the
        // confirm_keyword string becomes the title.
        val title = requireArguments().getString(TITLE_KEY) ?: getString(R.string.confirm_keyword)
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(getString(R.string.settings)) { _, _ ->
                sendPositiveResult()
                // dismiss() commits a fragment transaction, which throws once the state has been
                // saved. The guard skips it in that case, but the result has already been sent.
                if (!isStateSaved) {
                    dismiss()
                }
            }
            .setNegativeButton(R.string.not_now) { _, _ ->
                sendNegativeResult()
                if (!isStateSaved) {
                    dismiss()
                }
            }
            .create()
    }

    private fun sendPositiveResult() {
        val result = Bundle().apply {
            putString(ANSWER_KEY, "OK")
        }
        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendNegativeResult() {
        val result = Bundle().apply {
            putString(ANSWER_KEY, "CANCEL")
        }
        setFragmentResult(TARGET_KEY, result)
    }
}
