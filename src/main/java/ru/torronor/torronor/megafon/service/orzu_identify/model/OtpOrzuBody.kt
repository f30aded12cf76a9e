/*
 * Gson-mapped request body with inn, passport number and birth date, all nullable, plus a resend
 * flag.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class OtpOrzuBody(
    @SerializedName("inn")
    val inn: String? = null,
    @SerializedName("passport_number")
    val passportNumber: String? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    @SerializedName("resend")
    val resend: Boolean = false
)
