/*
 * Request body pairing a pack_id with a trust_payment flag that defaults to false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.common

import com.google.gson.annotations.SerializedName

data class ItemBody(
    @SerializedName("pack_id")
    val packId: Int,

    @SerializedName("trust_payment")
    val isTrustPayment: Boolean = false
)
