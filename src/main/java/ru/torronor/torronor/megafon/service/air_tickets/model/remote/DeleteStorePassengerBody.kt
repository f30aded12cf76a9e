/*
 * Gson body carrying a single id under JSON key "id", default 0.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class DeleteStorePassengerBody(@SerializedName("id") var id: Int = 0)
