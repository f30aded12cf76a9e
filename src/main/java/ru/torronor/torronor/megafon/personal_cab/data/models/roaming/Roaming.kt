package ru.torronor.torronor.megafon.personal_cab.data.models.roaming

import com.google.gson.annotations.SerializedName

/**
 * @param countryId Country ID
 * @param countryName Country name
 * @param icon Icon*/
data class Roaming(
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("country_name")
    val countryName: String,
    val icon: String? = null
)
