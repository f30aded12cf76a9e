/*
 * Expresses the gap between two timestamps as a count of one MessageTimeUnit, and formats a
 * timestamp as day, month and time in the default locale.
 */
package ru.mivitra.shared.lib.time.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

fun findTimePeriod(currentTimestamp: Long, eventTimestamp: Long): TimeResult {
    val units = MessageTimeUnit.values()

    var resultUnit = units[1]
    var delta = ((currentTimestamp - eventTimestamp) / resultUnit.value).toDouble().roundToLong()
    for (unit: MessageTimeUnit in units.drop(2)) {
        if (delta > unit.value) {
            delta /= unit.value
            resultUnit = unit
        } else break
    }
    // A zero or negative delta, such as when eventTimestamp is later, becomes NOW and keeps that
    // count.
    resultUnit = if (delta <= 0) {
        MessageTimeUnit.NOW
    } else {
        resultUnit
    }
    return TimeResult(timeUnit = resultUnit, count = delta)
}

fun Long.toFullTimeString() = SimpleDateFormat("dd MMM HH:mm:ss", Locale.getDefault()).format(Date(this))
