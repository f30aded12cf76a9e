/*
 * Turns the gap between an event and now into a count and a unit, then renders it from string
 * resources: the just-now text alone, or otherwise the count followed by the unit.
 */
package ru.mivitra.components.commons.time

import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import ru.mivitra.components.commons.R

fun MessageTimeUnit.getStringResource(): Int {
    return when (this) {
        MessageTimeUnit.NOW -> R.string.just_now
        MessageTimeUnit.MINUTE -> R.string.time_unit_min
        MessageTimeUnit.HOUR -> R.string.time_unit_hour
        MessageTimeUnit.DAY -> R.string.time_unit_day
        MessageTimeUnit.MONTH -> R.string.time_unit_month
        MessageTimeUnit.YEAR -> R.string.time_unit_year
    }
}

fun findTimePeriod(currentTimestamp: Long, eventTimestamp: Long): TimeResult {
    val diff = currentTimestamp - eventTimestamp
    val units = MessageTimeUnit.values()

    // Example: 7,200,000 ms is 120 minutes, 120 > 60 gives 2 hours, and 2 <= 24 stops there.
    var lastUnit = units[1]
    // Integer division truncates to whole minutes before roundToLong runs, so 119,999 ms gives 1
    // minute.
    var diffUnits = (diff / lastUnit.value).toDouble().roundToLong()

    // Each later value is how many of the previous unit it holds. The loop keeps dividing with
    // truncation while the count exceeds that value, so 90 hours becomes 3 days.
    for (unit in units.drop(2)) {
        if (diffUnits <= unit.value) break

        diffUnits /= unit.value
        lastUnit = unit
    }

    // A gap under one minute, or an event in the future, gives a count of 0 or less and maps to
    // NOW.
    return TimeResult(
        timeUnit = if (diffUnits <= 0) MessageTimeUnit.NOW else lastUnit,
        count = diffUnits
    )
}

fun Long.toFullTimeString(): String {
    // A new formatter is built on every call, using the default locale and time zone.
    val dateFormat = SimpleDateFormat(
        "dd MMM HH:mm:ss",
        Locale.getDefault()
    )
    return dateFormat.format(Date(this))
}

fun Long.timePeriodUntilNowAsString(res: Resources): String {
    return when {
        // Timestamps of zero or less give an empty string instead of a period.
        this <= 0 -> ""
        else -> findTimePeriod(System.currentTimeMillis(), this).getFormattedTime(res)
    }
}

private fun TimeResult.getFormattedTime(resources: Resources): String {
    val stringTimeUnit = timeUnit.getStringTimeUnit(resources)
    return if (timeUnit == MessageTimeUnit.NOW) stringTimeUnit else "$count $stringTimeUnit"
}

private fun MessageTimeUnit.getStringTimeUnit(resources: Resources): String {
    return resources.getString(getStringResource())
}
