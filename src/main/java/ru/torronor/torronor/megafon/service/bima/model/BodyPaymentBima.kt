/*
 * Gson-mapped payment request body: each Kotlin property is tied to a snake_case JSON key by
 * @SerializedName. Every field is nullable with a null default, so callers can set only the fields
 * a request needs.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BodyPaymentBima(
        @SerializedName("amount") var amount: Int? = null,
        @SerializedName("total_amount") var totalAmount: Int? = null,
        @SerializedName("card_hash") var cardHash: String? = null,
        @SerializedName("payer") var payer: Int? = null,
        @SerializedName("session_id") var sessionId: String? = null,
        @SerializedName("receipt_id") var receiptId: Int? = null,
        @SerializedName("policy_number") var policyNumber: String? = null,
        @SerializedName("orzu_id") var orzuId: Int? = null,
        @SerializedName("condition_id") var conditionId: Long? = null
)
