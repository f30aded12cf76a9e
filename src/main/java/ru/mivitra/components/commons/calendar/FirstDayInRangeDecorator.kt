package ru.mivitra.components.commons.calendar

import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * [DayViewDecorator], который используется для окраски первого дня
 * в диапазоне.
 */
class FirstDayInRangeDecorator(
    private val selectionDrawable: Drawable
) : DayViewDecorator {

    private var firstDay: CalendarDay? = null

    /**
     * Because day is never null, a null firstDay matches no day.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = day == firstDay

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectionDrawable)
    }

    /** Сообщает декоратору, какой день будет первым в диапазоне. */
    fun setFirstDayInRange(firstDay: CalendarDay?) {
        // Passing null removes the mark from every day.
        this.firstDay = firstDay
    }
}
