/*
 * Has the same fields and JSON keys as TotalMb, so Gson parses both from identically shaped
 * objects; the volumes stay strings and are never converted to numbers here.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

data class TotalMin(
    @SerializedName("initial_volume")
    val initVolume: String,
    @SerializedName("rest_volume")
    val restVolume: String,
    @SerializedName("type_type_id")
    val typeTypeId: Int,
    @SerializedName("meassure")
    val measure: String,
    @SerializedName("percentage")
    val percentage: Double
)
