/*
 * Shows the user's cashback history as a grouped list and lets them filter it by a date range
 * chosen in a Material range picker. The view model holds the chosen range as a pair of
 * "yyyy-MM-dd" strings. An accepted picker selection is written back to it and followed by a
 * getHistory call. Returned sections are flattened into adapter items, while each range change
 * rebuilds the chip label from the same stored value. Observers are registered before the click
 * listeners are wired.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCashbackHistoryBinding
import ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main.adapter.CashbackHistoryAdapter
import ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main.adapter.CashbackHistoryStickyHeaderDecoration
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.alerts.showSnackbar
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class CashbackHistoryFragment : Fragment() {

    private var _binding: FragmentCashbackHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<CashbackHistoryViewModel>()
    private val adapter: CashbackHistoryAdapter by lazy { CashbackHistoryAdapter() }
    /**
     * Lazy because requireContext needs an attached fragment; the first read happens in the range
     * collector.
     */
    private val sharedPrefs : SharedPrefs by lazy { SharedPrefs.getInstance(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackHistoryBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.cashback_history)
        binding.historyList.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observers()
        setupUI()
    }

    private fun setupUI() {
        binding.historyList.addItemDecoration(CashbackHistoryStickyHeaderDecoration(adapter))

        binding.refresh.setOnRefreshListener {
            viewModel.getHistory()
        }

        binding.calendar.setOnClickListener { showDatePicker() }
        // The range is cleared before getHistory runs, so a request built from the stored range
        // sees no filter.
        binding.dateRangeChip.setOnCloseIconClickListener {
            viewModel.setChooseFilterDateRange(null)
            viewModel.getHistory()
        }
        binding.dateRangeChip.setOnClickListener { showDatePicker() }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.backToMainBtn.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun showDatePicker() {
        // Preselects the stored range, or nothing when none is stored or a date fails to parse.
        val defaultSelection = getRangeDateToRangeEpoch(viewModel.chooseFilterDateRange.value)

        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()

        val todayUtc = MaterialDatePicker.todayInUtcMilliseconds()
        // The allowed window runs from six months before today to today, both in UTC. Subtracting
        // months this way clamps the day to the length of the target month.
        val calendarUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = todayUtc
            add(Calendar.MONTH, -6)
        }
        val sixMonthsAgoUtc = calendarUtc.timeInMillis

        val constraints = CalendarConstraints.Builder()
            .setStart(sixMonthsAgoUtc)
            .setEnd(todayUtc)
            .build()

        dateRangePickerBuilder.setCalendarConstraints(constraints)
        dateRangePickerBuilder.setSelection(defaultSelection)

        val datePicker = dateRangePickerBuilder.setTitleText(getString(R.string.choose_period)).build()

        datePicker.addOnPositiveButtonClickListener { selection ->

            val startDate = DateTimeUtils.getDateFromTimestamp(selection.first)
            val endDate = DateTimeUtils.getDateFromTimestamp(selection.second)
            val monthsBetween = DateTimeUtils.monthsBetween(startDate, endDate)

            val pattern = "yyyy-MM-dd"
            // Only a span that DateTimeUtils counts as one to three months is accepted; a count of
            // 0 or above 3 shows the snackbar and keeps the old range.
            if (monthsBetween in 1..3) {
                // Formatted with the same pattern that getRangeDateToRangeEpoch parses, so the
                // stored range round-trips into the next picker's default selection.
                val from = DateTimeUtils.getStringDateFromTimestamp(selection.first, pattern)
                val to = DateTimeUtils.getStringDateFromTimestamp(selection.second, pattern)
                viewModel.setChooseFilterDateRange(Pair(from, to))
                viewModel.getHistory()
            } else {
                val message = getString(R.string.choose_minimal_period)
                showSnackbar(requireActivity(), message)
            }
        }

        if (!datePicker.isAdded) {
            datePicker.show(this.childFragmentManager, null)
        }
    }

    /**
     * Returns the androidx Pair type that the range picker's setSelection takes. The result is
     * null if the range is null or either end fails to parse.
     */
    private fun getRangeDateToRangeEpoch(range: Pair<String, String>? = null): androidx.core.util.Pair<Long, Long>? {

        fun dateStringToEpochMilli(dateString: String): Long? {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Parsing in UTC yields midnight-UTC milliseconds, matching the values the picker
            // itself produces and is bounded by.
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            return try {
                val date = sdf.parse(dateString)
                date?.time
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        if (range == null) return null

        val epoch1 = dateStringToEpochMilli(range.first)
        val epoch2 = dateStringToEpochMilli(range.second)

        return if (epoch1 != null && epoch2 != null) {
            androidx.core.util.Pair(epoch1, epoch2)
        } else {
            null
        }
    }

    /**
     * Builds the chip label, such as "05 March - 20 April", adding the year to a date only when
     * its year differs from the current one.
     */
    private fun getFilterDateRange(): String? {
        fun formatDate(dateStr: String, locale: Locale): String {
            val inputPattern = "yyyy-MM-dd"
            val date = SimpleDateFormat(inputPattern, locale).parse(dateStr)
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val calendar = Calendar.getInstance().apply { time = date }
            val dateYear = calendar.get(Calendar.YEAR)

            val outputPattern = if (dateYear == currentYear) "dd MMMM" else "dd MMMM yyyy"
            return SimpleDateFormat(outputPattern, locale).format(date)
        }

        val dateRange = viewModel.chooseFilterDateRange.value ?: return null
        // With no stored language the label is null, so the chip stays hidden even though a range
        // is set.
        val currentLanguage = sharedPrefs.getCurrentLanguage() ?: return null
        val locale = Locale(currentLanguage)

        val formattedFrom = formatDate(dateRange.first, locale)
        val formattedTo = formatDate(dateRange.second, locale)

        return "$formattedFrom - $formattedTo"
    }

    private fun observers() {
        viewModel.historyCashbackResult.observe(viewLifecycleOwner) { list ->
            list?.let {

                // Each section adds its date as a header item followed by its cashbacks. For
                // example, two sections holding 2 and 3 cashbacks yield 7 items.
                val items = ArrayList<Any>()
                it.forEach { section ->
                    items.add(section.date)
                    items.addAll(section.cashbacks)
                }

                // Emptiness is judged on sections, not on flattened items. On an empty result the
                // adapter keeps its previous items but the list is hidden.
                if (it.isNotEmpty()) {
                    binding.historyList.visibility = View.VISIBLE
                    binding.emptyStateComponent.visibility = View.GONE
                    adapter.items = items
                } else {
                    binding.historyList.visibility = View.GONE
                    binding.emptyStateComponent.visibility = View.VISIBLE
                }
            }
        }

        viewModel.historyCashbackReqStatus.observe(viewLifecycleOwner) { status ->

            when (status) {
                // The list is hidden while loading; only a result emission makes it visible again.
                ReqStatus.IN_PROCESS -> {
                    binding.historyList.visibility = View.GONE
                    binding.emptyStateComponent.isEnabled = false
                    binding.refresh.isRefreshing = true
                }
                else -> {
                    // Every status other than IN_PROCESS stops the refresh spinner.
                    binding.refresh.isRefreshing = false
                }
            }
        }

        viewModel.historyCashbackError.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let {
                // Confirming the error dialog leaves the screen.
                showConfirmDialog(message = errorMsg) {
                    findNavController().popBackStack()
                }
            }
        }

        // The collection is tied to the view lifecycle, so it stops with the view. Each emission
        // recomputes the label from the view model's current value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooseFilterDateRange.collect { range ->
                val dateRange = getFilterDateRange()
                // The chip is shown only when the label is non-empty; clearing the range hides it.
                binding.dateRangeChip.isVisible = dateRange.isNullOrEmpty().not()
                dateRange?.let {
                    binding.dateRangeChip.text = dateRange
                }
            }
        }
    }
}
