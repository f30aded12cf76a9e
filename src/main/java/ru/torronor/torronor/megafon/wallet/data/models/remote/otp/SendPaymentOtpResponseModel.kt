/*
 * Holds the otp_id returned in the response after a payment OTP is sent.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.otp

data class SendPaymentOtpResponseModel(
    val otp_id: Int
)
