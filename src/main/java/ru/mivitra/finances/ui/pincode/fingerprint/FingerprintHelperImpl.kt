/*
 * Runs fingerprint sign-in on the pincode screen through FingerprintManagerCompat, with outcomes
 * handled by a FingerprintCallback for the same fragment and view model. isSupported applies the
 * same saved-pin, preference and sensor checks as BiometricHelperImpl but requires the fingerprint
 * crypto object. activate starts listening once, and cancel uses the stored CancellationSignal to
 * stop it and let activate run again. Start failures are logged and shown as a long toast.
 */
package ru.mivitra.finances.ui.pincode.fingerprint

import android.content.Context
import android.widget.Toast
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import ru.mivitra.finances.R
import ru.mivitra.finances.fingerprint.CryptoUtils
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.fingerprint.FingerprintSensorUtils
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel
import ru.mivitra.finances.ui.pincode.biometric.BiometricHelper
import ru.mivitra.shared.android.utils.toast
import timber.log.Timber

class FingerprintHelperImpl(
        private val fragment: PincodeAuthFragment,
        private val viewModel: PincodeAuthViewModel,
        private val context: Context
) : BiometricHelper {

    /**
     * Replaced on every start so that cancel targets the latest authenticate call; it is null
     * until the first start.
     */
    private var fingerprintCancelSignal: CancellationSignal? = null
    private var isActive = false

    override fun isSupported(): Boolean {
        if (isFingerPrintDisabled()) {
            return false
        }

        return isSensorReady() && (CryptoUtils.getFingerprintCryptoObject() != null)
    }

    private fun isFingerPrintDisabled(): Boolean {
        return !FinancesBiometricManager.isPincodeSaved(context) || !FinancesBiometricManager.getUseFingerPrint(context)
    }

    private fun isSensorReady(): Boolean {
        return FingerprintSensorUtils.isSensorStateAt(FingerprintSensorUtils.sensorState.READY, context)
    }

    override fun activate() {
        if (isActive) {
            return
        }
        isActive = true

        showFingerprintMark()
    }

    private fun showFingerprintMark() {
        try {
            tryShowFingerprintMark()
        } catch (e: Exception) {
            Timber.e(e)
            val message = context.getString(R.string.error)
            context.toast(message, Toast.LENGTH_LONG)
        }
    }

    private fun tryShowFingerprintMark() {
        val cryptoObject = CryptoUtils.getFingerprintCryptoObject()
        this.fingerprintCancelSignal = CancellationSignal()

        val authenticationCallback = FingerprintCallback(fragment, viewModel, context)
        val fingerprintManager = FingerprintManagerCompat.from(context)
        // Flags 0 and a null handler are passed; the signal lets cancel end the scan, and
        // FingerprintCallback ignores the resulting canceled error.
        fingerprintManager.authenticate(cryptoObject, 0, fingerprintCancelSignal, authenticationCallback, null)
    }

    override fun cancel() {
        isActive = false
        fingerprintCancelSignal?.cancel()
    }
}
