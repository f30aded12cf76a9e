/*
 * Shows the dialogs requested by intents on the given fragment and routes their button clicks back
 * by request code. processIntent accepts only ShowOkDialog and throws NotImplementedError for any
 * other intent. onDialogBtnClick also throws for any request code it does not know. A new dialog
 * therefore needs its own request code and a case in both when blocks.
 */
package ru.mivitra.finances.domain.eventsAll

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import ru.mivitra.finances.R
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.eventsAll.EventsAllFragment
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

class EventsAllDialogs(private val fragment: EventsAllFragment) : IntentProcessor<EventsAllIntent>,
    DialogListener {

    override fun processIntent(intent: EventsAllIntent) {
        when (intent) {
            is EventsAllIntent.ShowOkDialog -> showOkDialog(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    private fun showOkDialog(intent: EventsAllIntent.ShowOkDialog) {
        UpToThreeButtonsDialog.show(
            fragment = fragment,
            requestCode = REQUEST_CODE_SHOW_OK_DIALOG,
            title = intent.title,
            body = intent.body,
            positiveBtnRes = R.string.fin_ok
        )
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        when (requestCode) {
            REQUEST_CODE_SHOW_OK_DIALOG -> onDialogBtnClickShowOkDialog(button, extraArgs)
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }
    }

    /**
     * Does nothing, so a click on the OK dialog is accepted without side effects instead of
     * reaching the throwing branch.
     */
    private fun onDialogBtnClickShowOkDialog(button: DialogListener.Button, extraArgs: Bundle?) {
    }

    companion object {
        /**
         * Links the OK dialog to its click branch, so it must not clash with other request codes
         * this fragment's dialogs use.
         */
        const val REQUEST_CODE_SHOW_OK_DIALOG = 104
    }
}
