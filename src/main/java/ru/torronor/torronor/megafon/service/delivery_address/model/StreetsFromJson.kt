/*
 * Gson fills one instance per JSON object, mapping street name and coordinates to nullable
 * strings.
 */
package ru.torronor.torronor.megafon.service.delivery_address.model

import com.google.gson.annotations.SerializedName

data class StreetsFromJson(
    @SerializedName("street") var street: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null
)
