/*
 * Gson serializes these identity fields under the snake_case keys shown; each may be null, and
 * resend defaults to false.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class OtpOrzuBody (
    @SerializedName("inn")
    val inn: String? = null,
    @SerializedName("passport_number")
    val passportNumber: String? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    @SerializedName("resend")
    val resend: Boolean = false
)
