/*
 * Shows a dialog with a calendar where the user picks one day or a range of days, and reports the
 * pick to the target fragment when a button is pressed. The calendar's selection callbacks keep
 * selectedDate and selectedDateRange from both being set. They also move the three range
 * decorators and rewrite the header. The positive button then merges whichever one is set into a
 * single list. The target fragment must implement CalendarDialogListener, because onCreate casts
 * it; show() sets that target and the mode argument. In report mode the selectable days run from
 * an injected minimum date up to today.
 */
package ru.mivitra.torronor.shared.android.calendar

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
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

import ru.mivitra.torronor.shared.android.calendar.databinding.CommonsCalendarBinding

class CalendarDialogFragment : AppCompatDialogFragment(), KoinComponent, OnDateSelectedListener,
    OnRangeSelectedListener {

    private var _binding: CommonsCalendarBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private lateinit var calendarDialogListener: CalendarDialogListener

    private var calendarView: MaterialCalendarView? = null
    private var headerTitleTv: TextView? = null
    private var headerSubtitleTv: TextView? = null

    /**
     * Locale-specific pattern with weekday, month and day but no year, shared by the single-date
     * and range headers.
     */
    private val monthDayFormat = SimpleDateFormat(
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "EMMMd"),
        Locale.getDefault()
    )

    private var selectedDate: CalendarDay? = null
    /**
     * Set only by onRangeSelected and holds the range days in the order the calendar reports them;
     * its first and last entries are treated as the ends.
     */
    private var selectedDateRange: List<CalendarDay>? = null

    /**
     * Lazy so that requireContext runs on first use inside initCalendar, while the fragment is
     * attached.
     */
    private val firstDayInRangeDecorator by lazy { newFirstDayInRangeDecorator() }
    private val lastDayInRangeDecorator by lazy { newLastDayInRangeDecorator() }
    private val dayInRangeExclusiveFirstAndLastDaysDecorator by lazy {
        newDayInRangeExclusiveFirstAndLastDaysDecorator()
    }

    /**
     * Named Koin injection; it becomes the earliest selectable day, but only in
     * SELECT_PERIOD_TO_REPORT mode.
     */
    private val minDateLimitToReport: CalendarDay by inject("MinDateToRequestDetailReport")
    /**
     * Falls back to COMMON when there are no arguments or no mode entry.
     */
    private val mode: Serializable by lazy {
        arguments?.getSerializable(
            ARG_KEY_MODE
        ) ?: CalendarMode.COMMON
    }

    private var currentMonth: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with an exception when there is no target fragment or it does not implement the
        // listener, so callers must set a suitable target first.
        calendarDialogListener = targetFragment as CalendarDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in onCreateView because the layout becomes the AlertDialog's
        // custom view; initView reads binding, so it must run after this.
        _binding = CommonsCalendarBinding.inflate(LayoutInflater.from(context))
        initView()
        val builder = AlertDialog.Builder(requireActivity()).setView(binding.root)
        initPositiveButton(builder, R.string.commons_ok)
        initNegativeButton(builder, R.string.commons_cancel)
        return builder.create()
    }

    override fun onDestroyView() {
        clearVars()
        _binding = null
        super.onDestroyView()
    }

    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean,
    ) {
        // Deselecting a day leaves no single date. In either case any earlier range is dropped, so
        // the positive button never reports both.
        selectedDate = if (selected) date else null
        selectedDateRange = null
        removeRangeDecorators(widget)
        updateSingleDateHeader(selectedDate)
    }

    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        // A range replaces any single date, mirroring onDateSelected.
        selectedDate = null
        selectedDateRange = dates
        addRangeDecorators(widget, dates)
        updateDateRangeHeader(dates)
    }

    /**
     * Fails fast with the given message if the drawable resource cannot be loaded; the other two
     * factories behave the same way.
     */
    private fun newFirstDayInRangeDecorator(): FirstDayInRangeDecorator =
        FirstDayInRangeDecorator(
            requireNotNull(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.commons_calendar_day_selected_first_bg
                )
            ) {
                "selectionDrawable=null."
            }
        )

    private fun newLastDayInRangeDecorator(): LastDayInRangeDecorator =
        LastDayInRangeDecorator(
            requireNotNull(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.commons_calendar_day_selected_last_bg
                )
            ) {
                "selectionDrawable=null."
            }
        )

    private fun newDayInRangeExclusiveFirstAndLastDaysDecorator(): DayInRangeExclusiveFirstAndLastDaysDecorator =
        DayInRangeExclusiveFirstAndLastDaysDecorator(
            requireNotNull(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.commons_calendar_day_selected_in_range_bg
                )
            ) {
                "selectionDrawable=null."
            }
        )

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
        headerSubtitleTv = binding.headerSubtitleTv
        // The selected state lets a marquee-ellipsized TextView scroll long text, if the layout
        // enables marquee.
        binding.headerSubtitleTv.isSelected = true
    }

    private fun setDefaultHeader() {
        updateSingleDateHeader(CalendarDay.today())
    }

    private fun initCalendar(calendarView: MaterialCalendarView) {
        val today = CalendarDay.today()
        currentMonth = today.month
        calendarView.apply {
            setOnDateChangedListener(this@CalendarDialogFragment)
            setOnRangeSelectedListener(this@CalendarDialogFragment)

            // These decorators start with no range and only take effect once addRangeDecorators
            // hands them a range.
            addDecorator(firstDayInRangeDecorator)
            addDecorator(lastDayInRangeDecorator)
            addDecorator(dayInRangeExclusiveFirstAndLastDaysDecorator)
            setDateSelected(today, true)

            // Called directly so that selectedDate and the header match the preselected day;
            // pressing OK without touching the calendar then reports today.
            onDateSelected(this, today, true)

            // In other modes the calendar is left without date limits.
            if (isSelectPeriodToReportMode()) {
                setLimitToSelect(calendarView)
            }
        }
        this.calendarView = calendarView
    }

    private fun isSelectPeriodToReportMode() = mode == CalendarMode.SELECT_PERIOD_TO_REPORT

    private fun setLimitToSelect(calendarView: MaterialCalendarView) {
        val today = CalendarDay.today()
        // The maximum is today, so future days cannot be picked; the minimum comes from the
        // injected report limit.
        calendarView.state().edit()
            .setMaximumDate(
                CalendarDay.from(
                    today.year,
                    today.month,
                    today.day
                )
            ) // today
            .setMinimumDate(minDateLimitToReport)
            .commit()
    }

    /**
     * Sends whatever getSelectedDates holds at click time, together with the request code passed
     * to show().
     */
    private fun initPositiveButton(
        alertDialogBuilder: AlertDialog.Builder,
        @StringRes positiveBtnTextRes: Int,
    ): AlertDialog.Builder =
        alertDialogBuilder.setPositiveButton(
            positiveBtnTextRes
        ) { _, _ ->
            calendarDialogListener.onDialogButtonClick(
                this,
                targetRequestCode,
                CalendarDialogListener.Button.POSITIVE,
                selectedDates = getSelectedDates()
            )
        }

    /**
     * Cancel always reports an empty list, whatever is selected.
     */
    private fun initNegativeButton(
        alertDialogBuilder: AlertDialog.Builder,
        @StringRes negativeBtnTextRes: Int,
    ): AlertDialog.Builder =
        alertDialogBuilder.setNegativeButton(
            negativeBtnTextRes
        ) { _, _ ->
            calendarDialogListener.onDialogButtonClick(
                this,
                targetRequestCode,
                CalendarDialogListener.Button.NEGATIVE,
                selectedDates = emptyList()
            )
        }

    /**
     * Only one source is set after any callback. The result is therefore one day, the whole range
     * (for example three entries for a three-day range), or empty after the day was deselected.
     */
    private fun getSelectedDates(): List<CalendarDay> {
        val selectedDates = mutableListOf<CalendarDay>()
        selectedDate?.let {
            selectedDates.add(it)
        }
        selectedDateRange?.let {
            selectedDates.addAll(it)
        }
        return selectedDates
    }

    /**
     * Clears every range end and redraws, so no stale range highlight stays after a single-day
     * pick.
     */
    private fun removeRangeDecorators(calendarView: MaterialCalendarView) {
        firstDayInRangeDecorator.setFirstDayInRange(null)
        lastDayInRangeDecorator.setLastDayInRange(null)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(null, null)
        calendarView.invalidateDecorators()
    }

    private fun addRangeDecorators(calendarView: MaterialCalendarView, datesInRange: List<CalendarDay>) {
        // An empty range returns early and leaves the decorators as they were.
        if (datesInRange.isEmpty()) {
            return
        }
        // For example, with [Mar 3, Mar 4, Mar 5], Mar 3 gets the first-day background, Mar 5 the
        // last-day background, and the middle decorator is given Mar 3 and Mar 5 as bounds.
        val firstDayInRange = datesInRange.first()
        val lastDayInRange = datesInRange.last()
        firstDayInRangeDecorator.setFirstDayInRange(firstDayInRange)
        lastDayInRangeDecorator.setLastDayInRange(lastDayInRange)
        dayInRangeExclusiveFirstAndLastDaysDecorator.setFirstAndLastDaysInRange(
            firstDayInRange,
            lastDayInRange
        )
        // Decorators are not redrawn on their own after their state changes.
        calendarView.invalidateDecorators()
    }

    private fun updateSingleDateHeader(date: CalendarDay?) {
        // A deselected day blanks both header lines.
        if (date == null) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }
        val selectedDate = date.date.toDate()
        headerTitleTv?.text = getString(R.string.commons_date)
        headerSubtitleTv?.text = monthDayFormat.format(selectedDate)
    }

    private fun updateDateRangeHeader(datesInRange: List<CalendarDay>) {
        if (datesInRange.isEmpty()) {
            headerTitleTv?.text = null
            headerSubtitleTv?.text = null
            return
        }
        val firstDayInRange = datesInRange.first()
        val lastDayInRange = datesInRange.last()
        headerTitleTv?.text = getString(R.string.commons_range_date)
        // The pattern receives the formatted first and last days, so only the range ends are
        // shown, not its length.
        headerSubtitleTv?.text = getString(
            R.string.commons_calendar_date_range_pattern,
            monthDayFormat.format(firstDayInRange.date.toDate()),
            monthDayFormat.format(lastDayInRange.date.toDate())
        )
    }

    /**
     * Drops view references and selection; the decorators and mode stay with the fragment
     * instance.
     */
    private fun clearVars() {
        calendarView = null
        headerTitleTv = null
        headerSubtitleTv = null
        selectedDate = null
        selectedDateRange = null
    }

    companion object {
        private const val ARG_KEY_MODE = "ru.torronor.common.ARG_KEY_MODE"

        fun show(fragment: Fragment, requestCode: Int = 0, mode: CalendarMode = CalendarMode.COMMON) {
            // Returns silently, showing nothing, when the fragment has no fragment manager.
            val fragmentManager = fragment.fragmentManager ?: return
            val dialogFragment = CalendarDialogFragment()
            dialogFragment.arguments = bundleOf(
                ARG_KEY_MODE to mode
            )
            // The request code comes back to the listener as targetRequestCode in every button
            // callback.
            dialogFragment.setTargetFragment(fragment, requestCode)
            dialogFragment.show(fragmentManager, null)
        }
    }
}
