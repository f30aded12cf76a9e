/*
 * Holds one flight segment read from JSON by Gson, where each annotated property takes the value
 * of the snake_case key named in its annotation. Nested Arrival, Departure and FlightTitles
 * objects carry the endpoint and title data, and a key missing from the payload leaves its
 * property at the default.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * which leaves isSelected false and all else null. mainViewHolder and isSelected have no
 * annotation, so Gson matches them by their own names. Being a data class with var properties,
 * equality and hashCode follow the current values, including isSelected.
 */
data class Segments(
    @SerializedName("aircraft")
    var aircraft: String? = null,
    @SerializedName("baggage")
    var baggage: String? = null,
    @SerializedName("baggage_icon_value")
    var baggageIconValue: String? = null,
    @SerializedName("hand_luggage")
    var handLuggage: String? = null,
    @SerializedName("hand_luggage_icon_value")
    var handLuggageIconValue: String? = null,
    @SerializedName("is_refund")
    var isRefund: Boolean? = null,
    @SerializedName("flight_titles")
    var flightTitles: ArrayList<FlightTitles>? = null,
    @SerializedName("free_seats")
    var freeSeats: Int? = null,
    @SerializedName("free_seats_limit")
    var freeSeatsLimit: Int? = null,
    @SerializedName("arrival")
    var arrival: Arrival? = null,
    @SerializedName("departure")
    var departure: Departure? = null,
    @SerializedName("transfer_time")
    var transferTime: Int? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("carrier_number")
    var carrierNumber: String? = null,
    @SerializedName("operation_supplier")
    var operationSupplier: String? = null,
    @SerializedName("operation_supplier_name")
    var operationSupplierName: String? = null,
    @SerializedName("operation_supplier_url")
    var operationSupplierUrl: String? = null,
    @SerializedName("service_class")
    var serviceClass: String? = null,
    var mainViewHolder: String? = null,
    var isSelected: Boolean? = false
)
