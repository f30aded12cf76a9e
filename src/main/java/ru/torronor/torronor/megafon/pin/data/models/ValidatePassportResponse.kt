/*
 * Passport validation reply holding only a request id, which Gson reads from "request_id".
 */
package ru.torronor.torronor.megafon.pin.data.models

import com.google.gson.annotations.SerializedName

data class ValidatePassportResponse(
    @SerializedName("request_id") val requestId: String
)
