/*
 * Maps one session record from snake_case JSON keys to Kotlin properties through Gson's
 * SerializedName. Every field is nullable and defaults to null, so it stays null when its key is
 * absent.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * The price range, minimum and maximum prices and invoice life time are kept as strings. Only
 * selectedTicketsMax is typed as Int.
 */
data class Sessions (
    @SerializedName("session_id")
    var sessionId: String?= null,
    @SerializedName("session_date")
    var sessionDate: String?= null,
    @SerializedName("session_time")
    var sessionTime: String?= null,
    @SerializedName("price_range")
    var priceRange: String?= null,
    @SerializedName("min_price")
    var minPrice: String?= null,
    @SerializedName("max_price")
    var maxPrice: String?= null,
    @SerializedName("invoice_life_time")
    var invoiceLifeTime: String?= null,
    @SerializedName("selected_tickets_max")
    var selectedTicketsMax: Int?= null,
    @SerializedName("media_type")
    var mediaType: String?= null,
    @SerializedName("location_id")
    var locationId: String?= null,
    @SerializedName("location_name")
    var locationName: String?= null,
    @SerializedName("currency_code")
    var currencyCode: String?= null
)
