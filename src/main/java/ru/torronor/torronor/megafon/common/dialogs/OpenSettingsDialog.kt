/*
 * Fragment dialog asking whether to open settings; it returns "OK" or "CANCEL" under ANSWER_KEY as
 * a fragment result. The result key is TARGET_KEY unless the three-argument newInstance stored a
 * request key, so several callers can tell their answers apart. Closing the dialog by back press
 * or outside touch sends no result.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R

class OpenSettingsDialog : DialogFragment() {

    companion object {
        const val MESSAGE_KEY = "message_key"
        const val TITLE_KEY = "title_key"
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"
        private const val REQUEST_KEY = "request_key"

        /**
         * A null title is stored as null, so onCreateDialog falls back to the confirm_keyword
         * string.
         */
        fun newInstance(message: String,title:String? = null) = OpenSettingsDialog().also {
            it.arguments = Bundle().apply {
                putString(MESSAGE_KEY, message)
                putString(TITLE_KEY, title)
            }
        }

        /** As above, with the answer sent under [requestKey] instead of TARGET_KEY. */
        fun newInstance(requestKey: String, message: String, title: String?) =
            newInstance(message, title).also { it.requireArguments().putString(REQUEST_KEY, requestKey) }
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
                // Skips the fragment dismissal once state is saved, since committing the removal
                // at that point would throw. The AlertDialog still closes itself after the button
                // click.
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
        // For example, after newInstance("pick", msg, null) the answer goes to the "pick"
        // listener; otherwise it goes to "confirm_dialog_target".
        setFragmentResult(requireArguments().getString(REQUEST_KEY) ?: TARGET_KEY, result)
    }

    private fun sendNegativeResult() {
        val result = Bundle()
        result.putString(ANSWER_KEY, "CANCEL")
        setFragmentResult(requireArguments().getString(REQUEST_KEY) ?: TARGET_KEY, result)
    }

}
