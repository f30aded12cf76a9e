/*
 * Groups bonus history entries under a single date string.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import androidx.annotation.Keep

@Keep
data class BonusHistory(
    val date: String,
    val items: List<BonusHistoryItem>
)
