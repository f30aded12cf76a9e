/*
 * Gson fills these nullable fields from the economy, business, first and is_available JSON keys,
 * and any absent key leaves its field null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class ServiceClasses(
    @SerializedName("economy")
    var economy: Int? = null,
    @SerializedName("business")
    var business: Int? = null,
    @SerializedName("first")
    var first: Int? = null,
    @SerializedName("is_available")
    var isAvailable: Boolean? = null
)
