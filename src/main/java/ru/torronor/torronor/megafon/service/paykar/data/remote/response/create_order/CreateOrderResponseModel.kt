/*
 * Holds the reply to an order creation request; locationId is read from the JSON key location_id
 * and may be null.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_order

import com.google.gson.annotations.SerializedName

data class CreateOrderResponseModel(
    val status: Int,
    val message: String,
    @SerializedName("location_id") val locationId: String? = null
)
