package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST api/v1/orzu/identify: the SMS code, INN, name and the chosen city's code.
 */
data class BodyIdentifyOrzu(
    @SerializedName("otp_code")
    val otpCode: String,
    @SerializedName("inn")
    val inn: String,
    @SerializedName("first_name")
    val first_name: String,
    @SerializedName("last_name")
    val last_name: String,
    @SerializedName("patronymic")
    val patronymic: String? = null,
    @SerializedName("city_code")
    val city_code: Int
)
