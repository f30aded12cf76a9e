/*
 * Request body for a tariff change, sent as JSON with the keys rtpl_id and trust_payment.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class ChangeTariffBody (
    @field:SerializedName("rtpl_id")
    val rtplId: Int?,

    @field:SerializedName("trust_payment")
    val isTrustPayment: Boolean
)
