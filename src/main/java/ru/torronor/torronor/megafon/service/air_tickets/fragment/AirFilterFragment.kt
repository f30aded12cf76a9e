/*
 * Shows the air-ticket filter as a bottom sheet that edits state held in an activity-scoped
 * AirTicketViewModel and then publishes that state as one filter object. Listeners write the
 * user's choices into the view model's LiveData and plain fields. Observers redraw the switches,
 * chips and summary labels from that same data, so any change to it is shown here. Price, transit,
 * airline and airport details are edited in separate bottom sheets opened from this one. Apply
 * packs the current values into a FilterAirtickets and assigns it to filterMain, while close and
 * reset post a fragment result instead.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirFilterBinding
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterAirlineBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterAirportsBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterPriceBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterTransitsBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.model.local.FilterAirtickets
import ru.torronor.torronor.megafon.service.air_tickets.model.local.FilterAirticketsTransit
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class AirFilterFragment : BottomSheetDialogFragment() {
    /**
     * Holds the view binding between onCreateView and the view's end; the getter below throws if
     * it is read while this is null.
     */
    private var _binding: FragmentAirFilterBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for
     * AirTicketViewModel this way gets the same instance and sees the same filter state.
     */
    private val airTicketViewModel: AirTicketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAirFilterBinding.inflate(inflater, container, false)

        // Open the sheet fully expanded and keep it from being dragged
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container that wraps this content inside
            // BottomSheetDialog; the !! throws if the dialog lacks it.
            val bottomSheet: View =
                d.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners go in before observers so that the first LiveData values delivered on observe
        // also pass through them. For example, clearCheck() on the price group fires the price
        // chip listener and sets price.
        setupListeners()
        observeLiveData()
    }

    private fun observeLiveData() {
        // Setting isChecked from code does not fire the switches' click listeners, so this cannot
        // loop back into the toggle below.
        airTicketViewModel.nightTransit.observe(viewLifecycleOwner) {
            binding.nightSwitch.isChecked = it
        }

        airTicketViewModel.baggageFilter.observe(viewLifecycleOwner) {
            binding.withBaggageSwitch.isChecked = it
        }

        airTicketViewModel.finalPrice.observe(viewLifecycleOwner) {
            if (it != null) {
                // A non-null custom price from the price sheet replaces the chip choice: its label
                // is shown and the preset chips are unchecked.
                binding.customPrice.text =
                    resources.getString(R.string.airticket_price_until_5500, it.toInt())
                binding.chipGroupPrice.clearCheck()
                // This must come after clearCheck(), because the clear fires the chip listener,
                // which hides customPrice; setting it visible last keeps the label on screen.
                binding.customPrice.visibility = View.VISIBLE
            } else {
                binding.customPrice.visibility = View.GONE
            }
        }

        airTicketViewModel.initMinAndMaxPrices.observe(viewLifecycleOwner) {
            // A range of -1 and -1 means there are no prices, so the whole price section is
            // hidden.
            if (it[0].toInt() == -1 && it[1].toInt() == -1) {
                binding.priceContainer.visibility = View.GONE
                binding.chipGroupPriceScroll.visibility = View.GONE
            } else {
                // Chip thresholds at 20% and 80% of the price range
                val lowest = (it[1].toInt() - it[0].toInt()) * 0.2 + it[0].toDouble()
                // Worked example: a min of 1000 and a max of 6000 gives a span of 5000, so lowest
                // = 1000 + 1000 = 2000 and highest = 1000 + 4000 = 5000.
                val highest = (it[1].toInt() - it[0].toInt()) * 0.8 + it[0].toDouble()

                // Stored multiplied by 100, so the example above gives [200000, 500000]; the chip
                // listener copies these stored values into price.
                airTicketViewModel.calculateChipPrices = listOf(lowest.toInt() * 100, highest.toInt() * 100)

                (binding.chipGroupPrice[0] as Chip).text =
                    resources.getString(R.string.airticket_price_until_2500, lowest.toInt())
                (binding.chipGroupPrice[1] as Chip).text =
                    resources.getString(R.string.airticket_price_until_5500, highest.toInt())
                (binding.chipGroupPrice[2] as Chip).text =
                    resources.getString(R.string.airticket_price_above_5500, highest.toInt())
            }
        }

        airTicketViewModel.countTransit.observe(viewLifecycleOwner) {
            if (it != null) {
                // The group is rebuilt from scratch, and several chips may be checked at once, so
                // [0, 2] checks transit_no and transit_two. Any value outside 0..2 clears every
                // check, including ones already made in this loop.
                binding.chipGroupPeresadka.clearCheck()
                for (i in it) {
                    when (i) {
                        0 -> binding.chipGroupPeresadka.check(R.id.transit_no)
                        1 -> binding.chipGroupPeresadka.check(R.id.transit_one)
                        2 -> binding.chipGroupPeresadka.check(R.id.transit_two)
                        else -> binding.chipGroupPeresadka.clearCheck()
                    }
                }
            } else {
                binding.chipGroupPeresadka.clearCheck()
            }
        }

        airTicketViewModel.transitDuration.observe(viewLifecycleOwner) {
            if (it != null) {
                // The label shows the duration as formatted by DateTimeUtils and is visible only
                // while a duration is set.
                binding.customDuration.text = DateTimeUtils.getHoursAndMinute(it, requireContext())
                binding.customDuration.visibility = View.VISIBLE
            } else {
                binding.customDuration.visibility = View.GONE
            }
        }

        airTicketViewModel.airlinesFilter.observe(viewLifecycleOwner) {
            // Both null and an empty list mean no airline restriction, shown with the all label;
            // any selection shows the some label.
            if (it != null && it.isNotEmpty()) {
                binding.airlinesAll.text = getString(R.string.airtickets_some)
            } else {
                binding.airlinesAll.text = resources.getString(R.string.airlines_all)
            }
        }

        airTicketViewModel.airportsFilter.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                binding.airportsAll.text = getString(R.string.airtickets_some)
            } else {
                // The airports label reuses the same all string as the airlines label.
                binding.airportsAll.text = resources.getString(R.string.airlines_all)
            }
        }
    }

    private fun setupListeners() {
        // Each sheet is created once per view and reused, so the isAdded checks below can tell
        // whether that same instance is already on screen.
        val bottomSheetPrice = AirFilterPriceBottomSheet()
        val bottomSheetTransit = AirFilterTransitsBottomSheet()
        val bottomSheetAirline = AirFilterAirlineBottomSheet()
        val airportsBottomSheet = AirFilterAirportsBottomSheet()

        with(binding) {
            nightSwitch.setOnClickListener {
                // The !! requires nightTransit to hold a value before the first tap. The observer
                // then writes the flipped value back onto the switch.
                airTicketViewModel.nightTransit.value = !airTicketViewModel.nightTransit.value!!
            }

            withBaggageSwitch.setOnClickListener {
                airTicketViewModel.baggageFilter.value = !airTicketViewModel.baggageFilter.value!!
            }

            // Price is kept as a [from, to] pair in the units of calculateChipPrices, where 0
            // marks an open end. Chip 0 gives [0, lowest], chip 1 gives [0, highest] and chip 2
            // gives [highest, 0].
            chipGroupPrice.setOnCheckedChangeListener { group, checkedId ->
                when {
                    (group[0] as Chip).id == checkedId -> {
                        airTicketViewModel.price =
                            listOf(0, airTicketViewModel.calculateChipPrices[0])
                    }

                    (group[1] as Chip).id == checkedId -> {
                        airTicketViewModel.price =
                            listOf(0, airTicketViewModel.calculateChipPrices[1])
                    }

                    (group[2] as Chip).id == checkedId -> {
                        airTicketViewModel.price =
                            listOf(airTicketViewModel.calculateChipPrices[1], 0)
                    }

                    else -> {
                        // Runs when no chip is checked, including after clearCheck(). It applies
                        // the same factor of 100 to finalPrice as used for the chip values,
                        // and falls back to 1000000000 when there is no custom price.
                        airTicketViewModel.price =
                            listOf(0, airTicketViewModel.finalPrice.value?.let { it.toInt() * 100 } ?: 1000000000)
                    }
                }

                // Any change of the preset chip, or clearing it, hides the custom price label.
                customPrice.visibility = View.GONE
            }

            // Each transit chip toggles its count in the selected list
            (chipGroupPeresadka[0] as Chip).setOnClickListener {
                // An empty list is appended to in place, with no new value assigned. If the value
                // is null, the else branch runs with nothing to iterate and assigns [0].
                if (airTicketViewModel.countTransit.value?.isEmpty() == true) {
                    airTicketViewModel.countTransit.value?.add(0)
                } else {
                    // Builds a new list without the tapped count and adds it at the end if it was
                    // absent. For example, [1, 2] becomes [1, 2, 0], while [0, 2] becomes [2].
                    val res = mutableListOf<Int>()
                    var flag = true
                    airTicketViewModel.countTransit.value?.forEach {
                        when (it) {
                            0 -> flag = false
                            else -> res.add(it)
                        }
                    }

                    if (flag) {
                        res.add(0)
                    }

                    airTicketViewModel.countTransit.value = res
                }
            }

            (chipGroupPeresadka[1] as Chip).setOnClickListener {
                // Same toggle as the chip above, for count 1; for example, [0, 2] becomes [0, 2,
                // 1].
                if (airTicketViewModel.countTransit.value?.isEmpty() == true) {
                    airTicketViewModel.countTransit.value?.add(1)
                } else {
                    val res = mutableListOf<Int>()
                    var flag = true
                    airTicketViewModel.countTransit.value?.forEach {
                        when (it) {
                            1 -> flag = false
                            else -> res.add(it)
                        }
                    }

                    if (flag) {
                        res.add(1)
                    }

                    airTicketViewModel.countTransit.value = res
                }
            }

            (chipGroupPeresadka[2] as Chip).setOnClickListener {
                // Same toggle again, for count 2; for example, [2] becomes [].
                if (airTicketViewModel.countTransit.value?.isEmpty() == true) {
                    airTicketViewModel.countTransit.value?.add(2)
                } else {
                    val res = mutableListOf<Int>()
                    var flag = true
                    airTicketViewModel.countTransit.value?.forEach {
                        when (it) {
                            2 -> flag = false
                            else -> res.add(it)
                        }
                    }

                    if (flag) {
                        res.add(2)
                    }
                    airTicketViewModel.countTransit.value = res
                }
            }

            close.setOnClickListener {
                // Clearing the price chip runs the listener's else branch, which resets price to
                // the custom price or to the fallback, before the empty "submit list" result is
                // posted on the activity's fragment manager.
                chipGroupPrice.clearCheck()
                requireActivity().supportFragmentManager.setFragmentResult(
                    "submit list", Bundle()
                )
                dismiss()
            }

            reset.setOnClickListener {
                // Does the same as close but leaves this sheet open.
                chipGroupPrice.clearCheck()
                requireActivity().supportFragmentManager.setFragmentResult(
                    "submit list", Bundle()
                )
            }

            priceContainer.setOnClickListener {
                if (!bottomSheetPrice.isAdded) {
                    // showNow commits at once, so isAdded is already true if the container is
                    // tapped again, and a second copy is not shown.
                    bottomSheetPrice.showNow(requireActivity().supportFragmentManager, AIR_FILTER_PRICE_BOTTOM_SHEET)
                }
            }

            transitContainer.setOnClickListener {
                // Copies the chips' current checked state into countTransit before the transit
                // sheet opens, so that sheet starts from what is shown here.
                val transits = mutableListOf<Int>()
                chipGroupPeresadka.checkedChipIds.forEach {
                    when(it) {
                        R.id.transit_no -> transits.add(0)
                        R.id.transit_one -> transits.add(1)
                        R.id.transit_two -> transits.add(2)
                    }
                }

                airTicketViewModel.countTransit.value = transits

                if (!bottomSheetTransit.isAdded) {
                    bottomSheetTransit.showNow(requireActivity().supportFragmentManager, AIR_FILTER_TRANSITS)
                }
            }

            buttonApplyFilters.setOnClickListener {

                // Missing LiveData values fall back to false, empty lists or "OW". Price comes
                // from the plain field that the chip listener sets.
                val airticket = FilterAirtickets(
                    withBaggage = airTicketViewModel.baggageFilter.value ?: false,
                    price = airTicketViewModel.price,
                    transits = FilterAirticketsTransit(
                        count = airTicketViewModel.countTransit.value,
                        transitDuration = airTicketViewModel.transitDuration.value
                    ),
                    airlines = airTicketViewModel.airlinesFilter.value ?: mutableListOf(),
                    airports = airTicketViewModel.airportsFilter.value ?: mutableListOf(),
                    nightTransit = airTicketViewModel.nightTransit.value ?: false,
                    flType = airTicketViewModel.flightType.value ?: "OW"
                )

                // Records the checked preset chip. ChipGroup gives View.NO_ID when none is
                // checked.
                airTicketViewModel.checkedPriceChip = binding.chipGroupPrice.checkedChipId
                // Setting filterMain is the hand-off of the finished filter to the view model's
                // observers, after which this sheet closes.
                airTicketViewModel.filterMain.value = airticket
                dismiss()
            }

            airlineContainer.setOnClickListener {
                if (!bottomSheetAirline.isAdded) {
                    bottomSheetAirline.showNow(requireActivity().supportFragmentManager, AIR_FILTER_AIRLINE)
                }
            }

            airportsContainer.setOnClickListener {
                if (!airportsBottomSheet.isAdded) {
                    airportsBottomSheet.showNow(requireActivity().supportFragmentManager, AIR_FILTER_AIRPORT)
                }
            }
        }
    }

    /**
     * Tags passed to showNow, under which each sheet is added to the activity's fragment manager.
     */
    companion object {
        const val AIR_FILTER_PRICE_BOTTOM_SHEET = "air_filter_bottom_sheet"
        const val AIR_FILTER_TRANSITS = "air_filter_transits"
        const val AIR_FILTER_AIRLINE = "air_filter_airline"
        const val AIR_AIRLINE_ADAPTER = "air_airline_adapter_reset"
        const val OKEY_FOR_RESET = "okey_for_reset"
        const val AIR_FILTER_AIRPORT = " air_filter_airport"
    }
}
