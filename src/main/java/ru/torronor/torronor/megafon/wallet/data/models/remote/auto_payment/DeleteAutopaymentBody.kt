/*
 * Request body naming the auto-payment to remove under the payment_id key.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment

import com.google.gson.annotations.SerializedName

data class DeleteAutopaymentBody(
    @SerializedName("payment_id")
    val paymentId: Int
)
