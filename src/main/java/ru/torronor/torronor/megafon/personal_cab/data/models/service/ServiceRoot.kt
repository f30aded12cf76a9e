package ru.torronor.torronor.megafon.personal_cab.data.models.service

import com.google.gson.annotations.SerializedName

/**
 * The subscriber's services and, when one is active, the trust payment entry.
 */
data class ServiceRoot(
    val services: List<Service>? = null,
    @SerializedName("trust_payment")
    val trustPayment: Service? = null
)
