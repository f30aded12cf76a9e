/*
 * Converts a LocalDate to a Date at midnight in the system time zone.
 */
package ru.mivitra.torronor.shared.android.calendar

import java.util.Date

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

fun LocalDate.toDate(): Date = Date(
    atStartOfDay(
        ZoneId.systemDefault()
    ).toInstant().toEpochMilli()
)
