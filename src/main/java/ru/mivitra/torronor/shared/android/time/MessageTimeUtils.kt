/*
 * Turns an event timestamp in milliseconds into a localized "time ago" string. The extension on
 * Long sends the timestamp and the current clock to findTimePeriod. getFormattedTime then maps the
 * resulting unit to a string resource through getStringResource and puts the count in front of it.
 */
package ru.mivitra.torronor.shared.android.time

import android.content.res.Resources
import ru.mivitra.torronor.shared.R
import ru.mivitra.shared.lib.time.utils.MessageTimeUnit
import ru.mivitra.shared.lib.time.utils.TimeResult
import ru.mivitra.shared.lib.time.utils.findTimePeriod

fun MessageTimeUnit.getStringResource() = when (this) {
    MessageTimeUnit.NOW -> R.string.just_now
    MessageTimeUnit.MINUTE -> R.string.time_unit_min
    MessageTimeUnit.HOUR -> R.string.time_unit_hour
    MessageTimeUnit.DAY -> R.string.time_unit_day
    MessageTimeUnit.MONTH -> R.string.time_unit_month
    MessageTimeUnit.YEAR -> R.string.time_unit_year
}

fun Long.timePeriodUntilNowAsString(res: Resources): String {
    // A zero or negative timestamp yields an empty string, and no period is computed.
    return if (this <= 0) {
        ""
    } else {
        getFormattedTime(
            timeResult = findTimePeriod(
                currentTimestamp = System.currentTimeMillis(), // Считаем сейчас
                eventTimestamp = this // Считаем от времени сообщения
            ),
            resources = res
        )
    }
}

private fun getFormattedTime(
    timeResult: TimeResult,
    resources: Resources
): String =
    with(timeResult) {
        val stringTimeUnit = getStringTimeUnit(timeUnit, resources)

        // NOW shows only its resource text; other units put the count first, so a count of 5 with
        // MINUTE becomes "5 " plus the minute text.
        if (timeUnit == MessageTimeUnit.NOW) {
            "$stringTimeUnit"
        } else {
            "$count $stringTimeUnit"
        }
    }

private fun getStringTimeUnit(
    timeUnit: MessageTimeUnit,
    resources: Resources,
): String {
    return resources.getString(timeUnit.getStringResource())
}
