/*
 * Gson model of a reply that carries a numeric code and a text message.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.special_offer

import com.google.gson.annotations.SerializedName

data class OfferCallbackResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
)
