/*
 * Gives only the last day of a selected range its own background. The dialog fragment stores that
 * day here and calls invalidateDecorators. A null day matches no calendar day, which is how a
 * range highlight is cleared.
 */
package ru.mivitra.finances.common.calendar

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class LastDayInRangeDecorator(
        private val selectionDrawable: Drawable
) : DayViewDecorator {

    private var lastDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean = day == lastDay

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectionDrawable)
    }

    fun setLastDayInRange(lastDay: CalendarDay?) {
        this.lastDay = lastDay
    }
}
