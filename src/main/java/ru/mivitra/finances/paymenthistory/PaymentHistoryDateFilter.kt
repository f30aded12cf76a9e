/*
 * Runs the date filter for the payment history screen: three chips (own period, month, week) live
 * in the fragment's chip group, and a text view shows the chosen range. Each chip click marks one
 * chip active, records the option and, for month or week, sets the period dates at once. The own
 * period chip waits for the calendar dialog to report its dates through onDialogButtonClick. After
 * each change the period text is refreshed and onDateFilterChanged fires, so the caller can read
 * getFirstDate and getLastDate. The state can be saved to a Bundle and restored later.
 */
package ru.mivitra.finances.paymenthistory

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.chip.ChipGroup
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.mivitra.finances.R
import ru.mivitra.finances.common.calendar.CalendarDialogFragment
import ru.mivitra.finances.common.calendar.CalendarDialogListener
import ru.mivitra.finances.common.calendar.toDate
import ru.mivitra.finances.databinding.FinPaymentHistoryDateFilterChipBinding
import ru.mivitra.finances.ui.history.PaymentsHistoryFragment

class PaymentHistoryDateFilter(private val fragment: PaymentsHistoryFragment, private val onDateFilterChanged: () -> Unit) : CalendarDialogListener {
    /**
     * Both period dates stay null until a chip or the dialog sets them. The getters below read
     * them and widen them to whole days.
     */
    var firstDateInPeriod: Date? = null
    var lastDateInPeriod: Date? = null

    private val dateFormatter: SimpleDateFormat
    private val chipGroup: ChipGroup
    private val periodTv: AppCompatTextView
    private val ownPeriodChipBinding: FinPaymentHistoryDateFilterChipBinding
    private val monthChipBinding: FinPaymentHistoryDateFilterChipBinding
    private val weekChipBinding: FinPaymentHistoryDateFilterChipBinding
    /**
     * Null means no chip is active, which can only come from a restored state.
     */
    private var selectedFilterOption: FilterOption? = null

    private enum class FilterOption {
        OWN_PERIOD,
        MONTH,
        WEEK
    }

    init {
        dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
        chipGroup = fragment.binding.dateFilterChipGroup
        periodTv = fragment.binding.dateFilterPeriodTv.apply { isSelected = true }

        ownPeriodChipBinding = newOwnPeriodChipBinding(chipGroup)
        monthChipBinding = newMonthChipBinding(chipGroup)
        weekChipBinding = newWeekChipBinding(chipGroup)
        bindChips()

        // The month chip is the default. This click already fires onDateFilterChanged while the
        // object is still being built.
        onMonthChipClick() // set by default
    }

    /**
     * requestCode and button are not read. An empty selection leaves the dates as they were and
     * shows the error text without firing the callback.
     */
    override fun onDialogButtonClick(dialog: CalendarDialogFragment, requestCode: Int, button: CalendarDialogListener.Button, selectedDates: List<CalendarDay>) {
        if (selectedDates.isNotEmpty()) {
            setFirstAndLastDaysFrom(selectedDates)
            updatePeriodText()
            onDateFilterChanged.invoke()
        } else {
            setErrorPeriodText()
        }
    }

    /**
     * Returns the start of the first day in local time as epoch milliseconds. For example,
     * 14:37:05.120 becomes 00:00:00.000 on the same day.
     */
    fun getFirstDate(): Long? {
        if (firstDateInPeriod == null) {
            return null
        }
        return Calendar.getInstance().apply {
            time = firstDateInPeriod
            set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
        }.timeInMillis
    }

    /**
     * Returns the end of the last day in local time. For example, 09:12 becomes 23:59:59.999 on
     * the same day, so payments made later that day still match.
     */
    fun getLastDate(): Long? {
        if (lastDateInPeriod == null) {
            return null
        }
        return Calendar.getInstance().apply {
            time = lastDateInPeriod
            set(Calendar.HOUR_OF_DAY, getMaximum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
        }.timeInMillis
    }

    fun saveStateToBundle(bundle: Bundle) {
        // The shown text is stored as it is, so a restore brings back the period string or the
        // error string without formatting it again.
        bundle.putString(BUNDLE_PERIOD_TEXT, periodTv.text.toString())
        bundle.putSerializable(BUNDLE_SELECTED_FILTER_OPTION, selectedFilterOption)
        bundle.putSerializable(BUNDLE_FIRST_DATE_IN_PERIOD, firstDateInPeriod)
        bundle.putSerializable(BUNDLE_LAST_DATE_IN_PERIOD, lastDateInPeriod)
    }

    /**
     * The saved text is applied first, then the option and the dates. No filter callback fires
     * here, so the caller must reload data itself.
     */
    fun restoreStateFromBundle(bundle: Bundle) {
        setPeriodText(bundle.getString(BUNDLE_PERIOD_TEXT))
        selectedFilterOption = bundle.get(BUNDLE_SELECTED_FILTER_OPTION) as FilterOption?
        firstDateInPeriod = bundle.get(BUNDLE_FIRST_DATE_IN_PERIOD) as Date?
        lastDateInPeriod = bundle.get(BUNDLE_LAST_DATE_IN_PERIOD) as Date?
        doAfterRestoreStateTasks()
    }

    private fun doAfterRestoreStateTasks() {
        selectChipAccordingOnFilterOption()
        // A null option ends with the error text, replacing the restored string.
        if (selectedFilterOption == null) { // if user did not select a filter
            setErrorPeriodText()
        }
    }

    private fun newOwnPeriodChipBinding(chipGroup: ChipGroup): FinPaymentHistoryDateFilterChipBinding {
        // The chip is inflated with attachToRoot false and added later by bindChips, which puts
        // the chips in the order own period, month, week.
        return FinPaymentHistoryDateFilterChipBinding.inflate(LayoutInflater.from(fragment.requireContext()), chipGroup, false).apply {
            setText(fragment.getString(R.string.fin_own_period))
            setOnClickTask(Runnable { onOwnPeriodChipClick() })
        }
    }

    private fun newMonthChipBinding(chipGroup: ChipGroup): FinPaymentHistoryDateFilterChipBinding {
        return FinPaymentHistoryDateFilterChipBinding.inflate(LayoutInflater.from(fragment.requireContext()), chipGroup, false).apply {
            setText(fragment.getString(R.string.fin_month))
            setOnClickTask(Runnable { onMonthChipClick() })
        }
    }

    private fun newWeekChipBinding(chipGroup: ChipGroup): FinPaymentHistoryDateFilterChipBinding {
        return FinPaymentHistoryDateFilterChipBinding.inflate(LayoutInflater.from(fragment.requireContext()), chipGroup, false).apply {
            setText(fragment.getString(R.string.fin_week))
            setOnClickTask(Runnable { onWeekChipClick() })
        }
    }

    private fun bindChips() {
        chipGroup.apply {
            addView(ownPeriodChipBinding.root)
            addView(monthChipBinding.root)
            addView(weekChipBinding.root)
        }
    }

    /**
     * The dates and text stay those of the earlier choice until the dialog returns a non-empty
     * selection.
     */
    private fun onOwnPeriodChipClick() {
        selectOwnPeriodChip()
        openDatePickerForResult()
    }

    private fun onMonthChipClick() {
        selectMonthChip()
        setLastMonthDates()
        updatePeriodText()
        onDateFilterChanged.invoke()
    }

    private fun onWeekChipClick() {
        selectWeekChip()
        setLastWeekDates()
        updatePeriodText()
        onDateFilterChanged.invoke()
    }

    /**
     * The first and last list entries are used as they are, so the list order decides the range. A
     * single selected day gives a one-day period.
     */
    private fun setFirstAndLastDaysFrom(dates: List<CalendarDay>) {
        val firstDay = dates.first()
        val lastDay = dates.last()
        firstDateInPeriod = firstDay.date.toDate()
        lastDateInPeriod = lastDay.date.toDate()
    }

    /**
     * The period is the last 30 days, not a calendar month, and it keeps the current time of day.
     * For example, 20 March 10:00 in a non-leap year gives a start of 18 February 10:00, which
     * getFirstDate then trims to midnight.
     */
    private fun setLastMonthDates() {
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -30)
            firstDateInPeriod = time
        }
        lastDateInPeriod = Date()
    }

    /**
     * The period is the last 7 days, counted the same way as the 30-day month period.
     */
    private fun setLastWeekDates() {
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -7)
            firstDateInPeriod = time
        }
        lastDateInPeriod = Date()
    }

    /**
     * Each select method clears the other two chips, so at most one chip is active and
     * selectedFilterOption matches it.
     */
    private fun selectOwnPeriodChip() {
        monthChipBinding.setActive(false)
        weekChipBinding.setActive(false)
        ownPeriodChipBinding.setActive(true)
        selectedFilterOption = FilterOption.OWN_PERIOD
    }

    private fun selectMonthChip() {
        ownPeriodChipBinding.setActive(false)
        weekChipBinding.setActive(false)
        monthChipBinding.setActive(true)
        selectedFilterOption = FilterOption.MONTH
    }

    private fun selectWeekChip() {
        ownPeriodChipBinding.setActive(false)
        monthChipBinding.setActive(false)
        weekChipBinding.setActive(true)
        selectedFilterOption = FilterOption.WEEK
    }

    private fun unselectChips() {
        ownPeriodChipBinding.setActive(false)
        monthChipBinding.setActive(false)
        weekChipBinding.setActive(false)
        selectedFilterOption = null
    }

    /**
     * Both dates are formatted as dd.MM.yyyy and put into the period pattern string. If either
     * date is null, the error text is shown instead.
     */
    private fun updatePeriodText() {
        val fromDate = firstDateInPeriod
        val toDate = lastDateInPeriod
        if (fromDate != null && toDate != null) {
            val from = dateFormatter.format(fromDate)
            val to = dateFormatter.format(toDate)
            val periodText = fragment.getString(R.string.fin_date_filter_period_pattern, from, to)
            setPeriodText(periodText)
        } else {
            setErrorPeriodText()
        }
    }

    private fun setErrorPeriodText() {
        val errorText = fragment.getString(R.string.fin_error)
        setPeriodText(errorText)
    }

    private fun setPeriodText(text: String?) {
        periodTv.text = text
    }

    private fun openDatePickerForResult() {
        // The dialog is shown on the fragment with request code 0.
        CalendarDialogFragment.show(fragment, 0)
    }

    /**
     * Brings the chip visuals back in line with a restored option. A null option clears all chips.
     */
    private fun selectChipAccordingOnFilterOption() {
        selectedFilterOption?.let {
            when (it) {
                FilterOption.OWN_PERIOD -> selectOwnPeriodChip()
                FilterOption.MONTH -> selectMonthChip()
                FilterOption.WEEK -> selectWeekChip()
            }
        } ?: unselectChips()
    }

    companion object {
        /**
         * The keys start with the class name so they do not clash with other entries in a shared
         * Bundle.
         */
        private const val BUNDLE_PERIOD_TEXT = "PaymentHistoryDateFilter.BUNDLE_PERIOD_TEXT"
        private const val BUNDLE_SELECTED_FILTER_OPTION = "PaymentHistoryDateFilter.BUNDLE_SELECTED_FILTER_OPTION"
        private const val BUNDLE_FIRST_DATE_IN_PERIOD = "PaymentHistoryDateFilter.BUNDLE_FIRST_DATE_IN_PERIOD"
        private const val BUNDLE_LAST_DATE_IN_PERIOD = "PaymentHistoryDateFilter.BUNDLE_LAST_DATE_IN_PERIOD"
    }
}
