package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/** A country named in a search result's included data. */
data class Country(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null
)
