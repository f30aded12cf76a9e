/*
 * Maps one airport from the JSON keys iata, name, city and country.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null.
 */
data class Airport(
    @SerializedName("iata")
    var iata:    String? = null,
    @SerializedName("name")
    var name:    String? = null,
    @SerializedName("city")
    var city:    String? = null,
    @SerializedName("country")
    var country: String? = null,
)
