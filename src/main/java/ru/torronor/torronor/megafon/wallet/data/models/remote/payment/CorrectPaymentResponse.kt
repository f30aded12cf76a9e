/*
 * Holds the correct-payment reply; status defaults to 0, and message and locationId default to
 * null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import com.google.gson.annotations.SerializedName

data class CorrectPaymentResponse(
    val status: Int = 0,
    val message: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null

)
