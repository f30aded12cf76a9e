/*
 * Declares two plain constants for a daily or monthly repeat.
 */
package ru.torronor.torronor.megafon.wallet.presentation.enums

enum class ScheduleEnum {
    EVERY_MONTH,
    EVERY_DAY
}
