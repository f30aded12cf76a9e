/*
 * Holds one operation record that Gson fills from snake_case JSON keys; absent numbers stay 0.0,
 * an absent expired flag stays false, and missing strings stay null.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class OrzuOperations (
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
    val expired: Boolean = false
)
