/*
 * Parsed registration reply whose snake_case keys Gson maps onto these fields. Only requestId has
 * no default; the three flags default to false and the forwarding message to an empty string.
 */
package ru.torronor.torronor.megafon.registration.data.models

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("has_wallet")
    val hasWallet: Boolean = false,
    @SerializedName("pin_created")
    val pinCreated: Boolean = false,
    @SerializedName("has_sms_forwarding")
    val hasSmsForwarding: Boolean = false,
    @SerializedName("sms_forwarding_message")
    val smsForwardingMessage: String = ""
)
