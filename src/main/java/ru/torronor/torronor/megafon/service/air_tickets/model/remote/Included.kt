/*
 * Gson fills these lists of cities, airports, countries, aircraft and suppliers from the matching
 * JSON keys.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Each list stays null when its key is missing.
 */
data class Included(
    @SerializedName("city")
    var city: ArrayList<City>? = null,
    @SerializedName("airport")
    var airport: ArrayList<Airport>? = null,
    @SerializedName("country")
    var country: ArrayList<Country>? = null,
    @SerializedName("aircraft")
    var aircraft: ArrayList<Aircraft>? = null,
    @SerializedName("supplier")
    var supplier: ArrayList<Supplier>? = null
)
