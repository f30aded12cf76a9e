package ru.mivitra.components.commons.calendar

import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * [DayViewDecorator], который используется для окраски последнего дня
 * в диапазоне.
 */
class LastDayInRangeDecorator(
    private val selectionDrawable: Drawable
) : DayViewDecorator {

    private var lastDay: CalendarDay? = null

    /**
     * Because day is never null, a null lastDay matches no day.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = day == lastDay

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectionDrawable)
    }

    /** Сообщает декоратору, какой день будет последним в диапазоне. */
    fun setLastDayInRange(lastDay: CalendarDay?) {
        // Passing null removes the mark from every day.
        this.lastDay = lastDay
    }
}
