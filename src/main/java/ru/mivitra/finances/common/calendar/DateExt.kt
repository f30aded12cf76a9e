/*
 * Turns a LocalDate into a Date at local midnight, using the system default zone.
 */
package ru.mivitra.finances.common.calendar

import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

fun LocalDate.toDate(): Date {
    val millis = this.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    return Date(millis)
}
