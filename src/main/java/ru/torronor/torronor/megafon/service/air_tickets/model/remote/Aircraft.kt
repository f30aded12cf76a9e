/*
 * Pairs an aircraft's code and name, both nullable, which Gson reads from same-named JSON keys.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Aircraft(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null,
)
