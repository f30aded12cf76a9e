/*
 * Gson request body for a payment pre-check.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import com.google.gson.annotations.SerializedName

/**
 * Only qr, isCard and isOrzuPayment lack defaults, so every caller must pass them; properties
 * without SerializedName use their own names as JSON keys.
 */
data class PreCheckBody(
    val receiver: String? = null,

    @SerializedName("receiver_name")
    var receiverName: String? = null,

    val vendor: Int? = null,

    val qr: String?,

    @SerializedName("is_card")
    val isCard: Boolean,

    @SerializedName("is_orzu_payment")
    val isOrzuPayment: Boolean,

    @SerializedName("orzu_id")
    val orzuId: Int? = null,
)
