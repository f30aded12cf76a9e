/*
 * Shows the airports found by the current air-ticket search as a selectable list, and writes the
 * chosen ones back as an airport filter. When a search response arrives, updateAdapterList builds
 * one list: departure airports, then an optional transit block, then arrival airports, with header
 * rows mixed in. Earlier selections are restored by airport name before the list is shown. Rows
 * and the "select all" switch change isSelected on the adapter's items in place. Apply groups the
 * selected rows by category into filterViewModel.airportsFilter, calls updateFilterAirTicket and
 * closes the sheet.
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
import ru.torronor.torronor.megafon.databinding.AirFilterAirportsBottomSheetBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.airlines_bottom_sheet.AirportAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.AirportsFilter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel

class AirFilterAirportsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: AirFilterAirportsBottomSheetBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is cleared when the view is destroyed.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the air-ticket navigation graph. The search response and the
     * applied filter are therefore shared with the other screens in that graph and stay alive
     * after this sheet is dismissed.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val filterViewModel: FilterViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Assigned in setupAdapter during onCreateView. setupListeners in onViewCreated and later
     * LiveData updates depend on that order.
     */
    private lateinit var adapter: AirportAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirFilterAirportsBottomSheetBinding.inflate(inflater, container, false)
        // The listener has to be registered before the dialog is shown. Otherwise the first show
        // would open at the default collapsed height instead of fully expanded.
        setupFullScreenDialog()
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
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the sheet content.
            // BottomSheetBehavior is attached to this view, not to binding.root.
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupAdapter() {
        adapter = AirportAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupListeners() = with(binding) {
        back.setOnClickListener {
            dismiss()
        }

        // The switch sets every row to the same state, header rows included. The items are changed
        // in place, so the adapter's list diff would find nothing to update; a full redraw is
        // forced instead.
        airportsSwitch.setOnCheckedChangeListener { _, isChecked ->
            adapter.currentList.forEach { airportFilter ->
                airportFilter.isSelected = isChecked
            }
            adapter.notifyDataSetChanged()
        }

        // Toggles one row in place and redraws only that position.
        adapter.onClick = { position ->
            val currentAirportFilter = adapter.currentList[position]
            currentAirportFilter.isSelected = !currentAirportFilter.isSelected
            adapter.notifyItemChanged(position)
        }

        buttonApplyFilters.setOnClickListener {
            applyFilters()
        }
    }

    private fun applyFilters() {
        val currentList = adapter.currentList
        // Header rows are only dropped here if their category matches none of the three constants.
        val selectedList = currentList.filter { it.isSelected }

        val departureList = selectedList.filter { it.category == DEPARTURE }
        val arrivalList = selectedList.filter { it.category == ARRIVAL }
        val transitList = selectedList.filter { it.category == TRANSIT }

        // The filter is stored as a one-element list holding a map keyed by category. All three
        // keys are always present, and a category with nothing selected maps to an empty list.
        filterViewModel.airportsFilter.value = mutableListOf(
            mapOf(
                DEPARTURE to departureList,
                ARRIVAL to arrivalList,
                TRANSIT to transitList
            )
        )
        // Called only after the new value has been assigned, then the sheet closes.
        filterViewModel.updateFilterAirTicket()
        dismiss()
    }

    /**
     * Final order is departures, then transits under one shared header (only if any exist), then
     * arrivals. Each departure and arrival airport already carries its own header row.
     */
    private fun updateAdapterList(response: SearchAirTicketResponse) {
        val updatedList = mutableListOf<AirportsFilter>()

        val departureList = getDeparture(response)
        val transitList = getTransits(response)
        val arrivalList = getArrival(response)

        updatedList.addAll(departureList)
        if (transitList.isNotEmpty()) {
            updatedList.add(AirportsFilter(mainViewHolder = getString(R.string.transits_keyword)))
            updatedList.addAll(transitList)
        }
        updatedList.addAll(arrivalList)

        // Restore the selection of airports that were already applied as filters
        filterViewModel.airportsFilter.value?.forEach { map ->
            map.values.forEach { filters ->
                filters.forEach { filter ->
                    updatedList.find { it.airportName == filter.airportName }?.isSelected = true
                }
            }
        }

        // The rebuilt list holds new objects. submitList can therefore diff it against the
        // previous list.
        adapter.submitList(updatedList)
    }

    private fun getTransits(list: SearchAirTicketResponse): List<AirportsFilter> {
        val uniqueAirports = mutableSetOf<AirportsFilter>()
        list.flights.forEach { flight ->
            flight.routes?.forEach { route ->
                route.segments?.forEachIndexed { index, segment ->
                    // Every segment after the first one departs from a transit airport
                    if (index != 0) {
                        // Price text is the flight's totalPrice divided by 100, e.g. 1234500
                        // becomes 12345. Unlike departures and arrivals, transit rows get no
                        // cityName.
                        val airport = AirportsFilter(
                            airportName = segment.departure?.airportName,
                            airportPrice = getString(
                                R.string.from_price,
                                flight.totalPrice?.div(100)
                            ),
                            airportCode = "(${segment.departure?.airport})",
                            category = TRANSIT
                        )
                        // Rows are deduplicated by airportName rather than by set equality. The
                        // first flight through an airport fixes its shown price, so later,
                        // possibly cheaper, flights do not change it.
                        if (uniqueAirports.none { it.airportName == airport.airportName }) {
                            uniqueAirports.add(airport)
                        }
                    }
                }
            }
        }
        return uniqueAirports.toList()
    }

    private fun getArrival(list: SearchAirTicketResponse): List<AirportsFilter> {
        val uniqueAirports = mutableSetOf<AirportsFilter>()
        list.flights.forEach { flight ->
            flight.routes?.lastOrNull()?.segments?.lastOrNull()?.let { segment ->
                val airport = AirportsFilter(
                    airportName = segment.arrival?.airportName,
                    airportPrice = getString(
                        R.string.from_price,
                        flight.totalPrice?.div(100)
                    ),
                    airportCode = "(${segment.arrival?.airport})",
                    category = ARRIVAL,
                    cityName = segment.arrival?.cityName
                )
                // A header is added before each new airport, not each new city. Two flights into
                // the same airport give one header and one row. Two different airports in one city
                // give two headers with the same text.
                if (uniqueAirports.none { it.airportName == airport.airportName }) {
                    uniqueAirports.add(
                        AirportsFilter(
                            mainViewHolder = getString(R.string.arrival_to_city) + " " + airport.cityName.toString()
                        )
                    )
                    uniqueAirports.add(airport)
                }
            }
        }
        return uniqueAirports.toList()
    }

    /**
     * Same as getArrival, but it takes the departure of the first segment of the first route. So
     * each flight contributes exactly one departure airport.
     */
    private fun getDeparture(list: SearchAirTicketResponse): List<AirportsFilter> {
        val uniqueAirports = mutableSetOf<AirportsFilter>()
        list.flights.forEach { flight ->
            flight.routes?.firstOrNull()?.segments?.firstOrNull()?.let { segment ->
                val airport = AirportsFilter(
                    airportName = segment.departure?.airportName,
                    airportPrice = getString(
                        R.string.from_price,
                        flight.totalPrice?.div(100)
                    ),
                    airportCode = "(${segment.departure?.airport})",
                    category = DEPARTURE,
                    cityName = segment.departure?.cityName
                )
                if (uniqueAirports.none { it.airportName == airport.airportName }) {
                    uniqueAirports.add(
                        AirportsFilter(
                            mainViewHolder = getString(R.string.departure_from_city) + " " + airport.cityName.toString()
                        )
                    )
                    uniqueAirports.add(airport)
                }
            }
        }
        return uniqueAirports.toList()
    }

    private fun observeLiveData() {
        // Tied to the view lifecycle, so updates stop once the binding is cleared. A null response
        // leaves the current list as it is.
        airTicketViewModel.searchAirTicketResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                updateAdapterList(it)
            }
        }
    }

    companion object {
        /**
         * Category tags set on rows by the three builders and used as map keys in applyFilters. A
         * builder and applyFilters must use the same constant, or selected rows are left out of
         * the filter.
         */
        const val DEPARTURE = "departure_const"
        const val ARRIVAL = "arrival_const"
        const val TRANSIT = "transit_const"
    }
}
