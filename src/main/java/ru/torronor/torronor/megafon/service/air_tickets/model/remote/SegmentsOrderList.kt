/*
 * Holds the data for one flight segment as Gson reads it from JSON, with each property bound to a
 * snake_case key through @SerializedName. The class has no logic of its own. It carries raw
 * values, such as the departure and arrival Long timestamps, next to ready-made strings for times,
 * dates, airports, cities, baggage and supplier, and nests a list of FlightTitles.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call. A key missing from the JSON then keeps its default: 0 for departureAt and arrivalAt,
 * null for the nullable fields and an empty list for flightTitles.
 */
data class SegmentsOrderList(
        @SerializedName("departure_at")
        var departureAt: Long = 0,
        @SerializedName("arrival_at")
        var arrivalAt: Long = 0,
        @SerializedName("class_number")
        var classNumber: String? = null,
        @SerializedName("duration")
        var duration: Int? = null,
        @SerializedName("supplier")
        var supplier: String? = null,
        @SerializedName("supplier_name")
        var supplierName: String? = null,
        @SerializedName("supplier_url")
        var supplierUrl: String? = null,
        @SerializedName("departure_airport_name")
        var departureAirportName: String? = null,
        @SerializedName("arrival_airport_name")
        var arrivalAirportName: String? = null,
        @SerializedName("departure_airport_code")
        var departureAirportCode: String? = null,
        @SerializedName("arrival_airport_code")
        var arrivalAirportCode: String? = null,
        @SerializedName("baggage")
        var baggage: String? = null,
        @SerializedName("baggage_icon_value")
        var baggageIconValue: String? = null,
        @SerializedName("hand_luggage")
        var handLuggage: String? = null,
        @SerializedName("hand_luggage_icon_value")
        var handLuggageIconValue: String? = null,
        @SerializedName("flight_titles")
        var flightTitles: ArrayList<FlightTitles> = arrayListOf(),
        @SerializedName("is_refund")
        var isRefund: Boolean? = null,
        @SerializedName("departure_city_code")
        var departureCityCode: String? = null,
        @SerializedName("arrival_city_code")
        var arrivalCityCode: String? = null,
        @SerializedName("arrival_city_name")
        var arrivalCityName: String? = null,
        @SerializedName("departure_city_name")
        var departureCityName: String? = null,
        @SerializedName("time_str_departure")
        var timeStrDeparture: String? = null,
        @SerializedName("time_str_arrival")
        var timeStrArrival: String? = null,
        @SerializedName("date_str_departure")
        var dateStrDeparture: String? = null,
        @SerializedName("date_str_arrival")
        var dateStrArrival: String? = null
)
