/*
 * Parses date strings in three fixed patterns and reformats them with Android's DateFormat, and
 * builds or checks month-long periods held as millisecond timestamps. Every function uses its own
 * Calendar.getInstance(), so results follow the device's default time zone and locale. The period
 * helpers keep the time of day of their input and change only the date. The "previous" and "next"
 * moves return an androidx Pair of (first day, last day) of the target month.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history

import android.text.format.DateFormat
import androidx.core.util.Pair
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

fun formatDate(date: Long, format: String): String {
    return DateFormat.format(format, date).toString()
}


fun formatDate(date: String, toFormat: String) : String {
    val calendar = Calendar.getInstance()
    // Input must look like "05.03.2022". SimpleDateFormat.parse throws ParseException on text it
    // cannot read.
    val tField = SimpleDateFormat("dd.MM.yyyy").parse(date)?: return date
    calendar.time = tField
    // Today yields the marker string "1" and the previous day "2", as judged by DateTimeUtils.
    // Only other dates are rendered with toFormat.
    return if (DateTimeUtils.isCurrentDay(calendar.timeInMillis)) {
        "1"
    } else if (DateTimeUtils.isPreviousDay(calendar.timeInMillis)) {
        "2"
    } else {
        DateFormat.format(toFormat, calendar.timeInMillis).toString()
    }
}

@Throws(ParseException::class)
fun formatDateAndTime(date: String, toFormat: String): String {
    val cTime = Calendar.getInstance()
    // Expects a zone-less timestamp such as "2022-03-05T14:30:00", read in the device time zone.
    // parse(String) may stop before the end of the text, so extra trailing characters are ignored.
    val tField = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date)?: return date
    cTime.time = tField
    return DateFormat.format(toFormat, cTime.timeInMillis).toString()
}

fun formatDateYMD(date: String, toFormat: String) : String {
    val cTime = Calendar.getInstance()
    // Date-only input such as "2022-03-05" yields midnight of that day before formatting.
    val tField = SimpleDateFormat("yyyy-MM-dd").parse(date) ?: return date
    cTime.time = tField
    return DateFormat.format(toFormat, cTime.timeInMillis).toString()
}

// получить первое число текущего месяца
fun getFirstDateOfCurrentMonth(): Long {
    val calendar = Calendar.getInstance()
    // Keeps the current time of day. For example, at 15 Mar 10:20 it returns 1 Mar 10:20, not
    // midnight.
    calendar.set(Calendar.DATE, 1)
    return calendar.timeInMillis
}

// получить последнее число текущего месяца
fun getLastDateOfCurrentMonth(): Long {
    val calendar = Calendar.getInstance()
    // getActualMaximum gives 28 to 31 for the current month, for example 29 in February 2024.
    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
    return calendar.timeInMillis
}

// период допустим, если он от 1 до 3 месяцев
fun isValidPeriodOfMonths(date1: Long, date2: Long): Boolean {
    val startMonth = DateTimeUtils.getDateFromTimestamp(date1)
    val endMonth = DateTimeUtils.getDateFromTimestamp(date2)
    val monthDiff = DateTimeUtils.monthsBetween(startMonth, endMonth)
    // Only a difference of 1, 2 or 3 months, as counted by DateTimeUtils, passes. Two dates in the
    // same month give 0 and are rejected.
    return monthDiff in 1..3
}

fun isCurrentMonth(date: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date
    val calendarCurrentMonth = Calendar.getInstance()
    // Compares year and month with the moment of the call.
    return calendar.get(Calendar.YEAR) == calendarCurrentMonth.get(Calendar.YEAR) &&
            calendar.get(Calendar.MONTH) == calendarCurrentMonth.get(Calendar.MONTH)
}

fun moveToPreviousPeriod(date1: Long, date2: Long): Pair<Long, Long> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date1
    // Calendar.add clamps the day. 31 Mar minus one month gives 28 Feb 2022, which stays in
    // February before the day is set to 1 and to the maximum.
    calendar.add(Calendar.MONTH, -1)

    val endPeriodCalendar = Calendar.getInstance()
    endPeriodCalendar.timeInMillis = calendar.timeInMillis
    endPeriodCalendar.set(Calendar.DATE, endPeriodCalendar.getActualMaximum(Calendar.DATE))

    val startPeriodCalendar = Calendar.getInstance()
    startPeriodCalendar.timeInMillis = calendar.timeInMillis
    startPeriodCalendar.set(Calendar.DATE, 1)

    return Pair(startPeriodCalendar.timeInMillis, endPeriodCalendar.timeInMillis)
}

fun moveToNextPeriod(date1: Long, date2: Long): Pair<Long, Long> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date2
    // Works from the end date. 31 Jan 2022 plus one month clamps to 28 Feb, giving (1 Feb, 28 Feb)
    // with 31 Jan's time of day.
    calendar.add(Calendar.MONTH, 1)

    val endPeriodCalendar = Calendar.getInstance()
    endPeriodCalendar.timeInMillis = calendar.timeInMillis
    endPeriodCalendar.set(Calendar.DATE, endPeriodCalendar.getActualMaximum(Calendar.DATE))

    val startPeriodCalendar = Calendar.getInstance()
    startPeriodCalendar.timeInMillis = calendar.timeInMillis
    startPeriodCalendar.set(Calendar.DATE, 1)

    return Pair(startPeriodCalendar.timeInMillis, endPeriodCalendar.timeInMillis)
}

// check if period is complete single month
// Example:
//    1. от 01.03.2022 00:00:00:000 до 31.03.2022 23:59:59:000 - TRUE
//    2. от 02.03.2022 00:00:00:000 до 31.03.2022 23:59:59:000 - FALSE
//    3. от 01.03.2022 00:00:00:000 до 25.03.2022 23:59:59:000 - FALSE
fun isPeriodCompleteSingleMonth(date1: Long, date2: Long): Boolean {
    val startDateCalendar = Calendar.getInstance()
    startDateCalendar.timeInMillis = date1
    val endDateCalendar = Calendar.getInstance()
    endDateCalendar.timeInMillis = date2
    // The last day comes from the end date's month. Times are not compared, so a pair from
    // moveToPreviousPeriod with equal times still passes.
    val maxDateOfEndDateMonth =  endDateCalendar.getActualMaximum(Calendar.DATE)
    return startDateCalendar.get(Calendar.YEAR) == endDateCalendar.get(Calendar.YEAR) &&
            startDateCalendar.get(Calendar.MONTH) == endDateCalendar.get(Calendar.MONTH) &&
            startDateCalendar.get(Calendar.DATE) == 1 &&
            endDateCalendar.get(Calendar.DATE) == maxDateOfEndDateMonth
}

// check if both dates are in the same month of the same year
fun isPeriodSingleMonth(date1: Long, date2: Long): Boolean
{
    val startDateCalendar = Calendar.getInstance()
    startDateCalendar.timeInMillis = date1
    val endDateCalendar = Calendar.getInstance()
    endDateCalendar.timeInMillis = date2
    return startDateCalendar.get(Calendar.YEAR) == endDateCalendar.get(Calendar.YEAR) &&
            startDateCalendar.get(Calendar.MONTH) == endDateCalendar.get(Calendar.MONTH)
}

fun isPeriodSingleDay(date1: Long, date2: Long): Boolean {
    val startDateCalendar = Calendar.getInstance()
    startDateCalendar.timeInMillis = date1
    val endDateCalendar = Calendar.getInstance()
    endDateCalendar.timeInMillis = date2
    // Checks the calendar day in the default zone, so 00:00 and 23:59 of one date give true.
    return startDateCalendar.get(Calendar.YEAR) == endDateCalendar.get(Calendar.YEAR) &&
            startDateCalendar.get(Calendar.MONTH) == endDateCalendar.get(Calendar.MONTH) &&
            startDateCalendar.get(Calendar.DATE) == endDateCalendar.get(Calendar.DATE)
}

fun getDay(date: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date
    // Not zero-padded, so the 5th gives "5".
    return calendar.get(Calendar.DATE).toString()
}

fun getMonthNumber(date: Long): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date
    // Calendar.MONTH is zero-based: January is 0 and December is 11.
    return calendar.get(Calendar.MONTH)
}
