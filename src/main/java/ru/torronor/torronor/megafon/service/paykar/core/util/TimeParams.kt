/*
 * Holds the reference moment and working-hours bounds for the time picker; closing defaults to
 * 22:00 on weekdays, otherwise 18:00.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

import java.util.Date

data class TimeParams(
    val currentDate: Date,
    val minHour: Int = 10,
    val minMinute: Int = 0,
    val maxHour: Int = if (isWeekday(currentDate)) 22 else 18,
    val maxMinute: Int = 0
)
