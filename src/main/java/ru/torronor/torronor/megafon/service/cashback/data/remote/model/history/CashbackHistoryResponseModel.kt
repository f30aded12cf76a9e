/*
 * Groups cashback history entries under a single date string.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.history

data class CashbackHistoryResponseModel(
    val cashbacks: List<CashbackHistoryItem>,
    val date: String
)
