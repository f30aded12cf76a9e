/*
 * Enumerates four bonus-history categories: gift, received, activated, and ALL as a separate
 * fourth constant.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus

enum class BonusHistoryType{
    GIFT,
    RECEIVED,
    ACTIVATED,
    ALL
}
