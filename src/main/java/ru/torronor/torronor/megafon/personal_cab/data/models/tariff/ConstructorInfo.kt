/*
 * Gson-mapped constructor amounts, kept as strings, along with a list of add-on services under
 * snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class ConstructorInfo(
    val sms: String,
    val mb: String,
    @SerializedName("minute_in_rt") val minuteInRt: String,
    @SerializedName("add_services") val addServices: List<AddServices>
)
