/*
 * A bottom sheet lets the user choose how many transits flights may have (none, one or two) and
 * the longest total route duration, then stores those choices in a shared filter view model.
 * onCreateView inflates the binding and creates the adapter, and onViewCreated then attaches
 * callbacks to that adapter and starts observing. Each search response rebuilds the three transit
 * rows and resets the slider range from the flights' durations. The stored transit list marks
 * matching rows as selected. Applying copies the selections, and when allowed the slider value,
 * into the filter view model, triggers its update and closes the sheet.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.AirFilterTransitsBottomSheetBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.airlines_bottom_sheet.AirportAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.AirportsFilter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class AirFilterTransitsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: AirFilterTransitsBottomSheetBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView; reading it after onDestroyView clears
     * _binding throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: AirportAdapter
    /**
     * Both view models are scoped to the air ticket navigation graph, so their state is shared
     * with other screens in that graph and outlives this sheet.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val filterViewModel: FilterViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    companion object {
        // These counts are stored in the rows as category strings and parsed back to Int when
        // applying and when restoring selections.
        const val NO_TRANSIT = 0
        const val ONE_TRANSIT = 1
        const val TWO_TRANSIT = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirFilterTransitsBottomSheetBinding.inflate(inflater, container, false)
        setupFullScreenDialog()
        // The adapter has to exist before onViewCreated assigns its drawPrice and onClick
        // callbacks.
        setupAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupFullScreenDialog() {
        // Runs once the dialog is shown and opens the sheet fully expanded.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupAdapter() {
        adapter = AirportAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupListeners() {
        binding.back.setOnClickListener {
            this@AirFilterTransitsBottomSheet.dismiss()
        }

        // Dragging only rewrites the label; the value reaches the view model only through
        // applyFilters.
        binding.rangeSlider.addOnChangeListener { _, value, _ ->
            updateDurationText(value.toInt())
        }

        adapter.drawPrice = { textView, filter ->
            val text = filter?.let {
                // The value is divided by 100 before formatting. A null value shows the no-flights
                // text instead.
                resources.getString(R.string.from_price, (it / 100))
            } ?: resources.getString(R.string.no_flights_with_this_transit)
            textView.text = text
        }

        // The row object is mutated in place rather than replaced, so only that one row is
        // redrawn.
        adapter.onClick = { i ->
            val position = adapter.currentList[i]
            position.isSelected = !adapter.currentList[i].isSelected
            adapter.notifyItemChanged(i)
        }

        binding.applyFilters.setOnClickListener {
            applyFilters()
        }
    }

    private fun applyFilters() {
        // For example, if the rows "0" and "2" are selected, the result is [0, 2]. Rows with a
        // null category are dropped.
        val transit = adapter.currentList
            .filter { it.isSelected }
            .mapNotNull { it.category?.toInt() }
            .toMutableList()
        filterViewModel.countTransit.value = transit

        // The slider value is stored only when the label has no "-" in it; otherwise the earlier
        // transitDuration is kept.
        if (!binding.duration.text.contains("-")) {
            val slider = binding.rangeSlider.value
            filterViewModel.transitDuration.value = slider.toInt()
        }
        // This is called after both values are set, so the update sees them together.
        filterViewModel.updateFilterAirTicket()
        this@AirFilterTransitsBottomSheet.dismiss()
    }

    private fun updateDurationText(value: Int) {
        val duration = DateTimeUtils.getHoursAndMinute(value, requireContext())
        val text = resources.getString(R.string.airticket_until_duration, duration)
        binding.duration.text = text
    }

    private fun updateDurationSlider(durations: List<Int>) {
        // An empty list yields nulls here, and the slider is then left unchanged.
        val minDuration = durations.minOrNull()?.toFloat()
        val maxDuration = durations.maxOrNull()?.toFloat()

        minDuration?.let {
            maxDuration?.let {
                // Clamps the stored value into the range. For example, 900 with a range of
                // 300..720 becomes 720. With nothing stored, the maximum is selected.
                val selected = filterViewModel.transitDuration.value?.toFloat()
                    ?.coerceIn(minDuration, maxDuration) ?: maxDuration
                binding.rangeSlider.apply {
                    // If every flight lasts, say, 600, valueFrom becomes 599, because the Material
                    // slider requires valueFrom below valueTo.
                    valueFrom = if (minDuration < maxDuration) minDuration else maxDuration - 1f
                    valueTo = maxDuration
                    value = selected
                }
                binding.duration.text = resources.getString(
                    R.string.airticket_until_duration,
                    formatDuration(selected)
                )
            }
        }
    }

    private fun formatDuration(duration: Float): String {
        return DateTimeUtils.getHoursAndMinute(duration.toInt(), requireContext())
    }

    private fun createTransitOptions(): List<AirportsFilter> {
        return listOf(
            AirportsFilter(
                resources.getString(R.string.airtickers_transits_no),
                category = NO_TRANSIT.toString()
            ),
            AirportsFilter(
                resources.getString(R.string.airtickers_transits_1),
                category = ONE_TRANSIT.toString()
            ),
            AirportsFilter(
                resources.getString(R.string.airtickers_transits_2),
                category = TWO_TRANSIT.toString()
            )
        )
    }

    // Total duration per flight; flights without routes are skipped
    private fun calculateDurations(flights: List<Flights>): List<Int> {
        // For example, routes lasting "120" and "95" give 215. A missing or non-numeric route
        // duration adds 0.
        return flights.mapNotNull { flight ->
            flight.routes?.sumOf { route ->
                route.duration?.toIntOrNull() ?: 0
            }
        }
    }

    private fun observeLiveData() {
        airTicketViewModel.searchAirTicketResponse.observe(viewLifecycleOwner) { airTicketResponse ->
            val filters = createTransitOptions()
            // A null response still submits the three rows, with null flights. The slider is only
            // reset when flights are present.
            adapter.newSubmitList(filters, airTicketResponse?.flights)
            airTicketResponse?.flights?.let {
                val durations = calculateDurations(it)
                updateDurationSlider(durations)
            }
        }

        // For example, a stored [1] marks the one-transit row. Numbers with no matching row are
        // ignored.
        filterViewModel.countTransit.observe(viewLifecycleOwner) { selectedTransits ->
            selectedTransits?.forEach { numberTransit ->
                val airports =
                    adapter.currentList.firstOrNull { it.category?.toInt() == numberTransit }
                airports?.isSelected = true
            }
        }
    }
}
