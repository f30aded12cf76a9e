/*
 * Chooses the biometric helper by platform level: on API 28 (Android 9) and later it builds
 * BiometricHelperImpl over androidx BiometricPrompt, and below that FingerprintHelperImpl over
 * FingerprintManagerCompat; for example, SDK 27 gets the fingerprint helper.
 */
package ru.mivitra.finances.ui.pincode.biometric

import android.content.Context
import android.os.Build
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel
import ru.mivitra.finances.ui.pincode.fingerprint.FingerprintHelperImpl

object BiometricFactory {

    fun createBiometricHelper(
            fragment: PincodeAuthFragment,
            viewModel: PincodeAuthViewModel,
            context: Context
    ): BiometricHelper {
        val sdkVersion = Build.VERSION.SDK_INT
        return if (sdkVersion >= Build.VERSION_CODES.P) {
            BiometricHelperImpl(fragment, viewModel, context)
        } else {
            FingerprintHelperImpl(fragment, viewModel, context)
        }
    }
}
