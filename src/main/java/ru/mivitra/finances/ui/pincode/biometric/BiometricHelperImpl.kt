/*
 * Runs fingerprint sign-in on the pincode screen through androidx BiometricPrompt and delivers
 * outcomes to a BiometricCallback bound to the same fragment and view model. isSupported gates the
 * feature on the saved-pin and user-preference flags, a ready sensor and an available crypto
 * object. activate then builds the prompt text and starts authentication once, and cancel stops it
 * and lets activate run again. Any exception while starting is logged and shown as a long toast
 * instead of propagating.
 */
package ru.mivitra.finances.ui.pincode.biometric

import android.content.Context
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import ru.mivitra.finances.R
import ru.mivitra.finances.fingerprint.CryptoUtils
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.fingerprint.FingerprintSensorUtils
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel
import ru.mivitra.shared.android.utils.toast
import timber.log.Timber

class BiometricHelperImpl(
        private val fragment: PincodeAuthFragment,
        private val viewModel: PincodeAuthViewModel,
        private val context: Context
) : BiometricHelper {

    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Guards against starting a second prompt; it stays true until cancel is called, even if
     * starting threw.
     */
    private var isActive = false

    override fun isSupported(): Boolean {
        if (isFingerPrintDisabled()) {
            return false
        }

        // All four conditions must hold; for example, a saved pin with the preference on but no
        // crypto object still returns false.
        return isSensorReady() && (CryptoUtils.getBiometricCryptoObject() != null)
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

        val dialog = buildBiometricDialog()
        startBiometricDialog(dialog)
    }

    private fun buildBiometricDialog(): BiometricPrompt.PromptInfo {
        val title = context.getString(R.string.app_name)
        val subTitle = context.getString(R.string.touchid_enter)
        val negativeButtonText = context.getString(R.string.cancel)

        return BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(subTitle)
                .setNegativeButtonText(negativeButtonText)
                .build()
    }

    private fun startBiometricDialog(dialog: BiometricPrompt.PromptInfo) {
        try {
            tryStartBiometricDialog(dialog)
        } catch (e: Exception) {
            Timber.e(e)
            val message = context.getString(R.string.error)
            context.toast(message, Toast.LENGTH_LONG)
        }
    }

    private fun tryStartBiometricDialog(dialog: BiometricPrompt.PromptInfo) {
        val cryptoObject = CryptoUtils.getBiometricCryptoObject()
        val executor = ContextCompat.getMainExecutor(context)
        val authenticationCallback = BiometricCallback(fragment, viewModel, context)

        biometricPrompt = BiometricPrompt(fragment, executor, authenticationCallback)
        // The crypto object is fetched again here; if it is null, the !! throws, and
        // startBiometricDialog reports that as a toast.
        biometricPrompt?.authenticate(dialog, cryptoObject!!)
    }

    override fun cancel() {
        isActive = false
        biometricPrompt?.cancelAuthentication()
    }
}
