/*
 * Pairs a callback type and URL with a campaign id, which Gson reads from campaign_id into
 * campingId.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.special_offer

import com.google.gson.annotations.SerializedName

data class OfferCallback(
    @SerializedName("callback_type")
    val callbackType: String,
    @SerializedName("callback_url")
    val callbackUrl: String,
    @SerializedName("campaign_id")
    val campingId: Int?,
)
