/*
 * Shows a calendar dialog in which the user picks one day or a range of days, and reports the pick
 * to the fragment that opened it. show() sets that fragment as the target, onCreate takes it as
 * the listener, and onCreateDialog inflates the layout and preselects today. Each selection
 * callback keeps either selectedDate or selectedDateRange and clears the other. It then moves the
 * three range decorators and rewrites the two-line header. Either button sends getSelectedDates
 * with the request code, and onDestroyView drops the views and the selection.
 */
package ru.mivitra.finances.common.calendar

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import java.text.SimpleDateFormat
import java.util.Locale
import ru.mivitra.finances.R
import ru.mivitra.finances.databinding.FinCalendarBinding

class CalendarDialogFragment : AppCompatDialogFragment(), OnDateSelectedListener,
    OnRangeSelectedListener {

    companion object {

        /**
         * Returns without showing anything when the fragment has no fragmentManager. requestCode
         * is read back as targetRequestCode and passed to the listener, so one fragment can tell
         * several dialogs apart.
         */
        fun show(fragment: Fragment, requestCode: Int = 0) {
            val fm = fragment.fragmentManager ?: return
            val dialogFragment = CalendarDialogFragment()
            dialogFragment.setTargetFragment(fragment, requestCode)
            dialogFragment.show(fm, null)
        }
    }

    private var _binding: FinCalendarBinding? = null
    /**
     * Usable only from onCreateDialog until onDestroyView sets _binding to null; outside that
     * window the !! throws.
     */
    private val binding: FinCalendarBinding
        get() = _binding!!

    private var calendarView: MaterialCalendarView? = null
    private var headerTitleTv: TextView? = null
    private var headerSubtitleTv: TextView? = null

    /**
     * Set in onCreate from the target fragment, so the fragment given to show() must implement
     * CalendarDialogListener or the cast throws.
     */
    private lateinit var calendarDialogListener: CalendarDialogListener
    /**
     * After any selection callback at most one of these two is non-null; both start as null.
     */
    private var selectedDate: CalendarDay? = null
    private var selectedDateRange: List<CalendarDay>? = null

    private val yearFormat = SimpleDateFormat("y", Locale.getDefault())
    /**
     * getBestDateTimePattern orders weekday, abbreviated month and day of month the way the
     * default locale writes them.
     */
    private val monthDayFormat =
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "EMMMd"),
            Locale.getDefault()
        )

    /**
     * Lazy because the factories need requireContext(). The same instances are added to the
     * calendar and later changed through their setters.
     */
    private val firstDayInRangeDecorator by lazy { newFirstDayInRangeDecorator() }
    private val lastDayInRangeDecorator by lazy { newLastDayInRangeDecorator() }
    private val dayInRangeExclusiveFirstAndLastDaysDecorator by lazy {
        newDayInRangeExclusiveFirstAndLastDaysDecorator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarDialogListener = targetFragment as CalendarDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated here, not in onCreateView, because the dialog is an AlertDialog
        // built around binding.root.
        _binding = FinCalendarBinding.inflate(LayoutInflater.from(context))
        // Must run before the builder takes binding.root, so that the header and calendar are
        // wired when the dialog appears.
        initView()

        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
        initPositiveButton(alertDialogBuilder, R.string.fin_ok)
        initNegativeButton(alertDialogBuilder, R.string.fin_cancel)
        return alertDialogBuilder.create()
    }

    override fun onDestroyView() {
        clearVars()
        _binding = null
        super.onDestroyView()
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // A single pick discards any range and clears its highlight, so getSelectedDates returns
        // exactly this day, or nothing when the day was deselected.
        selectedDate = if (selected) date else null
        selectedDateRange = null
        removeRangeDecorators(widget)

        updateSingleDateHeader(selectedDate)
    }

    /**
     * The single day is dropped, so getSelectedDates then returns every day of the range.
     */
    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        selectedDate = null
        selectedDateRange = dates
        addRangeDecorators(widget, dates)

        updateDateRangeHeader(dates)
    }

    /**
     * Throws when the drawable resource cannot be loaded; the other two factories do the same with
     * their own backgrounds.
     */
    private fun newFirstDayInRangeDecorator(): FirstDayInRangeDecorator {
        val selectionDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.fin_calendar_day_selected_first_bg
        ) ?: throw NullPointerException("selectionDrawable=null.")
        return FirstDayInRangeDecorator(selectionDrawable)
    }

    private fun newLastDayInRangeDecorator(): LastDayInRangeDecorator {
        val selectionDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.fin_calendar_day_selected_last_bg
        ) ?: throw NullPointerException("selectionDrawable=null.")
        return LastDayInRangeDecorator(selectionDrawable)
    }

    private fun newDayInRangeExclusiveFirstAndLastDaysDecorator(): DayInRangeExclusiveFirstAndLastDaysDecorator {
        val selectionDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.fin_calendar_day_selected_in_range_bg
        ) ?: throw NullPointerException("selectionDrawable=null.")
        return DayInRangeExclusiveFirstAndLastDaysDecorator(selectionDrawable)
    }

    private fun initView() {
        initHeaderTitle()
        initHeaderSubtitle()
        initCalendar(binding.calendarView)
        setDefaultHeader()
    }

    private fun initHeaderTitle() {
        headerTitleTv = binding.headerTitleTv
    }

    private fun initHeaderSubtitle() {
        headerSubtitleTv = binding.headerSubtitleTv.apply {
            isSelected = true
        }
    }

    /**
     * Puts today's year and month-day in the header, the same text that onDateSelected already
     * wrote for today in initCalendar.
     */
    private fun setDefaultHeader() {
        updateSingleDateHeader(CalendarDay.today())
    }

    private fun initCalendar(calendarView: MaterialCalendarView) {
        calendarView.setOnDateChangedListener(this)
        calendarView.setOnRangeSelectedListener(this)

        // The decorators start with no days set, so nothing is marked as a range until
        // onRangeSelected fills them.
        calendarView.addDecorator(firstDayInRangeDecorator)
        calendarView.addDecorator(lastDayInRangeDecorator)
        calendarView.addDecorator(dayInRangeExclusiveFirstAndLastDaysDecorator)

        val today = CalendarDay.today()
        calendarView.setDateSelected(today, true)
        // Called directly so that selectedDate and the header match the day just marked as
        // selected.
        onDateSelected(calendarView, today, true)
        this.calendarView = calendarView
    }

    /**
     * Both buttons send the current selection; only the Button value tells the listener whether it
     * was OK or Cancel.
     */
    private fun initPositiveButton(
        alertDialogBuilder: AlertDialog.Builder,
        @StringRes positiveBtnTextRes: Int
    ): AlertDialog.Builder =
        alertDialogBuilder.setPositiveButton(positiveBtnTextRes) { _, _ ->
            calendarDialogListener.onDialogButtonClick(
                this@CalendarDialogFragment,
                targetRequestCode,
                CalendarDialogListener.Button.POSITIVE,
                getSelectedDates()
            )
        }

    private fun initNegativeButton(
        alertDialogBuilder: AlertDialog.Builder,
        @StringRes negativeBtnTextRes: Int
    ): AlertDialog.Builder =
        alertDialogBuilder.setNegativeButton(negativeBtnTextRes) { _, _ ->
            calendarDialogListener.onDialogButtonClick(
                this@CalendarDialogFragment,
                targetRequestCode,
                CalendarDialogListener.Button.NEGATIVE,
                getSelectedDates()
            )
        }

    /**
     * Builds a new list each time: one entry for a single day, every day for a range (three days
     * give three entries), and an empty list when nothing is picked.
     */
    private fun getSelectedDates(): List<CalendarDay> {
        val selectedDates = mutableListOf<CalendarDay>()

        selectedDate?.let { selectedDates.add(it) }
        selectedDateRange?.let { selectedDates.addAll(it) }

        return selectedDates
    }

    /**
     * Setting null makes every decorator match no day, and invalidateDecorators makes the calendar
     * re-check its days so the old range highlight goes away.
     */
    private fun removeRangeDecorators(calendarView: MaterialCalendarView) {
        firstDayInRangeDecorator.setFirstDayInRange(null)
        lastDayInRangeDecorator.setLastDayInRange(null)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(null, null)
        calendarView.invalidateDecorators()
    }

    private fun addRangeDecorators(calendarView: MaterialCalendarView, datesInRange: List<CalendarDay>) {
        // An empty list leaves the decorators as they were.
        if (datesInRange.isEmpty()) return

        // The list's first and last elements are taken as the ends of the range, and the middle
        // decorator gets both of them.
        val firstDayInRange = datesInRange.first()
        val lastDayInRange = datesInRange.last()
        firstDayInRangeDecorator.setFirstDayInRange(firstDayInRange)
        lastDayInRangeDecorator.setLastDayInRange(lastDayInRange)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(firstDayInRange, lastDayInRange)
        calendarView.invalidateDecorators()
    }

    private fun updateSingleDateHeader(date: CalendarDay?) {
        // A deselected day leaves both header lines empty.
        if (date == null) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }

        // Converted because SimpleDateFormat formats java.util.Date, not LocalDate.
        val dateR = date.date.toDate()
        headerTitleTv?.text = yearFormat.format(dateR)
        headerSubtitleTv?.text = monthDayFormat.format(dateR)
    }

    private fun updateDateRangeHeader(datesInRange: List<CalendarDay>) {
        if (datesInRange.isEmpty()) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }

        val firstInRange = datesInRange.first().date.toDate()
        val lastInRange = datesInRange.last().date.toDate()

        // The title becomes a fixed label, and the subtitle fills the pattern with the month-day
        // text of the range's two ends.
        headerTitleTv?.text = getString(R.string.fin_range_date)
        val datesRange = getString(
            R.string.fin_calendar_date_range_pattern,
            monthDayFormat.format(firstInRange),
            monthDayFormat.format(lastInRange)
        )
        headerSubtitleTv?.text = datesRange
    }

    /**
     * Drops the view references and the selection. The decorators keep their last days.
     */
    private fun clearVars() {
        calendarView = null
        headerTitleTv = null
        headerSubtitleTv = null
        selectedDate = null
        selectedDateRange = null
    }
}
