// Stand-in for prolificinteractive's material-calendarview widget (not served by Maven Central),
// written from this project's callers: a month of day cells with previous/next month buttons.
// Days are picked as in the library's range mode, which every caller here listens to: a first tap
// selects one day (OnDateSelectedListener), a second tap on another day selects the days between
// them (OnRangeSelectedListener). Decorators paint the days they match; the state's minimum and
// maximum dates disable the days outside them.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.threeten.bp.LocalDate

interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}

interface OnRangeSelectedListener {
    fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>)
}

interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean
    fun decorate(view: DayViewFacade)
}

/** What a decorator may change on a day: here, the drawable behind a selected day. */
class DayViewFacade internal constructor() {
    internal var selectionDrawable: Drawable? = null

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }
}

class MaterialCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val grid = GridLayout(context).apply { columnCount = 7 }
    private val decorators = mutableListOf<DayViewDecorator>()
    private val selected = mutableListOf<CalendarDay>()
    private var month: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var minimumDate: CalendarDay? = null
    private var maximumDate: CalendarDay? = null
    private var dateListener: OnDateSelectedListener? = null
    private var rangeListener: OnRangeSelectedListener? = null

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(Button(context).apply { text = "<"; setOnClickListener { showMonth(month.minusMonths(1)) } })
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { text = ">"; setOnClickListener { showMonth(month.plusMonths(1)) } })
        })
        addView(grid)
        showMonth(month)
    }

    val selectedDates: List<CalendarDay> get() = selected.toList()

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        dateListener = listener
    }

    fun setOnRangeSelectedListener(listener: OnRangeSelectedListener?) {
        rangeListener = listener
    }

    fun addDecorator(decorator: DayViewDecorator) {
        decorators.add(decorator)
        invalidateDecorators()
    }

    fun invalidateDecorators() = showMonth(month)

    /** Selects or unselects [day] without telling the listeners, as the library does. */
    fun setDateSelected(day: CalendarDay?, selected: Boolean) {
        if (day == null) return
        if (selected) {
            this.selected.clear()
            this.selected.add(day)
            showMonth(day.date.withDayOfMonth(1))
        } else {
            this.selected.remove(day)
            invalidateDecorators()
        }
    }

    fun state(): State = State()

    /** Taps a day as a user would. */
    fun selectDay(day: CalendarDay) {
        if (!day.isInRange(minimumDate, maximumDate)) return
        val first = selected.singleOrNull()
        if (first == null || first == day) {
            selected.clear()
            selected.add(day)
            invalidateDecorators()
            dateListener?.onDateSelected(this, day, true)
        } else {
            val from = if (first.isBefore(day)) first.date else day.date
            val to = if (first.isBefore(day)) day.date else first.date
            selected.clear()
            var d = from
            while (!d.isAfter(to)) {
                selected.add(CalendarDay.from(d.year, d.monthValue, d.dayOfMonth))
                d = d.plusDays(1)
            }
            invalidateDecorators()
            rangeListener?.onRangeSelected(this, selected.toList())
        }
    }

    private fun showMonth(first: LocalDate) {
        month = first
        title.text = "${java.time.Month.of(first.monthValue).getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, resources.configuration.locales[0])} ${first.year}"
        grid.removeAllViews()
        // the week's days over their columns, from Monday as the days are laid
        for (d in org.threeten.bp.DayOfWeek.values()) grid.addView(TextView(context).apply { text = d.getDisplayName(org.threeten.bp.format.TextStyle.SHORT,
            resources.configuration.locales[0]); gravity = Gravity.CENTER })
        for (i in 1 until first.dayOfWeek.value) grid.addView(TextView(context))
        for (dayOfMonth in 1..first.lengthOfMonth()) {
            val day = CalendarDay.from(first.year, first.monthValue, dayOfMonth)
            grid.addView(TextView(context).apply {
                text = dayOfMonth.toString()
                gravity = Gravity.CENTER
                // a cell 40 dp square, so that the week's seven fit a phone's width
                minWidth = (40 * resources.displayMetrics.density).toInt()
                minHeight = minWidth
                isEnabled = day.isInRange(minimumDate, maximumDate)
                isSelected = day in selected
                val facade = DayViewFacade()
                decorators.filter { it.shouldDecorate(day) }.forEach { it.decorate(facade) }
                background = if (isSelected) facade.selectionDrawable else null
                setOnClickListener { selectDay(day) }
            })
        }
    }

    inner class State {
        fun edit(): StateBuilder = StateBuilder()
    }

    inner class StateBuilder {
        private var min: CalendarDay? = minimumDate
        private var max: CalendarDay? = maximumDate

        fun setMinimumDate(day: CalendarDay?): StateBuilder = apply { min = day }

        fun setMaximumDate(day: CalendarDay?): StateBuilder = apply { max = day }

        fun commit() {
            minimumDate = min
            maximumDate = max
            invalidateDecorators()
        }
    }
}
