/*
 * Holds one balance entry that Gson fills from JSON using the keys given in @SerializedName;
 * initial and remaining volumes arrive as strings, while percentage is a Double.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

data class TotalMb(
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
