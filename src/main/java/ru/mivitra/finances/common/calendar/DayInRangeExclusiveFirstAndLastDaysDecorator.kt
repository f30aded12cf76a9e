/*
 * Gives the days strictly between the two ends of a selected range the middle-of-range background.
 * The dialog fragment sets both ends and then calls invalidateDecorators.
 */
package ru.mivitra.finances.common.calendar

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class DayInRangeExclusiveFirstAndLastDaysDecorator(
        private val selectionDrawable: Drawable
) : DayViewDecorator {

    private var firstDay: CalendarDay? = null
    private var lastDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val first = firstDay ?: return false
        val last = lastDay ?: return false
        // Both ends are excluded, so a range over days 1 to 5 marks days 2, 3 and 4, and a range
        // of one or two days marks nothing here.
        return day.isAfter(first) && day.isBefore(last)
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectionDrawable)
    }

    fun setFirstAndLastDaysInRange(firstDay: CalendarDay?, lastDay: CalendarDay?) {
        this.firstDay = firstDay
        this.lastDay = lastDay
    }
}
