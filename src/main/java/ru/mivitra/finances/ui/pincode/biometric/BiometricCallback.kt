/*
 * Receives BiometricPrompt results for the pincode screen and turns each one into either a pin
 * handed to PincodeAuthViewModel or an error dialog on PincodeAuthFragment. On success, the
 * result's cipher is passed to FinancesBiometricManager.getDecodedPin. Errors and failed attempts
 * take their text from string resources, and negative-button taps and cancellations are dropped
 * silently.
 */
package ru.mivitra.finances.ui.pincode.biometric

import android.content.Context
import androidx.biometric.BiometricPrompt
import ru.mivitra.finances.R
import ru.mivitra.finances.common.ErrorDialogManager
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel

class BiometricCallback(
        private val fragment: PincodeAuthFragment,
        private val viewModel: PincodeAuthViewModel,
        private val context: Context
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Closing the prompt or calling BiometricHelperImpl.cancel produces no dialog; for
        // example, code 7 with text T yields "<touchid_error3> 7 T".
        if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_CANCELED) {
            val message = context.getString(R.string.touchid_error3) + ' ' + errorCode + ' ' + errString
            ErrorDialogManager.showErrorDialog(fragment, message)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        val cipher = result.cryptoObject?.cipher
        // Without a crypto object there is no cipher to decode the pin with, so a generic error
        // dialog is shown and the view model is not called.
        if (cipher == null) {
            val message = context.getString(R.string.error)
            ErrorDialogManager.showErrorDialog(fragment, message)
            return
        }

        val pin = FinancesBiometricManager.getDecodedPin(context, cipher)
        viewModel.processAuthByFingerprint(pin)
    }

    /**
     * Each unrecognized attempt shows its own touchid_error1 dialog.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        val message = context.getString(R.string.touchid_error1)
        ErrorDialogManager.showErrorDialog(fragment, message)
    }
}
