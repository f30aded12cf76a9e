/*
 * Holds the request payload for sending a payment OTP; card_hash, verify, otp_id and otp_code may
 * be null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.otp

data class SendPaymentOtpRequestModel(
    val vendor: Int,
    val card_hash: String?,
    val payer: Int,
    val receiver: String,
    val verify: Boolean?,
    val otp_id: Int?,
    val otp_code: String?,

    )
