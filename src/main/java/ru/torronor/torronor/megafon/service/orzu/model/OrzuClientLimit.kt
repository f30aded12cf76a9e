/*
 * Carries a client's total limit, credit debt and available limit as doubles from JSON.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

/**
 * Missing amounts default to 0.0, and nothing here checks how the three relate.
 */
data class OrzuClientLimit(
    @SerializedName("total_limit")
    val totalLimit: Double = 0.0,
    @SerializedName("credit_debt")
    val creditDebt: Double = 0.0,
    @SerializedName("available_limit")
    val availableLimit: Double = 0.0
)
