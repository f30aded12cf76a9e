package ru.torronor.torronor.megafon.personal_cab.data.models.history

import com.google.gson.annotations.SerializedName

/**
 * Корень одной ветки истории (wallet или balance).
 */
data class HistoryRoot(
    val status: Int,
    val message: String,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("total_amount")
    val totalAmount: Double? = null,
    val categories: List<HistoryCategory>,
    @SerializedName("history")
    val historyDays: List<HistoryDay>,
)
