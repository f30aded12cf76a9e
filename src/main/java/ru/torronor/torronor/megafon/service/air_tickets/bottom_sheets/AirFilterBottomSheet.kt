/*
 * Edits air-ticket search filters in a full-screen bottom sheet that cannot be dragged closed,
 * keeping every value in a FilterViewModel scoped to the air_ticket_nav_graph. Click listeners
 * write chip, switch and reset choices into the view model's LiveData. Observers registered after
 * the view is created push those values back into the chips, switches and labels. The price,
 * transit, airline and airports rows open child sheets, and any fragment in that graph that
 * requests the view model gets the same instance. Apply records the checked price chip and calls
 * updateFilterAirTicket before dismissing, while reset clears the filters and dismisses.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirFilterBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.local.AirportsFilter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Supplier
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class AirFilterBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentAirFilterBinding? = null
    private val binding get() = _binding!!
    private val filterViewModel by navGraphViewModels<FilterViewModel>(R.id.air_ticket_nav_graph)
    /**
     * Each child sheet is created once per instance of this fragment and reused on every open,
     * which is why the isAdded checks below matter.
     */
    private val airFilterPriceBottomSheet = AirFilterPriceBottomSheet()
    private val airFilterTransitsBottomSheet = AirFilterTransitsBottomSheet()
    private val airFilterAirlineBottomSheet = AirFilterAirlineBottomSheet()
    private val airFilterAirportsBottomSheet = AirFilterAirportsBottomSheet()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAirFilterBinding.inflate(inflater, container, false)
        // The dialog already exists when onCreateView runs, so the show listener can be attached
        // here.
        setupFullScreenDialog()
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
        // Once shown, the Material bottom sheet container is forced to the expanded state and made
        // non-draggable, so it opens at full height and a swipe cannot dismiss it.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)
                ?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let { it ->
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
        }
    }

    private fun setupListeners() = with(binding) {
        nightSwitch.setOnClickListener { toggleViewModelValue(filterViewModel.nightTransit) }

        withBaggageSwitch.setOnClickListener { toggleViewModelValue(filterViewModel.baggageFilter) }

        // Chips are matched by position: 0 gives [0, chipPrices[0]], 1 gives [0, chipPrices[1]], 2
        // gives [chipPrices[1], 0], and any further chip sets null. With chipPrices [200000,
        // 500000], tapping the third chip sets price to [500000, 0].
        chipGroupPrice.children.forEachIndexed { index, view ->
            val chip = view as Chip
            chip.setOnClickListener {
                // Read at click time so it reflects the latest values written by updateChipPrices.
                val chipPrices = filterViewModel.calculateChipPrices

                filterViewModel.price.value = when (index) {
                    0 -> listOf(0, chipPrices[0])
                    1 -> listOf(0, chipPrices[1])
                    2 -> listOf(chipPrices[1], 0)
                    else -> {
                        null
                    }
                }
            }
        }

        chipGroupPeresadka.children.forEachIndexed { index, view ->
            val chip = view as Chip
            chip.setOnClickListener {
                updateTransitFilter(index)
            }
        }

        close.setOnClickListener { dismiss() }
        reset.setOnClickListener {
            resetFilters()
        }


        priceContainer.setOnClickListener {
            // showNow commits synchronously, so isAdded is already true afterwards; a second quick
            // tap is ignored instead of adding the same fragment twice.
            if (!airFilterPriceBottomSheet.isAdded) {
                airFilterPriceBottomSheet.showNow(parentFragmentManager, BOTTOM_SHEET_TAG)
            }
        }
        transitContainer.setOnClickListener {
            openTransitFilterSheet()
        }

        airlineContainer.setOnClickListener {
            if (!airFilterAirlineBottomSheet.isAdded) {
                airFilterAirlineBottomSheet.showNow(parentFragmentManager, "air_filter_airline")
            }
        }

        airportsContainer.setOnClickListener {
            if (!airFilterAirportsBottomSheet.isAdded) {
                airFilterAirportsBottomSheet.showNow(parentFragmentManager, " air_filter_airport")
            }
        }

        buttonApplyFilters.setOnClickListener {
            applyFilters()
        }
    }

    /**
     * Only flips an existing value; a null value stays null.
     */
    private fun toggleViewModelValue(liveData: MutableLiveData<Boolean>) {
        liveData.value = liveData.value?.let { !it }
    }

    /**
     * The chip position maps straight to the number of transits; positions past 2 return without
     * touching the filter.
     */
    private fun updateTransitFilter(index: Int) {
        val transitId = when (index) {
            0 -> 0 // "Без пересадок"
            1 -> 1 // "1 пересадка"
            2 -> 2 // "2 пересадки"
            else -> return
        }

        // Toggles the count in the list: if present it is removed, otherwise it is appended, and a
        // null list starts as [transitId]. For example, [0, 2] with index 2 becomes [0].
        filterViewModel.countTransit.value = (filterViewModel.countTransit.value?.let { currentList ->
            if (transitId in currentList) currentList.filter { it != transitId }
            else currentList + transitId
        } ?: listOf(transitId)) as MutableList<Int>
    }

    /**
     * Booleans go back to false and price to an empty list, while the remaining filters become
     * null; the observers then refresh the chips and labels.
     */
    private fun resetFilters() = with(filterViewModel) {
        binding.chipGroupPrice.clearCheck()
        baggageFilter.value = false
        price.value = emptyList()
        countTransit.value = null
        transitDuration.value = null
        airlinesFilter.value = null
        airportsFilter.value = null
        nightTransit.value = false
        filterMain.value = null
        dismiss()
    }

    /**
     * Rebuilds countTransit from the chips checked right now, so the transit sheet opens with what
     * this sheet shows; chip ids that are not recognised are dropped.
     */
    private fun openTransitFilterSheet() {
        val checkedChips = binding.chipGroupPeresadka.checkedChipIds
        val transitList: MutableList<Int> = mutableListOf()

        checkedChips.forEach { checkedId ->
            val transitValue = when (checkedId) {
                R.id.transit_no -> 0
                R.id.transit_one -> 1
                R.id.transit_two -> 2
                else -> null
            }
            transitValue?.let { transitList.add(it) }
        }

        filterViewModel.countTransit.value = transitList
        if (!airFilterTransitsBottomSheet.isAdded) {
            airFilterTransitsBottomSheet.showNow(parentFragmentManager, "air_filter_transits")
        }
    }


    /**
     * The checked chip id is stored in the view model before updateFilterAirTicket runs.
     */
    private fun applyFilters() = with(filterViewModel) {
        checkedPriceChip = binding.chipGroupPrice.checkedChipId
        updateFilterAirTicket()
        dismiss()
    }

    /**
     * A non-null custom price replaces any chip choice, so the chips are unchecked and the label
     * is shown; null hides the label.
     */
    private fun updateFinalPrice(values: Float?) = with(binding) {
        values?.let {
            customPrice.text = getString(R.string.airticket_price_until_5500, it.toString())
            chipGroupPrice.clearCheck()
            customPrice.visibility = View.VISIBLE
        } ?: run {
            customPrice.visibility = View.GONE
        }
    }

    /**
     * values holds [min, max]. A min of -1 or a max of 0 hides the whole price section. Stored
     * chip prices are scaled by 100, while the labels show the unscaled values.
     */
    private fun updateChipPrices(values: List<Int>) = with(binding) {
        if (values[0] != -1 && values[1] != 0) {
            val (chipUntil, chipAbove) = calculateChipValues(values)
            filterViewModel.calculateChipPrices = listOf(chipUntil, chipAbove).map { it * 100 }
            updateChipText(chipUntil, chipAbove)
        } else {
            priceContainer.visibility = View.GONE
            chipGroupPriceScroll.visibility = View.GONE
        }
    }

    /**
     * Picks the points 20% and 80% of the way from min to max, truncated. For example, [1000,
     * 6000] gives a difference of 5000, so the result is 2000 and 5000.
     */
    private fun calculateChipValues(values: List<Int>): Pair<Int, Int> {
        val difference = (values[1] - values[0]).toDouble()
        val chipUntil = values[0] + (difference * 0.2).toInt()
        val chipAbove = values[0] + (difference * 0.8).toInt()
        return chipUntil to chipAbove
    }


    /**
     * The second and third chips share chipAbove, as "until" and "above" labels, matching the
     * click handler's use of chipPrices[1] for both.
     */
    private fun updateChipText(chipUntil: Int, chipAbove: Int) = with(binding) {
        (chipGroupPrice[0] as Chip).text =
            getString(R.string.airticket_price_until_2500, chipUntil.toString())
        (chipGroupPrice[1] as Chip).text =
            getString(R.string.airticket_price_until_5500, chipAbove.toString())
        (chipGroupPrice[2] as Chip).text =
            getString(R.string.airticket_price_above_5500, chipAbove.toString())
    }

    /**
     * Clears the group before re-checking, so counts removed from the list become unchecked;
     * values outside 0..2 are ignored.
     */
    private fun updateTransitChips(transitList: List<Int>?) = with(binding) {
        chipGroupPeresadka.clearCheck()
        transitList?.forEach { transit ->
            when (transit) {
                0 -> chipGroupPeresadka.check(R.id.transit_no)
                1 -> chipGroupPeresadka.check(R.id.transit_one)
                2 -> chipGroupPeresadka.check(R.id.transit_two)
            }
        }
    }

    private fun updateTransitDuration(duration: Int?) = with(binding) {
        // Null duration gives null text and the label is hidden.
        customDuration.text = duration?.let {
            DateTimeUtils.getHoursAndMinute(it, requireContext())
        }
        customDuration.visibility = if (duration != null) View.VISIBLE else View.GONE
    }

    /**
     * A non-empty selection shows the "some" text; null or empty shows the "all" text.
     */
    private fun updateAirlinesText(airlineList: List<Supplier>?) = with(binding) {
        if (!airlineList.isNullOrEmpty()) {
            airlinesAll.text = getString(R.string.airtickets_some)
        } else {
            airlinesAll.text = resources.getString(R.string.airlines_all)
        }
    }

    private fun updateAirportsText(airportsFilterList: List<Map<String, List<AirportsFilter>>>?) =
        with(binding) {
            // Uses the same non-empty rule as the airlines label.
            if (!airportsFilterList.isNullOrEmpty()) {
                airportsAll.text = getString(R.string.airtickets_some)
            } else {
                airportsAll.text = resources.getString(R.string.airlines_all)
            }
        }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop before onDestroyView nulls the
     * binding.
     */
    private fun observeLiveData() = with(filterViewModel) {
        nightTransit.observe(viewLifecycleOwner) {
            binding.nightSwitch.isChecked = it
        }

        baggageFilter.observe(viewLifecycleOwner) {
            binding.withBaggageSwitch.isChecked = it
        }

        finalPrice.observe(viewLifecycleOwner) {
            updateFinalPrice(it)
        }

        initMinAndMaxPrices.observe(viewLifecycleOwner) {
            updateChipPrices(it)
        }

        // Programmatic check calls do not fire the chips' click listeners, so this refresh does
        // not write back into countTransit.
        countTransit.observe(viewLifecycleOwner) { transitList ->
            updateTransitChips(transitList)
        }

        price.observe(viewLifecycleOwner) {
            // Only clears the chips; a non-empty price does not select a chip here.
            if (it.isNullOrEmpty()) binding.chipGroupPrice.clearCheck()
        }

        transitDuration.observe(viewLifecycleOwner) { duration ->
            updateTransitDuration(duration)
        }

        airlinesFilter.observe(viewLifecycleOwner) { airlineList ->
            updateAirlinesText(airlineList)
        }

        airportsFilter.observe(viewLifecycleOwner) { airportsFilterList ->
            updateAirportsText(airportsFilterList)
        }
    }

    companion object {
        /**
         * Used only for the price sheet; the other child sheets pass literal tags.
         */
        private const val BOTTOM_SHEET_TAG = "air_filter_bottom_sheet"

    }
}
