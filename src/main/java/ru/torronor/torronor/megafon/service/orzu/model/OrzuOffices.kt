/*
 * Describes one office from JSON: id, region, address, coordinates, days off, working hours and
 * two flags.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

/**
 * Fields are mutable vars, and coordinates stay strings; every field but isHumo is nullable, and
 * isHumo defaults to false.
 */
data class OrzuOffices(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("our")
    var our: Boolean? = null,
    @SerializedName("day_off")
    var dayOff: String? = null,
    @SerializedName("work_time")
    var workTime: String? = null,
    @SerializedName("is_humo")
    var isHumo: Boolean = false
)
