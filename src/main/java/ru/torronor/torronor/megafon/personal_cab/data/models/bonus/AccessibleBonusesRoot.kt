/*
 * Groups available bonuses by kind. Each list is null, not empty, when absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import androidx.annotation.Keep

@Keep
data class AccessibleBonusesRoot(
    val minutes: List<BonusMinutes>? = null,
    val internet: List<BonusItem>? = null,
    val sms: List<BonusItem>? = null
)
