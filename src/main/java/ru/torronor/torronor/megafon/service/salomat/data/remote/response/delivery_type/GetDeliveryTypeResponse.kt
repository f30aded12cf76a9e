/*
 * Holds one delivery option parsed by Gson from the delivery_type, title, description and price
 * keys; any missing key leaves its property null.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.delivery_type

import com.google.gson.annotations.SerializedName

data class GetDeliveryTypeResponse(
    @SerializedName("delivery_type")
    var deliveryType: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("price")
    var price: Int? = null,
)
