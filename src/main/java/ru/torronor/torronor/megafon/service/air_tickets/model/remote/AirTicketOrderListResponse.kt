/*
 * Holds one air ticket order entry that Gson decodes from JSON, with each SerializedName mapping a
 * snake_case key onto a Kotlin property. Nested values arrive as TariffAirTicket, FlightTitles,
 * RoutesOrderList and PassengersOrderList objects. The last two properties have no explicit key
 * annotation and are mutable, so callers can set them on a decoded instance.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. When Gson
 * builds instances through it, keys missing from the JSON leave numbers at 0, lists empty and
 * selectedBrandFares as a fresh TariffAirTicket rather than null.
 */
data class AirTicketOrderListResponse(
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("total_price")
    var totalPrice: Int? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("booking_status")
    var bookingStatus: String? = null,
    @SerializedName("booking_status_text")
    var bookingStatusText: String? = null,
    @SerializedName("payer_email")
    var payerEmail: String? = null,
    @SerializedName("payer_phone")
    var payerPhone: String? = null,
    @SerializedName("time_until")
    var timeUntil: Long = 0,
    @SerializedName("supplier")
    var supplier: String? = null,
    @SerializedName("supplier_url")
    var supplierUrl: String? = null,
    @SerializedName("order_status")
    var orderStatus: String? = null,
    @SerializedName("selected_brand_fares")
    var selectedBrandFares: TariffAirTicket? = TariffAirTicket(),
    @SerializedName("order_status_text")
    var orderStatusText: String? = null,
    @SerializedName("timelimit")
    var timelimit: Long = 0,
    @SerializedName("created_at")
    var createdAt: Long = 0,
    @SerializedName("supplier_name")
    var supplierName: String? = null,
    @SerializedName("flight_titles")
    var flightTitles: ArrayList<FlightTitles> = arrayListOf(),
    @SerializedName("routes")
    var routes: ArrayList<RoutesOrderList> = arrayListOf(),
    @SerializedName("passengers")
    var passengers: ArrayList<PassengersOrderList> = arrayListOf(),
    @SerializedName("merchant_id")
    var merchantId: Int = 0,
    @SerializedName("has_orzu_payment")
    val hasOrzuPayment: Boolean = false,
    var isSelected: Boolean = false,
    var isDownloadFinish: ReqStatus? = null,
)
