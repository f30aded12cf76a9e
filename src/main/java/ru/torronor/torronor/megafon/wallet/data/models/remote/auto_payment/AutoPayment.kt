/*
 * Models one scheduled payment parsed from JSON by Gson, mapping snake_case keys to camelCase
 * properties.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment

import com.google.gson.annotations.SerializedName

/**
 * Dates and times stay unparsed strings, so callers must interpret their format.
 */
data class AutoPayment (
    val vendor : Int,
    val amount: Int,
    val receiver : String,
    @SerializedName("next_date")
    val nextDate : String,
    @SerializedName("payment_day")
    val paymentDay: String,
    @SerializedName("payment_time")
    val paymentTime : String,
    val icon : String,
    @SerializedName("period_type")
    val periodType : Int,
    val id : Int,
    val enabled : Boolean
)
