/*
 * Describes one special offer as Gson reads it from JSON, with each @SerializedName binding a
 * snake_case key to a camelCase property. Every value is nullable and kept as raw text, so prices,
 * dates and colours are not parsed here.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.special_offer

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. A key missing from the
 * JSON therefore keeps its default: null, or false for status. An explicit JSON null still yields
 * null.
 */
data class Offer(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("preview_image")
    val previewImage: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("old_price")
    val oldPrice: String? = null,
    @SerializedName("offer_end_date")
    val offerEndDate: String? = null,
    @SerializedName("delivery_callback")
    val deliveryCallback: String? = null,
    @SerializedName("response_callback")
    val responseCallback: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("campaign_id")
    val campaignId: Int? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("image_title")
    val imageTitle: String? = null,
    @SerializedName("service_icon")
    val serviceIcon: String? = null,
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("image_title_color")
    val imageTitleColor: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
