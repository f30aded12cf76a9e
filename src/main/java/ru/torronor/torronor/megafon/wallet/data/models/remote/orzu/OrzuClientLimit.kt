/*
 * Holds three credit amounts as Doubles, each 0.0 when its key is absent from the JSON.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName

data class OrzuClientLimit(
    @SerializedName("total_limit")
    val totalLimit: Double = 0.0,
    @SerializedName("credit_debt")
    val creditDebt: Double = 0.0,
    @SerializedName("available_limit")
    val availableLimit: Double = 0.0
)
