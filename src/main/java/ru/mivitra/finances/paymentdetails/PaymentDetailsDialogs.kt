/*
 * Shows single-button OK dialogs over a payment-details fragment: one success notice for adding a
 * payment to favorites, and two error notices whose body is built from the thrown exception.
 */
package ru.mivitra.finances.paymentdetails

import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import ru.mivitra.finances.R
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

internal class PaymentDetailsDialogs(private val fragment: PaymentDetailsFragment) : DialogListener {

    fun showAddPaymentToFavoritesSuccessOkDialog() {
        val title: String? = null
        val body = fragment.getString(R.string.fin_payment_successfully_added_to_favorites)
        showOkDialog(title, body)
    }

    fun showGetPaymentDetailsErrorOkDialog(throwable: Throwable) =
        showErrorOkDialog(throwable, R.string.fin_error_getting_payment_details)

    fun showAddPaymentToFavoritesErrorOkDialog(throwable: Throwable) =
        showErrorOkDialog(throwable, R.string.fin_error_adding_payment_to_favorites)

    /**
     * The title may be null, as in the favorites success dialog, and only an OK button is set.
     */
    private fun showOkDialog(title: String?, body: String) {
        UpToThreeButtonsDialog.show(
            fragment = fragment,
            title = title,
            body = body,
            positiveBtnRes = R.string.fin_ok)
    }

    /**
     * The body falls back to the try-later text when the message is null or blank. Otherwise it is
     * the reason text, a colon and the message, trimmed, so a message of "timeout " yields the
     * reason text followed by ": timeout".
     */
    private fun showErrorOkDialog(throwable: Throwable, titleRes: Int) {
        val exceptionMessage = throwable.message
        val title = fragment.getString(titleRes)
        val body = if (exceptionMessage.isNullOrBlank()) {
            fragment.getString(R.string.fin_please_try_later)
        } else {
            "${fragment.getString(R.string.fin_reason)}: $exceptionMessage".trim()
        }
        showOkDialog(title, body)
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?,
    ) {
    }
}
