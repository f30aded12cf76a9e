/*
 * Gson model of a current payment; snake_case JSON keys map to fields, and missing keys keep null,
 * 0 or false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment

import com.google.gson.annotations.SerializedName

data class CurrentPayment(
    @SerializedName("expired_date")
    var expiredDate: String? = null,
    @SerializedName("remainder_amount")
    var remainderAmount: Int = 0,
    @SerializedName("is_expired")
    var isExpired: Boolean = false,
    @SerializedName("is_first_day")
    var isFirstDay: Boolean = false
)
