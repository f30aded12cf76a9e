/*
 * Reply to a wallet-code deletion; locationId stays null when "location_id" is absent.
 */
package ru.torronor.torronor.megafon.pin.data.models

import com.google.gson.annotations.SerializedName

data class DeleteWalletCodeResponse(
    val status: Int,
    val message: String,
    @SerializedName("location_id") val locationId: String? = null
)
