/*
 * Gson model of a reply that holds only the request_id value.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp

import com.google.gson.annotations.SerializedName

data class SendOtpResponse(
    @SerializedName("request_id")
    val requestId: String,
)
