/*
 * Gson model of a payment summary, mapping the JSON keys receiver and amount to nullable string
 * lists.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentSummaryResponse(
    @SerializedName("receiver")
    var receiver: ArrayList<String>? = null,

    @SerializedName("amount")
    var amount: ArrayList<String>? = null
)
