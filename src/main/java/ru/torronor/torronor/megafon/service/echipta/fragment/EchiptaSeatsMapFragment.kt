/*
 * Shows the seat map of one event session, lets the user pick free seats with a ticket type for
 * each, and sends the chosen tickets to payment. onViewCreated requests the map and then registers
 * observers that draw the map, the free-seat count and the seat-type grid. A seat tap either
 * removes an already chosen seat or sets selectedSeatTypePosition, directly or through the bottom
 * sheet. The position observer then appends a SelectSeatForTicket, and the selectSeatForTicket
 * observer redraws the summary card. All shared state lives in the view model scoped to the
 * navigation graph.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaSeatsMapBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaSeatsTypeAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaSessionsForSeatMapAdapter
import ru.torronor.torronor.megafon.service.echipta.bottom_sheet.BottomSheetEchiptaTypeTicket
import ru.torronor.torronor.megafon.service.echipta.model.Seats
import ru.torronor.torronor.megafon.service.echipta.model.SeatsType
import ru.torronor.torronor.megafon.service.echipta.model.SelectSeatForTicket
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaSeatsMapFragment : Fragment() {

    private var _binding: FragmentEchiptaSeatsMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, since _binding is nulled when the view is
     * destroyed.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so its state outlives this fragment's view and is shared
     * with other destinations in that graph.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private val echiptaSessionsForSeatMapAdapter = EchiptaSessionsForSeatMapAdapter()
    private val echiptaSeatsTypeAdapter = EchiptaSeatsTypeAdapter()
    /**
     * One sheet instance is reused for every tap that has more than one ticket type.
     */
    private val typeTicketBottomSheet = BottomSheetEchiptaTypeTicket()
    private var selectedSeat: Seats? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaSeatsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request goes out before the observers exist, but LiveData hands the latest value to
        // each observer when it registers.
        echiptaViewModel.getSeatsMapEchipta()
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model survives this view, so the picked tickets are cleared here and are not
        // shown again on return.
        echiptaViewModel.selectSeatForTicket.value = null
        _binding = null
    }

    private fun setupUi() {
        binding.locationName.text = echiptaViewModel.selectedEchiptaLocation?.locationName
        binding.sessionsList.adapter = echiptaSessionsForSeatMapAdapter
        binding.sessionsList.hasFixedSize()

        // The seat-type legend is laid out in four columns.
        binding.seatsTypeList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.seatsTypeList.adapter = echiptaSeatsTypeAdapter
        binding.seatsTypeList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Changing the session clears the current map, which hides the result through the
        // observer, and then reloads it for the new id.
        echiptaSessionsForSeatMapAdapter.onItemClick = {
            echiptaViewModel.selectedSessionId = it.sessionId.toString()
            echiptaViewModel.seatsMapResponse.value = null
            echiptaViewModel.getSeatsMapEchipta()
        }

        binding.cinemaView.setOnSeatClickListener(object : CinemaView.OnSeatClickListener {
            override fun onSeatClick(seat: Seats) {
                // Seats with bookings ignore taps.
                if (seat.bookedSeats == 0) {
                    echiptaViewModel.selectedSeatType = seat.seatType.toString()

                    // Keeps only ticket options for the tapped seat's type. They are stored in the
                    // view model because the position observer indexes into this list.
                    val list = echiptaViewModel.listSeatsType.value?.filter {
                        it.seatType == seat.seatType
                    }
                    if (list != null) {
                        echiptaViewModel.list = list
                        echiptaViewModel.selectedSeat = seat
                        selectedSeat = seat

                        var formList = mutableListOf<SelectSeatForTicket>()
                        echiptaViewModel.selectSeatForTicket.value?.let {
                            formList.addAll(it)
                        }
                        if (formList.isNotEmpty()) {
                            // A tap on a seat that is already chosen removes it. The early return
                            // skips the vibration and the ticket-type step.
                            formList.firstOrNull { it.seat?.seatId == seat.seatId }?.let {
                                formList.remove(it)
                                echiptaViewModel.selectSeatForTicket.value = formList
                                if (binding.cinemaView.selectedSeats.contains(echiptaViewModel.selectedSeat)) {
                                    binding.cinemaView.selectedSeats.remove(echiptaViewModel.selectedSeat)
                                }
                                binding.cinemaView.invalidate()
                                return
                            }
                            requireContext().vibrateDevice()
                            // The limit counts tickets already chosen. For example, with a maximum
                            // of 5 and 5 chosen, a sixth tap only shows the toast.
                            if (formList.size < echiptaViewModel.selectedTicketsMax) {
                                // With one ticket type there is nothing to choose, so position 0
                                // is applied without opening the sheet.
                                if (list.size == 1) {
                                    echiptaViewModel.selectedSeatTypePosition.value = 0
                                } else {
                                    launchBottomSheetTypeTicket()
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    getString(
                                        R.string.tickets_at_time_keyword,
                                        echiptaViewModel.selectedTicketsMax.toString()
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // The first seat skips the limit check because the list is still
                            // empty.
                            if (list.size == 1) {
                                echiptaViewModel.selectedSeatTypePosition.value = 0
                            } else {
                                launchBottomSheetTypeTicket()
                            }
                            requireContext().vibrateDevice()
                        }
                    }
                }
            }

        })

        binding.button.setOnClickListener {
            // Prices are summed in hundredths. For example, 2500 + 1500 gives 4000, stored as
            // paymentAmount 40.0, while the raw 4000 is passed to navigation. If nothing is
            // selected, amount is null and no navigation happens.
            val amount = echiptaViewModel.selectSeatForTicket.value?.sumOf { it.price }
            echiptaViewModel.paymentAmount.value = amount?.toDouble()?.div(100)

            // Rebuilt from scratch on each press, so pressing twice does not duplicate tickets.
            echiptaViewModel.listTicketsForPayment.clear()
            echiptaViewModel.selectSeatForTicket.value?.forEach { item ->
                echiptaViewModel.listTicketsForPayment.addAll(
                    listOf(
                        TicketsForPayment(
                            item.ticketId,
                            item.seat?.seatId
                        )
                    )
                )
            }
            amount?.let { launchPayment(it) }
        }
    }

    private fun launchBottomSheetTypeTicket() {
        typeTicketBottomSheet.show(childFragmentManager, null)
    }

    private fun launchPayment(summa: Int) {
        // Navigates only while this fragment is the current destination. Navigation throws if the
        // action is not reachable from the current destination, for example after a fast second
        // tap.
        findNavController().currentDestination?.let {
            if (it.id == R.id.echiptaSeatsFragment) {
                findNavController().navigate(
                    EchiptaSeatsMapFragmentDirections.actionEchiptaSeatsFragmentToPaymentEchiptatFragment(
                        summa
                    )
                )
            }
        }
    }

    private fun observeLiveData() {
        echiptaViewModel.seatsMapResponse.observe(viewLifecycleOwner) { mapResponse ->
            if (mapResponse != null) {
                binding.linearResult.visibility = View.VISIBLE
                binding.hallName.text = mapResponse.hallName

                echiptaViewModel.hasOrzuPayment.value = mapResponse.hasOrzu
                echiptaViewModel.merchantId.value = mapResponse.merchantId

                binding.linearHasStartEvent.visibility =
                    if (mapResponse.hasStarted) View.VISIBLE else View.GONE
                binding.hasStartText.text = mapResponse.hasStartedText

                // Label objects are not counted as free seats.
                val listEmptySeat = mapResponse.seats.filter { it.bookedSeats == 0 && it.objectType != "label"}
                // Branch order matters. An empty seat list matches the first branch, because its
                // size equals the count of 0.
                when (listEmptySeat.size) {
                    mapResponse.seats.size -> binding.textSizeEmptySeat.text =
                        getString(R.string.all_places_are_free_keyword)
                    0 -> binding.textSizeEmptySeat.text =
                        getString(R.string.no_free_places_keyword)
                    else -> binding.textSizeEmptySeat.text =
                        getString(R.string.remaining_places_keyword, listEmptySeat.size)
                }

                val seatsType = mapResponse.seatsType.toMutableList()
                if (seatsType.isNotEmpty()) {
                    // One extra entry is added after the server's types, only when there are any,
                    // so the adapter gets one more item than the response.
                    seatsType.add(SeatsType(null, null, null, 0, "-1"))
                    echiptaSeatsTypeAdapter.submitList(seatsType)
                }

                // Clears the seats the view shows as picked before loading the new map, in step
                // with the selection reset below.
                binding.cinemaView.clearAllSeat()
                binding.cinemaView.setSeatsMap(mapResponse)
            } else {
                binding.linearResult.visibility = View.GONE
            }
            // Each new response, or the null set on a session change, drops the picked seats and
            // tickets.
            echiptaViewModel.selectedSeat = null
            echiptaViewModel.selectSeatForTicket.value = null
        }

        echiptaViewModel.selectedSessionDates.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.title.text = it.eventTitle
                binding.linearScreen.visibility = if (it.isCinema) View.VISIBLE else View.GONE
                binding.date.text = it.eventDate?.let { date ->
                    DateTimeUtils.getDayMonthWeekday(
                        date
                    )
                }

                val selectedLocation = echiptaViewModel.selectedEchiptaLocation
                val echiptaEvents = it.listLocation.filter { event ->
                    event.locationId == selectedLocation?.locationId
                }
                if (echiptaEvents.isNotEmpty()) {
                    // The adapter is told the current session id before the list arrives, and
                    // sessions come from the first event at the selected location.
                    echiptaSessionsForSeatMapAdapter.mSelectedItem = echiptaViewModel.selectedSessionId
                    echiptaSessionsForSeatMapAdapter.submitList(echiptaEvents[0].sessions)
                }
            }
        }

        echiptaViewModel.selectSeatForTicket.observe(viewLifecycleOwner) { form ->
            if (!form.isNullOrEmpty()) {
                binding.cardView1.visibility = View.VISIBLE
                var sum = 0.0
                form.forEach {
                    // Each price is converted from hundredths before summing. For example, 2500
                    // and 1500 give 25.0 + 15.0 = 40.0.
                    sum += (it.price.toDouble() / 100)
                }
                binding.summaPriceTickets.text = "${TextUtils.roundTheNumber(sum)} TJS"
                binding.summaTickets.text = getString(R.string.summa_ticket_keyword, "${form.size}")
            } else binding.cardView1.visibility = View.INVISIBLE

        }

        echiptaViewModel.seatsMapErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    it,
                    childFragmentManager
                )
                // Cleared after showing so the dialog does not appear again when the observer is
                // registered anew.
                echiptaViewModel.seatsMapErrorMessage.postValue(null)
            }
        }

        // Only the progress bar is hidden on FINISHED; the result's visibility is set by the
        // response observer.
        echiptaViewModel.seatsMapReqStatus.observe(viewLifecycleOwner) {
            when (it) {

                ReqStatus.IN_PROCESS -> {
                    binding.linearProgress.visibility = View.VISIBLE
                    binding.linearResult.visibility = View.GONE
                }

                ReqStatus.FINISHED -> binding.linearProgress.visibility = View.GONE

                else -> {}
            }
        }

        // -1 means there is no pending seat type choice to apply
        echiptaViewModel.selectedSeatTypePosition.observe(viewLifecycleOwner) {
            // The position must index into echiptaViewModel.list, which is set by the last seat
            // tap. It is 0 for a single type, otherwise the position chosen in the sheet.
            if (it != -1) {
                var formList = mutableListOf<SelectSeatForTicket>()
                echiptaViewModel.selectSeatForTicket.value?.let {
                    formList.addAll(it)
                }
                echiptaViewModel.list?.let { list ->
                    val ticketId = list[it!!].ticketId
                    val ticketType = list[it].ticketType
                    val amount = list[it].price
                    // Prefers the view model's seat and falls back to the local copy.
                    val seat = echiptaViewModel.selectedSeat ?: selectedSeat
                    formList.add(SelectSeatForTicket(ticketId, ticketType, amount, seat))
                    selectedSeat = null
                    echiptaViewModel.selectSeatForTicket.value = formList
                }
                // Guards against adding the same seat to the view's selection twice.
                if (!binding.cinemaView.selectedSeats.contains(echiptaViewModel.selectedSeat)) {
                    echiptaViewModel.selectedSeat?.let { binding.cinemaView.selectedSeats.add(it) }
                }
                binding.cinemaView.invalidate()

                // Resetting to -1 makes the next pick, even of the same position, a new change. It
                // also stops the last value being replayed when the view is created again. The
                // observer runs again with -1 and does nothing.
                echiptaViewModel.selectedSeatTypePosition.value = -1
            }
        }

    }
}
