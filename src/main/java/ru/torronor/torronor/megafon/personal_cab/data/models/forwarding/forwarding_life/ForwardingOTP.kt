/*
 * Wraps a single request id, read from and written to the JSON key request_id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life

import com.google.gson.annotations.SerializedName

data class ForwardingOTP (
    @SerializedName("request_id")
    val requestId: String,
)
