/*
 * Gson model of an error body; each of its three fields may be absent and so null.
 */
package ru.torronor.torronor.megafon.registration.data.network

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
    @SerializedName("error_location") val errorLocation: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("type") val type: String?
)
