/*
 * Gson response nesting limit and payment models, each null when absent; the service price
 * defaults to 300 when its key is missing.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment

import com.google.gson.annotations.SerializedName

data class TrustResponse(
    @SerializedName("accessible_limit")
    val accessibleLimit: AccessibleLimit? = null,
    @SerializedName("current_payment")
    val currentPayment: CurrentPayment? = null,
    @SerializedName("service_price")
    val servicePrice: Int = 300
)
