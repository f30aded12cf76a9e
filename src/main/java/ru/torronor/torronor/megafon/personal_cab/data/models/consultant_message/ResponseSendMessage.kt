/*
 * Models the JSON reply to sending a message, with success kept as a String.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

/**
 * donoResponse starts as an empty DonoResponse unless the JSON supplies one.
 */
data class ResponseSendMessage(
    @SerializedName("success") var success: String? = null,
    @SerializedName("dono_response") var donoResponse: DonoResponse? = DonoResponse()
)
