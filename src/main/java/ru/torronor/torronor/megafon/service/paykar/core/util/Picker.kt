/*
 * Builds Android date and time picker dialogs. Each dialog parses an optional starting value,
 * falls back to the current moment when that value is missing or unparseable, and passes the
 * choice to a callback as a formatted string plus its numeric parts. The time dialog uses a
 * TimeParams to clamp each change to the working-hours window. When chooseDate is the same day as
 * currentDate, it also keeps the time from going earlier than currentDate. isWeekday provides the
 * default closing hour for TimeParams.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Context.genericTimePickerDialog(
    time: String? = null,
    timeParams: TimeParams,
    chooseDate: String,
    chooseTime: (time: String, hour: Int, minute: Int) -> Unit,
): TimePickerDialog {
    // A chooseDate that does not parse as yyyy-MM-dd becomes the current date, so the same-day
    // check below then compares today with currentDate.
    val mChooseDate = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(chooseDate)
    } catch (_: Exception) {
        Date()
    }
    val calendar = Calendar.getInstance()
    // True when chooseDate is the same calendar day as currentDate; only then is a time earlier
    // than currentDate pulled forward.
    val my = mChooseDate?.date == timeParams.currentDate.date && mChooseDate.month == timeParams.currentDate.month && mChooseDate.year == timeParams.currentDate.year
    // Only the hour and minute of the result are used. A null time starts at currentDate's hour
    // and minute, and an unparseable one starts at the current time.
    val c = time?.let {
        try {
            SimpleDateFormat("HH:mm", Locale.UK).parse(it) ?: Date()
        } catch (_: Exception) {
            Date()
        }
    } ?: timeParams.currentDate
    calendar.time = c
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    // The dialog runs in 24-hour mode, and the result string pads only the minute, so 9 h 5 min
    // becomes "9:05:00".
    return object : TimePickerDialog(
        this,
        { _, hourOfDay, x ->
            chooseTime(
                "$hourOfDay:${x.filterMinute()}:00",
                hourOfDay,
                x
            )
        }, hour, minute, true
    ) {
        // Keeps the chosen time within working hours and, for today, not earlier than now
        override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
            // True only when the hour and the minute are each at or above currentDate's.
            val currentTime =
                hourOfDay >= timeParams.currentDate.hours && minute >= timeParams.currentDate.minutes
            // Strictly inside the min/max window, while afterMin and beforeMax below include the
            // bounds themselves.
            val work =
                (hourOfDay > timeParams.minHour || hourOfDay == timeParams.minHour && minute > timeParams.minMinute)
                        && (hourOfDay < timeParams.maxHour || hourOfDay == timeParams.maxHour && minute < timeParams.maxMinute)
            val afterMin =
                hourOfDay > timeParams.minHour || hourOfDay == timeParams.minHour && minute >= timeParams.minMinute
            val beforeMax =
                hourOfDay < timeParams.maxHour || hourOfDay == timeParams.maxHour && minute <= timeParams.maxMinute
            // Same day and inside the window, but earlier than currentDate.
            val needReset = my && work && (hourOfDay < timeParams.currentDate.hours ||
                        hourOfDay == timeParams.currentDate.hours && minute < timeParams.currentDate.minutes)
            // In order, the branches keep the value, snap to currentDate, snap to the maximum, or
            // snap to the minimum. With the defaults 10:00 to 22:00, 9:30 becomes 10:00 and 22:15
            // becomes 22:00.
            if (my && work && currentTime) {
                view?.currentHour = hourOfDay
                view?.currentMinute = minute
            } else if (afterMin) {
                if (beforeMax) {
                    if (needReset) {
                        view?.currentHour = timeParams.currentDate.hours
                        view?.currentMinute = timeParams.currentDate.minutes
                    }
                } else {
                    view?.currentHour = timeParams.maxHour
                    view?.currentMinute = timeParams.maxMinute
                }
            } else {
                view?.currentHour = timeParams.minHour
                view?.currentMinute = timeParams.minMinute
            }
        }
    }
}

/**
 * Pads single digits, so 5 gives "05" and 12 gives "12".
 */
private fun Int.filterMinute() = if(this in 0..9) "0$this" else "$this"

fun Context.genericDatePickerDialog(
    date: String? = null,
    chooseDate: (date: String, day: Int, month: Int, year: Int) -> Unit,
): DatePickerDialog {
    val calendar = Calendar.getInstance()
    // dd.MM.yyyy is parsed with the device locale; a null or unparseable date opens the dialog on
    // today.
    val datetime = date?.let {
        try {
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(it)
        } catch (_: Exception) {
            Date()
        }
    } ?: Date()
    calendar.time = datetime
    val cyear = calendar.get(Calendar.YEAR)
    val cmonth = calendar.get(Calendar.MONTH)
    val cday = calendar.get(Calendar.DAY_OF_MONTH)
    // The string uses a one-based month, but the callback receives the picker's zero-based month;
    // month 2 with day 7 gives "-03-07" after the year.
    return DatePickerDialog(
        this,
        { _, year, month, day ->
            chooseDate(
                "$year-${(month + 1).filterDate()}${month + 1}-${day.filterDate()}$day",
                day,
                month,
                year
            )
        }, cyear, cmonth, cday
    )
}

/**
 * Returns only the leading zero, and the caller appends the number after it.
 */
private fun Int.filterDate(): String = if (this in 1..9) "0" else ""

/**
 * Saturday and Sunday give false; the day is read in the default Calendar's time zone.
 */
fun isWeekday(currentDate: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = currentDate

    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
        Calendar.THURSDAY, Calendar.FRIDAY -> true

        else -> false
    }
}
