/*
 * Request body carrying one order id under the JSON key order_id.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class BodyGetDocument(
		@SerializedName("order_id")
		var orderId: String? = null
)
