/*
 * Shows one-button (OK) dialogs for the general screen through UpToThreeButtonsDialog, with the
 * given fragment as host and as the source of string resources. Callers set identificationInfo
 * before asking for the identification dialog, and clear() resets it. Error dialogs turn a
 * throwable's message into the body text. Button clicks are ignored.
 */
package ru.mivitra.finances.general

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import ru.mivitra.finances.R
import ru.mivitra.finances.domain.general.IdentificationInfo
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

class GeneralDialogs(
    private val fragment: GeneralFragment
) : DialogListener {
    var identificationInfo: IdentificationInfo? = null

    fun clear() {
        identificationInfo = null
    }

    fun showIdentificationInfoOkDialog() {
        // When identificationInfo is null, no dialog is shown.
        identificationInfo?.let {
            // Destructuring relies on the component order of IdentificationInfo: first the title,
            // then the message.
            val (title, message) = it

            // A blank title is replaced by the default identification caption. Either title is
            // then wrapped in bold tags.
            showOkDialog(
                title = "<b>${title.ifBlank { fragment.getString(R.string.fin_identification_info) }}</b>",
                body = message,
            )
        }
    }

    fun showGetGeneralInfoErrorOkDialog(throwable: Throwable) =
        showErrorOkDialog(throwable, R.string.fin_error_getting_info)

    fun showGettingLoanInfoErrorOkDialog(throwable: Throwable) =
        showErrorOkDialog(throwable, R.string.fin_error_getting_loan_info)

    private fun showErrorOkDialog(throwable: Throwable, titleRes: Int) {
        val description = throwable.message
        showOkDialog(
            title = fragment.getString(titleRes),
            body = if (description.isNullOrBlank()) {
                fragment.getString(R.string.fin_please_try_later)
            } else {
                "${fragment.getString(R.string.fin_reason)}: $description".trim()
            }
        )
    }

    private fun showOkDialog(title: String, body: String) {
        UpToThreeButtonsDialog.show(
            fragment = fragment,
            title = title,
            body = body,
            positiveBtnRes = R.string.fin_ok
        )
    }

    /**
     * Each of these dialogs has only an OK button, so a click needs no follow-up.
     */
    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // no actions
    }
}
