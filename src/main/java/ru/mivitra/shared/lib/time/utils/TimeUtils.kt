package ru.mivitra.shared.lib.time.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Parsing and formatting of time stamps and durations.
 */
object TimeUtils {

    private const val BACKEND_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z"

    /**
     * Parses [date] by [pattern] into a value in [unit]; 0 when it is missing or malformed.
     */
    fun parse(date: String?, pattern: String, unit: TimeUnit): Long {
        if (date.isNullOrEmpty()) return 0L
        return try {
            val parsed = SimpleDateFormat(pattern, Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(date) ?: return 0L
            unit.convert(parsed.time, TimeUnit.MILLISECONDS)
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Formats [value] given in [unit] by [pattern]. A pattern without a date (only hours, minutes,
     * seconds) formats a duration, one with a date a point in time in the local zone.
     */
    fun format(value: Long, pattern: String, unit: TimeUnit): String {
        val isDuration = pattern.none { it == 'y' || it == 'M' || it == 'd' }
        return SimpleDateFormat(pattern, Locale.getDefault()).apply {
            if (isDuration) timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(unit.toMillis(value)))
    }

    /**
     * A backend date ("yyyy-MM-dd HH:mm:ss Z") as a Unix time stamp in milliseconds.
     */
    fun toUnixTimestampInMs(date: String?): Long = parse(date, BACKEND_DATE_FORMAT, TimeUnit.MILLISECONDS)

    /**
     * True when more than [periodMs] milliseconds have passed since [timestampMs].
     */
    fun isMoreThan(timestampMs: Long, periodMs: Long): Boolean = msUntilNow(timestampMs) > periodMs

    /**
     * Milliseconds from [timestampMs] until now.
     */
    fun msUntilNow(timestampMs: Long): Long = System.currentTimeMillis() - timestampMs
}
