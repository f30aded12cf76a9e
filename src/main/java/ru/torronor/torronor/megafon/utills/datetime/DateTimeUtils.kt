/*
 * Turns epoch-millisecond timestamps and date strings into display text, measures day and month
 * gaps, and builds reference timestamps relative to the current moment. Everything sits in a
 * companion object with no shared state. Each call creates its own Calendar or SimpleDateFormat,
 * so results follow the device's default time zone and locale, except the remote-logger stamp.
 * isTimeInInterval builds its end bound with getPinCodeInterval. The same-day checks compare year
 * plus day-of-year, not millisecond distance.
 */
package ru.torronor.torronor.megafon.utills.datetime

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import ru.torronor.torronor.megafon.R

class DateTimeUtils {
    companion object {

        fun getStringDateFromTimestamp(milis: Long, format: String): String {
            return DateFormat.format(format, milis).toString()
        }

        fun getStringDate(millis: Long): String {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(millis)
            // The hour is not padded but the minute is, so 9:05 gives "9:05" and 14:30 gives
            // "14:30".
            return String.format("%d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }

        fun getDateFromTimestamp(milis: Long): Date {
            return Date(milis)
        }

        fun getTimeFromTimeStamp(milis: Long): String {
            val date = Date(milis)
            // Uses a 12-hour clock with an AM/PM marker, so 14:05 formats as "02:05 PM" in an
            // English locale.
            return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
        }

        // calculate months between two dates
        fun monthsBetween(startDate: Date, endDate: Date): Int {
            // min corrects the raw month difference by day of month. Jan 10 to Mar 15: diff 5
            // gives min 1, so 2+1=3. Jan 20 to Mar 15: diff -5 and 15+31-20>0 give min 0, so 2.
            // Jan 31 to Feb 1 in a 28-day February: 1+28-31≤0 gives min -1, so 1-1=0. Equal dates
            // give 1, not 0.
            var min: Int
            val startCalendar = Calendar.getInstance()
            startCalendar.setTime(startDate)
            val endCalendar = Calendar.getInstance()
            endCalendar.setTime(endDate)
            val diff: Int = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH)
            if (diff < 0) {
                min = if (endCalendar.get(Calendar.DAY_OF_MONTH) + endCalendar.getActualMaximum(
                        Calendar.DAY_OF_MONTH
                    ) - startCalendar.get(Calendar.DAY_OF_MONTH) > 0
                ) 0 else -1
            } else {
                min = 1
            }
            return endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH) + 12 * (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) + min
        }

        fun getCurrentDate(): Long {
            return Calendar.getInstance().getTimeInMillis()
        }

        fun oneDayAfterNow(): Long {
            // Moves to the same clock time tomorrow, then pins hour 14 and minute 0; seconds and
            // milliseconds stay those of the current time.
            val timeInMillis = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)

                set(Calendar.HOUR_OF_DAY, 14)
                set(Calendar.MINUTE, 0)
            }.timeInMillis
            return timeInMillis
        }


        fun formatDateInMillisAsReadableText(dateInMillis: Long): String {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = dateInMillis
            }
            // Gives the two-digit day and the full month name in the default locale, e.g. "05
            // March".
            return DateFormat.format("dd MMMM", calendar).toString()
        }

        fun formatTimeInMillisAsReadableText(dateInMillis: Long, format: String): String {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = dateInMillis
            }
            return DateFormat.format(format, calendar).toString()
        }

        fun oneWeekBeforeNow(): Long {
            val calendar = Calendar.getInstance()
            // Truncates to local midnight before shifting, so the result is the start of the day
            // six days back. Today plus those six days covers seven calendar days.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            return calendar.timeInMillis
        }

        fun oneWeekAfterNow(): Long {
            val calendar = Calendar.getInstance()
            // Same midnight truncation as oneWeekBeforeNow, then six days forward.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.DAY_OF_YEAR, 6)
            return calendar.timeInMillis
        }


        fun now(): Long {
            return Calendar.getInstance().timeInMillis
        }


        fun daysBetween(start: Long, end: Long): Int {
            // Argument order does not matter because of abs. Integer division drops partial days,
            // so 36 hours gives 1 and 23 hours gives 0.
            val difference = Math.abs(end - start)
            return (difference / (60 * 60 * 24 * 1000)).toInt()
        }


        fun daysBetweenNew(start: Long, end: Long): Int {
            // Signed and inclusive: a 0 ms gap gives 1 and 36 hours gives 2. A negative gap
            // truncates toward zero, so -36 hours gives -1+1=0.
            val diff = end - start
            return ((diff / 1000 / 60 / 60 / 24) + 1).toInt()
        }


        fun getPinCodeInterval(currentTime: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTime
            // The window end is exactly 100 seconds after the given time.
            calendar.add(Calendar.SECOND, 100)
            return calendar.timeInMillis
        }


        fun isTimeInInterval(startTime: Long, currentTime: Long): Boolean {
            val endTime = getPinCodeInterval(startTime)
            // Both bounds are inclusive, so startTime+100000 ms still counts and any time before
            // startTime does not.
            return startTime <= currentTime && currentTime <= endTime
        }


        fun getCurrentTimeForRemoteLogger(): String {
            // Formats the current instant in UTC with milliseconds and no zone suffix; Locale.US
            // keeps the digits ASCII whatever the device locale.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return simpleDateFormat.format(Date())
        }

        fun areDaysTheSame(startTime: Long, endTime: Long): Boolean {
            val startDate = Calendar.getInstance()
            startDate.setTimeInMillis(startTime)
            val endDate = Calendar.getInstance()
            endDate.setTimeInMillis(endTime)
            val startDay = startDate.get(Calendar.DAY_OF_YEAR)
            val endDay = endDate.get(Calendar.DAY_OF_YEAR)
            // Year and day-of-year are read in the default zone, so two instants a minute apart
            // across local midnight are different days.
            val sameYear = startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
            Log.d("days_tag", "areDaysTheSame: ${(sameYear && startDay == endDay)}" )
            return sameYear && startDay == endDay
        }

        fun isCurrentDay(day: Long): Boolean {
            val calendar = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            startDate.setTimeInMillis(day)
            val startDay = startDate.get(Calendar.DAY_OF_YEAR)
            val endDay = calendar.get(Calendar.DAY_OF_YEAR)
            // Compares against today's local date, not a 24-hour window.
            return startDay == endDay && startDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
        }

        fun isPreviousDay(day: Long): Boolean {
            val calendar = Calendar.getInstance()
            // Going back one day from January 1 also rolls YEAR back, so the year check still
            // matches December 31.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val startDate = Calendar.getInstance()
            startDate.setTimeInMillis(day)
            val startDay = startDate.get(Calendar.DAY_OF_YEAR)
            val endDay = calendar.get(Calendar.DAY_OF_YEAR)
            return startDay == endDay && startDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
        }

        fun getHours(time: Int): String? {
            // time is in seconds. Below one hour this returns null rather than "0"; 3700 gives
            // "1".
            val hours = time / 60 / 60
            return if (hours > 0) {
                String.format("%d", hours)
            } else {
                null
            }
        }

        fun getMinute(time: Int):String {
            // Minutes within the hour, zero-padded: 3700 seconds gives "01".
            val minute = time / 60 % 60
            return String.format("%02d", minute)
        }

        fun getHoursAndMinute(time: Int, context: Context):String {
            val minute = time / 60 % 60
            val hour = time / 60 / 60
            // With hours, both numbers go to the string resource's pattern. Under an hour only
            // padded minutes remain, so 300 seconds gives "05".
            return if(hour>0){
                String.format(context.getString(R.string.get_hours_and_minute), hour, minute)
            }else{
                String.format("%02d", minute)
            }
        }


        fun getDayMonthWeekday(inputDate: String):String{
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd MMMM, EEEE", Locale.getDefault())
            // parse throws ParseException when the start of the text does not match yyyy-MM-dd.
            val date = inputFormat.parse(inputDate)
            return outputFormat.format(date)
        }

        fun getStringDateFromYyyyMMdd(inputDate: String, format: String):String{
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat(format, Locale.getDefault())
            // Same input pattern as getDayMonthWeekday; the output pattern comes from the caller.
            val date = inputFormat.parse(inputDate)
            return outputFormat.format(date)
        }
        @Throws(ParseException::class)
        fun getWeekday(inputDate: String):String{
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("EE", Locale.getDefault())
            val date = inputFormat.parse(inputDate)
            return outputFormat.format(date)
        }
        /**
         * "d" drops the leading zero, so a day written as 05 comes back as "5".
         */
        @Throws(ParseException::class)
        fun getDay(inputDate: String):String{
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("d", Locale.getDefault())
            val date = inputFormat.parse(inputDate)
            return outputFormat.format(date)
        }

        fun getFormattedDateTime(): String {
            val calendar = Calendar.getInstance()

            // Форматирование даты (например, "1 января")
            val dateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
            val formattedDate = dateFormat.format(calendar.time)

            // Форматирование времени в 24-часовом формате (например, "17:45")
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val formattedTime = timeFormat.format(calendar.time)

            // Получение информации о часовом поясе
            val timeZone = calendar.timeZone
            // getOffset includes daylight saving at the current instant.
            val gmtOffsetInMillis = timeZone.getOffset(calendar.timeInMillis)
            // Integer division drops partial hours, so +5:30 shows as +5 and -3:30 as -3; a zero
            // offset shows "+0".
            val gmtOffsetInHours = gmtOffsetInMillis / (1000 * 60 * 60)
            val sign = if (gmtOffsetInHours >= 0) "+" else "-"
            val formattedGMT = "GMT $sign${abs(gmtOffsetInHours)}"

            // Формат итоговой строки
            return "$formattedDate $formattedTime ($formattedGMT)"
        }
    }

}
