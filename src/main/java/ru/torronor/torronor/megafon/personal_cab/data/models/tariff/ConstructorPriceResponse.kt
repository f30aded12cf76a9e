/*
 * Holds a price as a string, which is null when the JSON has no price key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class ConstructorPriceResponse(
    @SerializedName("price")
    val price: String? = null
)
