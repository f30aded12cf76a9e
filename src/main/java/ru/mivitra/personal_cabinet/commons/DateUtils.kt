/*
 * Formats the current moment shifted back by whole months as text, and turns a day.month.year
 * string into a localized month name followed by its year. The two formatters share the same month
 * subtraction and differ only in pattern. getMonthYearString parses its input with that same
 * pattern and maps the month through Months to a string resource.
 */
package ru.mivitra.personal_cabinet.commons

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime

import ru.mivitra.personal_cabinet.R

import timber.log.Timber

class DateUtils {

    /**
     * Pairs each month with its string resource, and NON with a fallback resource, for
     * getMonthYearString.
     */
    enum class Months(val resId: Int) {
        JANUARY(R.string.january),
        FEBRUARY(R.string.february),
        MARCH(R.string.march),
        APRIL(R.string.april),
        MAY(R.string.may),
        JUNE(R.string.june),
        JULY(R.string.july),
        AUGUST(R.string.august),
        SEPTEMBER(R.string.september),
        OCTOBER(R.string.october),
        NOVEMBER(R.string.november),
        DECEMBER(R.string.december),
        NON(R.string.no_month)
    }

    companion object Formatters {
        /**
         * Subtracts monthAmountOffset months from now, then formats as day.month.year. Joda clamps
         * the day, so offset 1 taken on 31 March gives the last day of February. A negative offset
         * moves forward.
         */
        fun getDateFormatter(monthAmountOffset: Int): String {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val date = format.format(DateTime().minusMonths(monthAmountOffset).toDate())
            Timber.d("date: %s", date)
            return date
        }

        /**
         * Same shift, but keeps only month and year. For example, offset 2 taken in May gives
         * "03." followed by the year.
         */
        fun getDateFormatterForDB(monthAmountOffset: Int): String {
            val format = SimpleDateFormat("MM.yyyy", Locale.getDefault())
            val date = format.format(DateTime().minusMonths(monthAmountOffset).toDate())
            Timber.tag("MLPC/EXPENSES").d("date: %s", date)
            return date
        }

        fun getMonthYearString(date: String, context: Context): String {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Throws ParseException if the text does not start with the day.month.year pattern.
            val dateObj = format.parse(date)
            val cal = Calendar.getInstance()
            cal.time = dateObj
            val year = cal[Calendar.YEAR]
            // Calendar months are zero-based, so 0 means January. NON is used only for a value
            // outside 0..11.
            val resMonth: Int = when (cal[Calendar.MONTH]) {
                0 -> Months.JANUARY.resId
                1 -> Months.FEBRUARY.resId
                2 -> Months.MARCH.resId
                3 -> Months.APRIL.resId
                4 -> Months.MAY.resId
                5 -> Months.JUNE.resId
                6 -> Months.JULY.resId
                7 -> Months.AUGUST.resId
                8 -> Months.SEPTEMBER.resId
                9 -> Months.OCTOBER.resId
                10 -> Months.NOVEMBER.resId
                11 -> Months.DECEMBER.resId
                else -> Months.NON.resId
            }
            return context.resources.getString(resMonth) + " " + year
        }
    }

}
