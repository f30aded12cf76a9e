/*
 * Holds the payment reply that Gson parses. The SerializedName annotations map snake_case keys
 * such as total_amount, queue_id and payment_url onto camelCase properties.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import com.google.gson.annotations.SerializedName

data class SendPaymentResponse(
    val vendor: Int = 0,
    val amount: Int? = null,
    @SerializedName("total_amount")
    val totalAmount: Int? = null,
    val commission: Commission? = null,
    val result: Int,
    val reason: String? = null,
    val receiver: String,
    @SerializedName("queue_id")
    val queueId: String? = null,
    val payer: String? = null,
    @SerializedName("payment_url")
    val paymentUrl: String? = null,
    @SerializedName("change_id")
    val changeId: Int = 0
)
