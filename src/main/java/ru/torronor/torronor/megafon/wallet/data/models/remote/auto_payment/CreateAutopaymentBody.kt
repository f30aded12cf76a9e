/*
 * Request body for setting up a recurring payment, serialized by Gson with snake_case keys.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment

import com.google.gson.annotations.SerializedName

/**
 * Fields defaulting to null are optional, and default Gson drops null values, so unset ones are
 * left out of the JSON.
 */
data class CreateAutopaymentBody(
    val receiver: String? = null,
    val vendor: Int,
    val amount: Int,
    @SerializedName("total_amount")
    val totalAmount: Int? = null,
    @SerializedName("txn_id")
    val txnId: String? = null,
    @SerializedName("card_hash")
    val cardHash: String? = null,
    val payer: Int,
    @SerializedName("payment_day")
    val paymentDay: String,
    @SerializedName("payment_time")
    val paymentTime: String,
    @SerializedName("period_type")
    val periodType: Int
)
