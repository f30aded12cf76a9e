/*
 * Describes one office as Gson reads it, mapping day_off and work_time onto camel-case properties.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are nullable strings, so callers must null-check and parse them.
 */
data class OfficeItem(
    val id: Int,
    val region: String,
    val address: String,
    val latitude: String? = null,
    val longitude: String? = null,
    val our: Boolean,
    @SerializedName("day_off")
    val dayOff: String? = null,
    @SerializedName("work_time")
    val workTime: String
)
