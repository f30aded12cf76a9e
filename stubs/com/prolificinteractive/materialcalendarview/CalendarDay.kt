// Stand-in for prolificinteractive's material-calendarview (not served by Maven Central), written
// from this project's callers: a day of the calendar (months count from 1), over threetenbp's
// LocalDate. The calendar widget itself is not part of this stand-in yet.
package com.prolificinteractive.materialcalendarview

import org.threeten.bp.LocalDate

class CalendarDay private constructor(val date: LocalDate) {

    val year: Int get() = date.year

    /** 1 for January ... 12 for December. */
    val month: Int get() = date.monthValue

    val day: Int get() = date.dayOfMonth

    fun isBefore(other: CalendarDay): Boolean = date.isBefore(other.date)

    fun isAfter(other: CalendarDay): Boolean = date.isAfter(other.date)

    fun isInRange(minDate: CalendarDay?, maxDate: CalendarDay?): Boolean =
        (minDate == null || !minDate.isAfter(this)) && (maxDate == null || !maxDate.isBefore(this))

    override fun equals(other: Any?): Boolean = other is CalendarDay && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "CalendarDay{$year-$month-$day}"

    companion object {
        @JvmStatic
        fun today(): CalendarDay = CalendarDay(LocalDate.now())

        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(LocalDate.of(year, month, day))
    }
}
