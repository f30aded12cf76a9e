/*
 * Shows the results of an air ticket search as a list, together with the loading state, filter
 * chips and filter sheets around it. Two view models are scoped to the navigation graph.
 * AirTicketViewModel supplies the search response, request status, route and date fields.
 * FilterViewModel holds the filter fields, which the bottom sheets and the clear buttons write.
 * onViewCreated wires the result listener, views, click handlers and observers, and only then
 * starts a search if none is cached. The status observer drives the shimmer, the progress bar and
 * a Handler that rotates loading text. The filterMain observer re-filters the cached flights each
 * time the combined filter changes.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirSearchingResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDateYMD
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterAirlineBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterAirportsBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterPriceBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirFilterTransitsBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.GraphPriceAirTicketBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AirSearchingResultFragment : Fragment() {
    companion object {
        /**
         * Tags for showing each bottom sheet in the activity's fragment manager;
         * KEY_FOR_SUBMIT_LIST is the fragment result key listened for in registerForSubmitList.
         */
        const val TAG_FOR_FILTER = "tag_for_filter_bottom_sheet"
        const val AIR_FILTER_PRICE_BOTTOM_SHEET = "air_filter_bottom_sheet"
        const val AIR_FILTER_TRANSITS = "air_filter_transits"
        const val AIR_FILTER_AIRLINE = "air_filter_airline"
        const val AIR_FILTER_AIRPORT = " air_filter_airport"
        const val GRAPH_PRICE_AIR_TICKET = "graph_price_air_ticket"
        const val KEY_FOR_SUBMIT_LIST = "submit list"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws between those two calls, so
     * delayed work must check _binding instead.
     */
    private var _binding: FragmentAirSearchingResultBinding? = null
    private val binding get() = _binding!!
    /**
     * navGraphViewModels gives every fragment in air_ticket_nav_graph the same instances, which
     * live while the graph is on the back stack, so results survive navigating to the details
     * screen and back.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val filterViewModel: FilterViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    /**
     * Each bottom sheet is a single instance per fragment, so the isAdded checks in setupListeners
     * are what keep one from being shown twice.
     */
    private val airTicketsAdapter = AirTicketsAdapter()
    private val filterBottomSheet = AirFilterBottomSheet()
    private val graphPriceAirTicketBottomSheet = GraphPriceAirTicketBottomSheet()
    private val airFilterPriceBottomSheet = AirFilterPriceBottomSheet()
    private val airFilterTransitsBottomSheet = AirFilterTransitsBottomSheet()
    private val airFilterAirlineBottomSheet = AirFilterAirlineBottomSheet()
    private val airFilterAirportsBottomSheet = AirFilterAirportsBottomSheet()
    /**
     * Rotation state for the loading text: the handler and runnable are set together in
     * startRepeatingTextUpdate and cleared together in stopRepeatingTextUpdate.
     */
    private var updateTextHandler: Handler? = null
    private var updateTextRunnable: Runnable? = null
    private var textIndex = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAirSearchingResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering the result listener needs viewLifecycleOwner, which exists only from this
        // callback on.
        registerForSubmitList()
        setupUi()
        setupListeners()
        observeLiveData()
        // When the view is rebuilt after returning from another screen, the shared view model
        // still holds the response, so the search is not repeated; the observers replay the cached
        // value instead.
        if (airTicketViewModel.searchAirTicketResponse.value == null) {
            airTicketViewModel.searchAirTicket()
        }
        if (airTicketViewModel.listPasseger.value == null) {
            airTicketViewModel.getListPassenger()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the text rotation before nulling the binding keeps a pending post from touching
        // views that no longer exist.
        stopRepeatingTextUpdate()
        _binding = null
    }


    private fun setupUi() {
        binding.rvTickets.adapter = airTicketsAdapter
        binding.rvTickets.setHasFixedSize(true)
        updateDate()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        // Active observers of aboutAirTicket see null first and then the chosen ticket; recId is
        // stored separately before navigating to the details screen.
        airTicketsAdapter.onItemClick = {
            airTicketViewModel.aboutAirTicket.value = null
            airTicketViewModel.aboutAirTicket.value = it
            airTicketViewModel.recId.value = it.recId
            launchAboutAirTicket()
        }
        // Pull to refresh only restarts the search; the spinner state is then driven by
        // searchAirTicketReqStatus.
        binding.refresh.setOnRefreshListener {
            airTicketViewModel.searchAirTicket()
        }
        binding.buttonGraphPrice.setOnClickListener {
            // showNow commits synchronously, so isAdded is true right after the first tap and a
            // quick second tap cannot add the same fragment again.
            if (!graphPriceAirTicketBottomSheet.isAdded) {
                graphPriceAirTicketBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    GRAPH_PRICE_AIR_TICKET
                )
            }
        }
        binding.filterTickets.setOnClickListener {
            if (!filterBottomSheet.isAdded) {
                filterBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    TAG_FOR_FILTER
                )
            }
        }
        binding.filterPrice.setOnClickListener {
            if (!airFilterPriceBottomSheet.isAdded) {
                airFilterPriceBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    AIR_FILTER_PRICE_BOTTOM_SHEET
                )
            }
        }
        binding.filterTransit.setOnClickListener {
            if (!airFilterTransitsBottomSheet.isAdded) {
                airFilterTransitsBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    AIR_FILTER_TRANSITS
                )
            }
        }
        binding.filterAirline.setOnClickListener {
            if (!airFilterAirlineBottomSheet.isAdded) {
                airFilterAirlineBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    AIR_FILTER_AIRLINE
                )
            }
        }
        binding.filterAirport.setOnClickListener {
            if (!airFilterAirportsBottomSheet.isAdded) {
                airFilterAirportsBottomSheet.showNow(
                    requireActivity().supportFragmentManager,
                    AIR_FILTER_AIRPORT
                )
            }
        }
        // Price is reset to an empty list rather than null because the price chip observer tests
        // isNotEmpty; the other clear buttons null their fields, which hides their chips.
        binding.clearFilterPrice.setOnClickListener {
            filterViewModel.price.value = listOf()
            filterViewModel.finalPrice.value = null
            filterViewModel.updateFilterAirTicket()
        }
        binding.clearFilterTransit.setOnClickListener {
            filterViewModel.transitDuration.value = null
            filterViewModel.countTransit.value = null
            filterViewModel.updateFilterAirTicket()
        }
        binding.clearFilterAirline.setOnClickListener {
            filterViewModel.airlinesFilter.value = null
            filterViewModel.updateFilterAirTicket()
        }
        binding.clearFilterAirport.setOnClickListener {
            filterViewModel.airportsFilter.value = null
            filterViewModel.updateFilterAirTicket()
        }
        // Clearing everything also nulls filterMain directly, so its observer submits the
        // unfiltered flights and restores the plain filter icon; nightTransit and baggageFilter go
        // back to false rather than null.
        binding.buttonClearFilter.setOnClickListener {
            filterViewModel.price.value = listOf()
            filterViewModel.finalPrice.value = null
            filterViewModel.transitDuration.value = null
            filterViewModel.countTransit.value = null
            filterViewModel.airlinesFilter.value = null
            filterViewModel.airportsFilter.value = null
            filterViewModel.nightTransit.value = false
            filterViewModel.baggageFilter.value = false
            filterViewModel.filterMain.value = null
            filterViewModel.updateFilterAirTicket()
        }
    }

    /**
     * заголовок, с переменными, в зависимости от типа рейса, дата, список пассажиров
     */
    @SuppressLint("SetTextI18n")
    private fun updateDate() {
        // Fields with the hardAirLine prefix take priority over the plain airLineFrom, airLineTo,
        // ticketDate and ticketReturnDate values.
        val flightType = airTicketViewModel.flightType.value
        val fromCityName = airTicketViewModel.hardAirLineFrom1.value?.cityName ?: airTicketViewModel.airLineFrom.value?.cityName
        // Picks the first non-null city from hardAirLineTo4 down to airLineTo; for example, with
        // only hardAirLineTo2 and hardAirLineTo3 set, the title ends with the hardAirLineTo3 city.
        val toCityName = listOf(
            airTicketViewModel.hardAirLineTo4.value?.cityName, airTicketViewModel.hardAirLineTo3.value?.cityName, airTicketViewModel.hardAirLineTo2.value?.cityName, airTicketViewModel.airLineTo.value?.cityName
        ).firstOrNull { it != null }
        // Dates are shown as day and full month name; if neither date is set the text is empty
        // rather than null.
        val ticketDate = airTicketViewModel.hardAirLineDate1.value?.let { date1 ->
            formatDateYMD(date1, "d MMMM")
        } ?: airTicketViewModel.ticketDate.value?.let { date2 ->
            formatDateYMD(date2, "d MMMM")
        } ?: ""
        // Same priority order as the destination city: the highest-numbered hardAirLineDate that
        // is set wins, and ticketReturnDate is the last fallback.
        val ticketReturnDate = listOf(
            airTicketViewModel.hardAirLineDate4.value, airTicketViewModel.hardAirLineDate3.value, airTicketViewModel.hardAirLineDate2.value, airTicketViewModel.ticketReturnDate.value
        ).firstOrNull { it != null }?.let {
            formatDateYMD(it, "d MMMM")
        } ?: ""
        val allPassenger =
            "${airTicketViewModel.getAllPassenger()} ${getString(R.string.passenger_keyword)}"
        binding.title.text = "$fromCityName — $toCityName"
        // "CF" adds the return part only when it is non-empty, "OW" never shows it, and any other
        // value, null included, always prints the dash even with an empty return date.
        binding.description.text = when (flightType) {
            "CF" -> "$ticketDate ${if (ticketReturnDate.isNotEmpty()) "— $ticketReturnDate" else ""}, $allPassenger"
            "OW" -> "$ticketDate, $allPassenger"
            else -> "$ticketDate — $ticketReturnDate, $allPassenger"
        }
    }

    /**
     * старт анимации описания загрузки
     */
    private fun startRepeatingTextUpdate() {
        // Ten messages cycle every 2000 ms: after index 9 the modulo at the increment wraps
        // textIndex back to 0, so the sequence repeats until stopped.
        val loadingDescription = listOf(
            getString(R.string.loading_description_air_ticket_1),
            getString(R.string.loading_description_air_ticket_2),
            getString(R.string.loading_description_air_ticket_3),
            getString(R.string.loading_description_air_ticket_4),
            getString(R.string.loading_description_air_ticket_5),
            getString(R.string.loading_description_air_ticket_6),
            getString(R.string.loading_description_air_ticket_7),
            getString(R.string.loading_description_air_ticket_8),
            getString(R.string.loading_description_air_ticket_9),
            getString(R.string.loading_description_air_ticket_10),
        )
        textIndex = 0
        updateTextHandler = Handler(Looper.getMainLooper())
        updateTextRunnable = object : Runnable {
            override fun run() {
                // Проверка на то что биндинг не null
                if (_binding != null) {
                    if (loadingDescription.isNotEmpty()) {
                        binding.loadingDescription.text = loadingDescription[textIndex]
                        textIndex = (textIndex + 1) % loadingDescription.size
                        updateTextHandler?.postDelayed(this, 2000)
                    }
                } else {
                    // Если биндинг стал null, то следует остановить Runnable
                    stopRepeatingTextUpdate()
                }
            }
        }
        // The first message is posted with no delay; later ones follow every 2000 ms through
        // postDelayed.
        updateTextHandler?.post(updateTextRunnable!!)
    }

    private fun stopRepeatingTextUpdate() {
        // When nothing was started the handler is null, so the safe call skips the whole call and
        // the !! argument is never evaluated; this lets FINISHED and onDestroyView call it freely.
        updateTextHandler?.removeCallbacks(updateTextRunnable!!)
        updateTextHandler = null
        updateTextRunnable = null
    }

    /**
     * слушатель на применение фильтров
     */
    private fun registerForSubmitList() {
        // The listener is on the activity's fragment manager, the same one the bottom sheets are
        // shown in, and is bound to the view lifecycle, so results arriving after onDestroyView
        // are not delivered to the old view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            KEY_FOR_SUBMIT_LIST,
            viewLifecycleOwner
        ) { _, _ ->
            filterViewModel.transitDuration.value = null
            filterViewModel.countTransit.value = null
            filterViewModel.finalPrice.value = null
            filterViewModel.airlinesFilter.value = null
            filterViewModel.airportsFilter.value = null
            filterViewModel.nightTransit.value = false
            filterViewModel.baggageFilter.value = false

            airTicketsAdapter.submitList(airTicketViewModel.searchAirTicketResponse.value?.flights)
        }
    }

    private fun launchAboutAirTicket() {
        // Navigating only while this fragment is the current destination keeps a second quick tap
        // from firing the action from the details screen, where it is not defined.
        if (findNavController().currentDestination?.id == R.id.airSearchingResultFragment) {
            findNavController().navigate(
                AirSearchingResultFragmentDirections.actionAirSearchingResultFragmentToAboutAirTicketFragment()
            )
        }
    }

    private fun observeLiveData() {
        // A null response is ignored; an empty flight list shows the no-tickets block and hides
        // the list, the filters and the price graph button.
        airTicketViewModel.searchAirTicketResponse.observe(viewLifecycleOwner) { searchAirTicketResponse ->
            searchAirTicketResponse?.let { result ->
                if (result.flights.isNotEmpty()) {
                    binding.rvTickets.visibility = View.VISIBLE
                    binding.containerFilter.visibility = View.VISIBLE
                    binding.linearNoTicket.visibility = View.GONE
                    binding.filterTickets.visibility = View.VISIBLE
                    binding.linearEmptyResultFilter.visibility = View.GONE
                    binding.buttonGraphPrice.visibility = if (result.graphPrice != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // в том случае если существует только одна фиксированная цена
                    if (result.flights.first().totalPrice?.div(100) != result.flights.last().totalPrice?.div(100)) {
                        filterViewModel.initMinAndMaxPrices.value = listOf(
                            (result.flights.first().totalPrice?.times(1.03))?.div(100)?.toInt()
                                ?: 0, result.flights.last().totalPrice?.div(100) ?: 3000000
                        )
                    } else {
                        filterViewModel.initMinAndMaxPrices.value = listOf(
                            -1, -1
                        )
                    }
                    airTicketViewModel.sessionId.postValue(result.session)
                    //Обновляем время следующего обновления цен
                    airTicketViewModel.timeForSearch = 0
                    // The next refresh time is set five minutes ahead, 5 × 60 × 1000 = 300000 ms
                    // from now.
                    airTicketViewModel.timeForSearch = System.currentTimeMillis() + 5.toLong() * 60 * 1000
                    // A filter already in place is applied again to the new flights, so a refresh
                    // keeps the list filtered; the inner result shadows the response of the same
                    // name.
                    if (filterViewModel.filterMain.value != null) {
                        val result =
                            filterViewModel.filterList(
                                airTicketViewModel.searchAirTicketResponse.value?.flights,
                                filterViewModel.filterMain.value
                            )
                        airTicketsAdapter.submitList(result)
                    } else {
                        airTicketsAdapter.submitList(result.flights)
                    }
                } else {
                    binding.buttonGraphPrice.visibility = View.GONE
                    binding.rvTickets.visibility = View.GONE
                    binding.linearEmptyResultFilter.visibility = View.GONE
                    binding.containerFilter.visibility = View.GONE
                    binding.linearNoTicket.visibility = View.VISIBLE
                    binding.filterTickets.visibility = View.GONE
                }
            }
        }

        // Only IN_PROCESS and FINISHED change the loading views; any other status leaves them as
        // they are but still runs the visibility rules below.
        airTicketViewModel.searchAirTicketReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.buttonGraphPrice.visibility = View.GONE
                    binding.refresh.isRefreshing = true
                    // The refresh layout is hidden while isRefreshing is true, so the shimmer and
                    // progress bar are the visible loading indicators.
                    binding.refresh.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    startRepeatingTextUpdate()
                }

                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.refresh.isRefreshing = false
                    binding.refresh.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    stopRepeatingTextUpdate()
                }

                else -> {}
            }
            // True when the response is null or has flights. For example, with no response yet,
            // null != true gives true; only a response with an empty flight list gives false.
            val hasFlights =
                airTicketViewModel.searchAirTicketResponse.value?.flights?.isEmpty() != true
            // For every status except FINISHED the list and the filter bar are hidden, overriding
            // what the response observer set.
            binding.rvTickets.visibility =
                if (reqStatus == ReqStatus.FINISHED && hasFlights) View.VISIBLE else View.GONE
            binding.containerFilter.visibility =
                if (reqStatus == ReqStatus.FINISHED && hasFlights) View.VISIBLE else View.GONE
        }

        airTicketViewModel.searchAirTicketErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                // Clearing the message stops the dialog from showing again when the observer
                // re-attaches, since LiveData delivers its last value to a new observer.
                airTicketViewModel.searchAirTicketErrorMessage.postValue(null)
            }
        }

        // Each of these observers also runs updateDate once as soon as observation starts, if its
        // LiveData already holds a value.
        airTicketViewModel.ticketDate.observe(viewLifecycleOwner) { updateDate() }
        airTicketViewModel.ticketReturnDate.observe(viewLifecycleOwner) { updateDate() }
        // The flight type is copied into FilterViewModel so the filter side can read it without
        // the ticket view model.
        airTicketViewModel.flightType.observe(viewLifecycleOwner) { flightType ->
            filterViewModel.flightType.value = flightType
        }

        // A non-null combined filter swaps in the badged filter icon and filters the cached
        // flights; null restores the full list and the plain icon.
        filterViewModel.filterMain.observe(viewLifecycleOwner) { filterTickets ->
            if (filterTickets != null) {
                binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                val result =
                    filterViewModel.filterList(
                        airTicketViewModel.searchAirTicketResponse.value?.flights,
                        filterTickets
                    )
                // When nothing matches, the empty-filter text shows the unfiltered flight count,
                // or "0" when there is no response.
                if (result.isEmpty()) {
                    binding.rvTickets.visibility = View.GONE
                    binding.linearEmptyResultFilter.visibility = View.VISIBLE
                    binding.buttonGraphPrice.visibility = View.GONE
                    binding.textEmptyFilter.text = getString(
                        R.string.text_empty_filter,
                        airTicketViewModel.searchAirTicketResponse.value?.flights?.size ?: "0"
                    )
                } else {
                    binding.linearEmptyResultFilter.visibility = View.GONE
                    binding.rvTickets.visibility = View.VISIBLE
                    binding.buttonGraphPrice.visibility =
                        if (airTicketViewModel.searchAirTicketResponse.value?.graphPrice != null) View.VISIBLE else View.GONE
                    airTicketsAdapter.submitList(result)
                }
            } else {
                binding.linearEmptyResultFilter.visibility = View.GONE
                binding.rvTickets.visibility = View.VISIBLE
                airTicketsAdapter.submitList(airTicketViewModel.searchAirTicketResponse.value?.flights)
                binding.imageFilter.setImageResource(R.drawable.ic_filter_tickets)
            }
        }

        // Each chip is visible only while its filter field is set, so the clear buttons hide it by
        // nulling that field.
        filterViewModel.airlinesFilter.observe(viewLifecycleOwner) {
            binding.filterAirline.visibility =
                if (it != null) View.VISIBLE else View.GONE
        }
        filterViewModel.airportsFilter.observe(viewLifecycleOwner) {
            binding.filterAirport.visibility =
                if (it != null) View.VISIBLE else View.GONE
        }
        filterViewModel.countTransit.observe(viewLifecycleOwner) {
            binding.filterTransit.visibility =
                if (it != null) View.VISIBLE else View.GONE
        }
        // countTransit and transitDuration both set the transit chip's visibility, so the chip
        // follows whichever of the two changed most recently.
        filterViewModel.transitDuration.observe(viewLifecycleOwner) {
            binding.filterTransit.visibility =
                if (it != null) View.VISIBLE else View.GONE
        }
        // Visible only when the price list has entries, which is why the clear buttons reset it to
        // listOf() instead of null.
        filterViewModel.price.observe(viewLifecycleOwner) {
            binding.filterPrice.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
