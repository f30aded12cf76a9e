package ru.mivitra.components.commons.calendar

import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * [DayViewDecorator], который используется для отметки всех дней,
 * находящихся между первым и последним днем выбора. Экземпляры CalendarDay,
 * представляющие первый и последний день в выделении, не помечаются (выделение)
 * этим [DayViewDecorator].
 */
class DayInRangeExclusiveFirstAndLastDaysDecorator(
    private val selectionDrawable: Drawable
) : DayViewDecorator {

    private var firstDay: CalendarDay? = null
    private var lastDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val first = firstDay
        val last = lastDay
        // Both bounds are strict, so the first and last days are never marked here. Nothing is
        // marked until both days are set, and nothing matches when last is not after first.
        return first != null && last != null && day.isAfter(first) && day.isBefore(last)
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectionDrawable)
    }

    /**
     * Сооброщает декоратору дни, которые находятся в начале и в конце создаваемого выделения.
     * Экземпляры [CalendarDay], представляющие первый и последний дни в выделении, не помечаются
     * (выделение) этим [DayViewDecorator].
     */
    fun setFirstAndLastDaysInRange(firstDay: CalendarDay?, lastDay: CalendarDay?) {
        // Either value may be null, which turns marking off. The new values are read only when
        // shouldDecorate is next called.
        this.firstDay = firstDay
        this.lastDay = lastDay
    }
}
