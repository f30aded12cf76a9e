/*
 * Request body that confirms an SMS code, with keys renamed to snake_case for Gson.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp

import com.google.gson.annotations.SerializedName

/**
 * createWallet defaults to null, so callers may leave it unset.
 */
data class CheckSmsBody(
    val code: String,
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("create_wallet")
    val createWallet: Boolean? = null,
)
