/*
 * Registration request payload that Gson serializes with snake_case keys from SerializedName,
 * while phone keeps its own field name.
 */
package ru.torronor.torronor.megafon.registration.data.models

import com.google.gson.annotations.SerializedName

data class RegistrationBody(
    val phone: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_type")
    val deviceType: Int,
    @SerializedName("is_home_account")
    val isHomeAccount: Boolean
)
