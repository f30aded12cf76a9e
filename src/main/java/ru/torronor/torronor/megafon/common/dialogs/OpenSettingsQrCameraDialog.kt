/*
 * Same settings prompt as OpenSettingsDialog, but results always go to TARGET_KEY and any
 * dismissal finishes the hosting activity. The button handlers set the result before dismissing,
 * so the answer is posted before onDismiss ends the activity.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class OpenSettingsQrCameraDialog : DialogFragment() {

    companion object {
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        /**
         * Same string as OpenSettingsDialog.TARGET_KEY, so a listener on that key receives answers
         * from either dialog.
         */
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"

        fun newInstance(message: String,title:String? = null) = OpenSettingsQrCameraDialog().also {
            it.arguments = Bundle().apply {
                putString(MESSAGE_KEY, message)
                putString(TITLE_KEY, title)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).run {
            val message = requireArguments().getString(MESSAGE_KEY)
            val title = requireArguments().getString(TITLE_KEY)?:getString(R.string.confirm_keyword)
            setMessage(message)
            setTitle(title)
            setPositiveButton(
                getString(R.string.settings)
            ) { _, _ ->
                sendPositiveResult()
                // As in OpenSettingsDialog, dismissal is skipped after state is saved, because the
                // transaction would throw.
                if (isStateSaved.not())
                    dismiss()
            }
            setNegativeButton(R.string.not_now) { _, _ ->
                sendNegativeResult()
                if (isStateSaved.not())
                    dismiss()
            }

            create()
        }

    private fun sendPositiveResult() {
        val result = Bundle()
        result.putString(ANSWER_KEY, "OK")
        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendNegativeResult() {
        val result = Bundle()
        result.putString(ANSWER_KEY, "CANCEL")
        setFragmentResult(TARGET_KEY, result)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for button clicks, back press and outside touch alike, so every way of closing this
        // dialog also closes the activity.
        requireActivity().finish()
    }

}
