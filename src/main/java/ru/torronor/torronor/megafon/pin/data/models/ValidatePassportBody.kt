/*
 * Request body holding a passport id, which Gson serializes as "passport_id".
 */
package ru.torronor.torronor.megafon.pin.data.models

import com.google.gson.annotations.SerializedName

data class ValidatePassportBody(
    @SerializedName("passport_id") val passportId: String
)
