/*
 * Sends a six-character SMS code for the current OTP through the payment view model, then cancels
 * the caller's scope.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal class SmsCodeSender(
    private val fragment: PaymentFragment,
    private val smsCode: CharSequence?
) {
    suspend fun send(scope: CoroutineScope) {
        when {
            // A null or empty code, or one that is not exactly six characters, cancels without
            // sending: "12345" cancels, "123456" proceeds.
            smsCode.isNullOrEmpty() -> scope.coroutineContext.cancel()
            smsCode.length != 6 -> scope.coroutineContext.cancel()
            else -> {
                val model = fragment.paymentViewModel
                val sendPaymentOtpResponseModel = model.remoteOtpData.value
                val otpId = sendPaymentOtpResponseModel?.otp_id

                delay(500)

                model.sendConfirmationOtpCode(otpId, smsCode.toString())

                // Cancelling the context cancels its Job, so other work in the scope stops at its
                // next suspension point.
                scope.coroutineContext.cancel()
            }
        }
    }

}
