/*
 * Handles FingerprintManagerCompat results for the pincode screen on devices below API 28. A
 * recognized finger yields a cipher that FinancesBiometricManager uses to decode the pin for
 * PincodeAuthViewModel, while errors, help hints and rejected attempts become error dialogs on
 * PincodeAuthFragment. Only canceled operations are silent, which covers
 * FingerprintHelperImpl.cancel.
 */
package ru.mivitra.finances.ui.pincode.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import ru.mivitra.finances.R
import ru.mivitra.finances.common.ErrorDialogManager
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel

class FingerprintCallback(
        private val fragment: PincodeAuthFragment,
        private val viewModel: PincodeAuthViewModel,
        private val context: Context
) : FingerprintManagerCompat.AuthenticationCallback() {

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            // A canceled operation is not reported to the user.
            return
        }
        val message = context.getString(R.string.touchid_error3) + ' ' + errMsgId + ' ' + errString
        ErrorDialogManager.showErrorDialog(fragment, message)
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        // Help text is appended directly to touchid_error2 with no separator, unlike the error
        // message, which inserts spaces.
        val message = context.getString(R.string.touchid_error2) + helpString
        ErrorDialogManager.showErrorDialog(fragment, message)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        val cipher = result.cryptoObject.cipher
        val pin = FinancesBiometricManager.getDecodedPin(context, cipher)
        viewModel.processAuthByFingerprint(pin)
    }

    /**
     * Each rejected finger shows its own touchid_error1 dialog.
     */
    override fun onAuthenticationFailed() {
        val message = context.getString(R.string.touchid_error1)
        ErrorDialogManager.showErrorDialog(fragment, message)
    }
}
