/*
 * Describes one entry of the plan_opers list: currency, its date in raw and text form, two sums
 * and an expired flag.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName

/**
 * Missing sums read 0.0 and a missing expired key reads false.
 */
data class OrzuOperations(
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("date_op")
    val dateOp: String? = null,
    @SerializedName("sum_all_state")
    val sumAllState: Double = 0.0,
    @SerializedName("sum_pay_all")
    val sumPayAll: Double = 0.0,
    @SerializedName("date_op_text")
    val dateOpText: String? = null,
    @SerializedName("expired")
    val expired: Boolean = false,
)
