/*
 * Gson maps JSON keys available, value and additional_info onto these mutable properties; a
 * missing key leaves its property null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Rout(
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("additional_info")
    var additionalInfo: String? = null
)
