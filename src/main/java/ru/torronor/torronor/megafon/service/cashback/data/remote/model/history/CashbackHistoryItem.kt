/*
 * Holds one cashback history entry as text fields, including amount, currency and colour, plus an
 * Icons value from the new-cashback models.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.history

import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Icons

data class CashbackHistoryItem(
    val amount: String,
    val currency: String,
    val icon: Icons,
    val time: String,
    val title: String,
    val description: String,
    val amount_color: String
)
