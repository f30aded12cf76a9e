/*
 * Shows a dialog with a calendar where the user picks either one day or a range of days, keeps a
 * title and subtitle header in step with the pick, and reports the result to the fragment that
 * opened it. The companion's show stores the mode argument and the target fragment. onCreate then
 * casts that target to the listener, and onCreateDialog inflates the layout, wires the calendar to
 * this fragment's own selection callbacks and adds OK and Cancel buttons. The two callbacks share
 * selectedDate and selectedDateRange, each clearing the other, and drive three range decorators
 * and the header. The button handlers read that shared selection when they call the listener.
 */
package ru.mivitra.components.commons.calendar

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.commons.R

/**
 * Диалог с возможностью выбора одной даты или диапазона дат.
 */
class CalendarDialogFragment : AppCompatDialogFragment(), KoinComponent,
        OnDateSelectedListener,
        OnRangeSelectedListener {

    /**
     * Set in onCreate from the target fragment and called by both button handlers, so the dialog
     * must be opened with a target that implements CalendarDialogListener.
     */
    private lateinit var calendarDialogListener: CalendarDialogListener

    /**
     * After any callback at most one of these two is non-null, because each callback nulls the
     * other; getSelectedDates relies on that to return either one day or the range.
     */
    private var selectedDate: CalendarDay? = null
    private var selectedDateRange: List<CalendarDay>? = null
    private var currentMonth: Int? = null

    private var headerTitleTv: TextView? = null
    private var headerSubtitleTv: TextView? = null
    private var calendarView: MaterialCalendarView? = null

    /**
     * The pattern is the locale's best fit for weekday, abbreviated month and day, resolved once
     * when the fragment instance is created.
     */
    private val monthDayFormat = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "EMMMd"),
            Locale.getDefault())

    /**
     * Lazy because building each decorator calls requireContext, which fails before the fragment
     * is attached; the first access is in initCalendar. The same instances are changed on every
     * selection and then redrawn through invalidateDecorators.
     */
    private val firstDayInRangeDecorator: FirstDayInRangeDecorator by lazy { newFirstDayInRangeDecorator() }
    private val lastDayInRangeDecorator: LastDayInRangeDecorator by lazy { newLastDayInRangeDecorator() }
    private val dayInRangeExclusiveFirstAndLastDaysDecorator: DayInRangeExclusiveFirstAndLastDaysDecorator by lazy {
        newDayInRangeExclusiveFirstAndLastDaysDecorator()
    }

    /**
     * Koin resolves the CalendarDay registered under this qualifier on first access, which happens
     * only in SELECT_PERIOD_TO_REPORT mode.
     */
    private val minDateLimitToReport: CalendarDay by inject("MinDateToRequestDetailReport")
    /**
     * Falls back to COMMON when there are no arguments or no mode entry;
     * isSelectPeriodToReportMode compares it by equality.
     */
    private val mode: Serializable by lazy { arguments?.getSerializable(ARG_KEY_MODE) ?: CalendarMode.COMMON }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the target is missing or does not implement the listener; show sets the target
        // before the dialog is shown.
        calendarDialogListener = targetFragment as CalendarDialogListener
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val layoutInflater = activity.layoutInflater

        val rootView = layoutInflater.inflate(R.layout.commons_calendar, null)
        initView(rootView)

        val dialogBuilder = AlertDialog.Builder(activity)
                .setView(rootView)
        initPositiveButton(dialogBuilder, R.string.commons_ok)
        initNegativeButton(dialogBuilder, R.string.commons_cancel)

        return dialogBuilder.create()
    }

    /**
     * Drops the view references and the selection; if the dialog is built again, initCalendar
     * selects today again.
     */
    override fun onDestroyView() {
        clearVars()
        super.onDestroyView()
    }


    /**
     * A single tap replaces any range: the range decorators are reset and redrawn, and the header
     * shows the tapped day. The selected flag is ignored, so a tap that deselects a day still
     * stores that day.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        this.selectedDate = date
        this.selectedDateRange = null
        removeRangeDecorators(widget)
        updateSingleDateHeader(date)
    }

    /**
     * Replaces the single day with the whole list; the decorators and the header use only its
     * first and last entries.
     */
    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        this.selectedDate = null
        this.selectedDateRange = dates
        addRangeDecorators(widget, dates)
        updateDateRangeHeader(dates)
    }


    @Suppress("DEPRECATION")
    private fun newFirstDayInRangeDecorator(): FirstDayInRangeDecorator {
        // A missing drawable fails right away with a NullPointerException instead of producing a
        // decorator without a background.
        val selectionDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.commons_calendar_day_selected_first_bg)
                ?: throw NullPointerException("selectionDrawable=null.")
        return FirstDayInRangeDecorator(selectionDrawable)
    }

    @Suppress("DEPRECATION")
    private fun newLastDayInRangeDecorator(): LastDayInRangeDecorator {
        val selectionDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.commons_calendar_day_selected_last_bg)
                ?: throw NullPointerException("selectionDrawable=null.")
        return LastDayInRangeDecorator(selectionDrawable)
    }

    @Suppress("DEPRECATION")
    private fun newDayInRangeExclusiveFirstAndLastDaysDecorator(): DayInRangeExclusiveFirstAndLastDaysDecorator {
        val selectionDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.commons_calendar_day_selected_in_range_bg)
                ?: throw NullPointerException("selectionDrawable=null.")
        return DayInRangeExclusiveFirstAndLastDaysDecorator(selectionDrawable)
    }

    private fun initView(rootView: View) {
        initHeaderTitle(rootView)
        initHeaderSubtitle(rootView)

        val calendarView: MaterialCalendarView = rootView.findViewById(R.id.calendar_view)

        initCalendar(calendarView)
        // Runs after initCalendar and writes today's date into the header again.
        setDefaultHeader()
    }

    private fun initHeaderTitle(rootView: View) {
        headerTitleTv = rootView.findViewById<AppCompatTextView>(R.id.header_title_tv)
    }

    private fun initHeaderSubtitle(rootView: View) {
        // TextView only scrolls marquee-ellipsized text while it is selected.
        headerSubtitleTv = rootView.findViewById<AppCompatTextView>(R.id.header_subtitle_tv).apply {
            isSelected = true
        }
    }

    private fun setDefaultHeader() {
        val calendarDay = CalendarDay.today()
        updateSingleDateHeader(calendarDay)
    }

    private fun initCalendar(calendarView: MaterialCalendarView) = calendarView.apply {
        val today: CalendarDay = CalendarDay.today()
        currentMonth = today.month

        setOnDateChangedListener(this@CalendarDialogFragment)
        setOnRangeSelectedListener(this@CalendarDialogFragment)

        addDecorator(firstDayInRangeDecorator)
        addDecorator(lastDayInRangeDecorator)
        addDecorator(dayInRangeExclusiveFirstAndLastDaysDecorator)

        // Highlights today in the widget; the next call records it and fills the header, so
        // pressing OK without touching the calendar returns today.
        setDateSelected(today, true)
        onDateSelected(this, today, true)

        // Only this mode limits the selectable days to the span from the injected minimum date
        // through today.
        if (isSelectPeriodToReportMode()) {
            setLimitToSelect(this)
        }

        this@CalendarDialogFragment.calendarView = this
    }


    private fun isSelectPeriodToReportMode(): Boolean = mode == CalendarMode.SELECT_PERIOD_TO_REPORT

    private fun setLimitToSelect(calendarView: MaterialCalendarView) {
        val today = CalendarDay.today()
        // The limits are applied through an edit of the calendar state and take effect on commit.
        calendarView.state().edit()
                .setMaximumDate(CalendarDay.from(today.year, today.month, today.day))
                .setMinimumDate(minDateLimitToReport)
                .commit()
    }


    /**
     * OK passes the current selection from getSelectedDates; targetRequestCode is the code given
     * to show, which is 0 by default.
     */
    private fun initPositiveButton(alertDialogBuilder: AlertDialog.Builder, positiveBtnTextRes: Int): AlertDialog.Builder = alertDialogBuilder
            .setPositiveButton(positiveBtnTextRes) { _, _ ->
                calendarDialogListener.onDialogButtonClick(
                        this, targetRequestCode,
                        CalendarDialogListener.Button.POSITIVE, getSelectedDates())
            }


    /**
     * Cancel always passes an empty list, whatever is selected.
     */
    private fun initNegativeButton(alertDialogBuilder: AlertDialog.Builder, negativeBtnTextRes: Int): AlertDialog.Builder = alertDialogBuilder
            .setNegativeButton(negativeBtnTextRes) { _, _ ->
                calendarDialogListener.onDialogButtonClick(
                        this, targetRequestCode,
                        CalendarDialogListener.Button.NEGATIVE, mutableListOf())
            }

    /**
     * Returns a one-item list after a tap and the range list as delivered after a range selection,
     * so a three-day range gives three items. It returns an empty list once clearVars has run.
     */
    private fun getSelectedDates(): List<CalendarDay> {
        val calendarDays = mutableListOf<CalendarDay>()

        val selectedDate = this.selectedDate
        selectedDate?.also { calendarDays.add(it) }

        val selectedDateRange = this.selectedDateRange
        selectedDateRange?.also { calendarDays.addAll(it) }

        return calendarDays
    }


    /**
     * Null values make each decorator match no day, so invalidateDecorators removes the range
     * look.
     */
    private fun removeRangeDecorators(calendarView: MaterialCalendarView) = calendarView.apply {
        firstDayInRangeDecorator.setFirstDayInRange(null)
        lastDayInRangeDecorator.setLastDayInRange(null)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(null, null)
        invalidateDecorators()
    }

    private fun addRangeDecorators(calendarView: MaterialCalendarView, datesInRange: List<CalendarDay>) = calendarView.apply {
        // An empty range leaves the decorators as they were, while updateDateRangeHeader clears
        // the header for the same input.
        if (datesInRange.isEmpty()) return@apply

        // The first and last entries mark the ends of the range; the third decorator covers the
        // days between them.
        val fistDayInRange = datesInRange.first()
        val lastDayInRange = datesInRange.last()

        firstDayInRangeDecorator.setFirstDayInRange(fistDayInRange)
        lastDayInRangeDecorator.setLastDayInRange(lastDayInRange)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(fistDayInRange, lastDayInRange)
        invalidateDecorators()
    }

    /**
     * A null date clears both header lines; otherwise the title is the single-date label and the
     * subtitle is the formatted day.
     */
    private fun updateSingleDateHeader(date: CalendarDay?) {
        if (date == null) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }

        val castedDate = date.date.toDate()
        headerTitleTv?.text = getString(R.string.commons_date)
        headerSubtitleTv?.text = monthDayFormat.format(castedDate)
    }

    private fun updateDateRangeHeader(datesInRange: List<CalendarDay>) {
        if (datesInRange.isEmpty()) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }

        val fistDayInRange = datesInRange.first()
        val lastDayInRange = datesInRange.last()

        headerTitleTv?.text = getString(R.string.commons_range_date)
        val startDate = monthDayFormat.format(fistDayInRange.date.toDate())
        val endDate = monthDayFormat.format(lastDayInRange.date.toDate())
        // The start and end strings fill the two placeholders of the range pattern; a one-item
        // list shows the same day twice.
        val text = getString(R.string.commons_calendar_date_range_pattern, startDate, endDate)
        headerSubtitleTv?.text = text
    }


    private fun clearVars() {
        calendarView = null
        headerSubtitleTv = null
        headerTitleTv = null
        selectedDate = null
        selectedDateRange = null
    }


    companion object {
        private const val ARG_KEY_MODE = "ru.torronor.common.ARG_KEY_MODE"

        /**
         * Returns without showing anything when the fragment has no fragment manager. The mode
         * goes into the arguments, where the lazy mode property reads it.
         */
        fun show(fragment: Fragment, requestCode: Int = 0, mode: CalendarMode = CalendarMode.COMMON) {
            val fragmentManager = fragment.fragmentManager ?: return
            val calendarDialogFragment = CalendarDialogFragment()
            calendarDialogFragment.arguments = bundleOf(ARG_KEY_MODE to mode)
            calendarDialogFragment.setTargetFragment(fragment, requestCode)
            calendarDialogFragment.show(fragmentManager, null)
        }
    }
}
