/*
 * Gson request body carrying one amount, serialized under key amount.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment

import com.google.gson.annotations.SerializedName

data class TrustBody(
    @SerializedName("amount")
    val amount: Int = 0
)
