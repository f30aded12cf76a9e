/*
 * Gson-mapped reply carrying a numeric code and a message, both nullable.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class OtpOrzuResponse (
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
