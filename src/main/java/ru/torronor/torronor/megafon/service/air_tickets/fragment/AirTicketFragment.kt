/*
 * Drives the air-ticket search screen: the user picks departure and arrival cities, dates, cabin
 * and passenger counts, then starts a search, and in-progress orders are listed with pay, cancel
 * and details actions. The search state lives in AirTicketViewModel, scoped to the
 * air_ticket_nav_graph, so it outlives this fragment's view while the user moves between
 * destinations of that graph. When the view is created, the fragment requests the order list,
 * wires the click handlers, and then observes LiveData so that labels and the find button follow
 * that state. A search handed over through the activity-scoped MainServiceViewModel is copied into
 * the search state, opened at once, and then cleared so it runs only once.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirTicketBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDateYMD
import ru.torronor.torronor.megafon.service.air_tickets.adapter.OrderAirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.PassengerBottomSheetFragment
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

class AirTicketFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws a NullPointerException if it is used outside that window.
     */
    private var _binding: FragmentAirTicketBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared by every fragment whose navigation graph entry is air_ticket_nav_graph, so selections
     * made here survive navigating to other screens of the graph and back.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    /**
     * Scoped to the activity, so values written by other screens are still there when this
     * fragment is created; requireActivity() is safe to call from onCreate.
     */
    private lateinit var mainServiceViewModel: MainServiceViewModel
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in setupUi, so it
     * outlives view recreation.
     */
    private val orderAirTicketsAdapter = OrderAirTicketsAdapter(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel = ViewModelProvider(requireActivity()).get(MainServiceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAirTicketBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested on every view creation, so coming back to this screen refreshes the
        // in-progress order list.
        airTicketViewModel.orderListAirTicket()
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    private fun setupUi() {
        binding.title.text = getString(R.string.air_ticket_keyword)
        binding.rvOrderTickets.adapter = orderAirTicketsAdapter

        binding.rvOrderTickets.apply {
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.cardCalendar.setOnClickListener {
            launchCalendar()
        }

        binding.cardPassenger.setOnClickListener {
            launchPassenger()
        }

        binding.buttonFindTickets.setOnClickListener {
            onFindTicketsClicked()
        }

        binding.fromTextContainer.setOnClickListener {
            launchSearchCityAndCountryResult(true)
        }

        binding.toTextContainer.setOnClickListener {
            launchSearchCityAndCountryResult(false)
        }

        binding.moveFromTo.setOnClickListener {
            swapAirlineFromTo()
        }

        binding.orderList.setOnClickListener {
            launchAirOrderList()
        }

        // A cancel click is ignored unless the order has both an id and a session id, because the
        // confirmation dialog needs both to cancel.
        orderAirTicketsAdapter.onClickCancelOrder = {
            if ((it.orderId != null) && (it.sessionId != null)) {
                val description = getString(R.string.description_cancel_order)
                val orderId = it.orderId!!
                val sessionId = it.sessionId!!
                showActionDialog(description, orderId, sessionId)
            }
        }

        // Copies the clicked order into the shared view model before navigating, so the payment
        // screen can read it. timeUntil is scaled by 1000, so for example 900 becomes 900000. The
        // amount passed as a navigation argument is totalPrice converted with toInt().
        orderAirTicketsAdapter.onClickPayOrder = {
            if (it.orderId != null && it.totalPrice != null && it.sessionId != null) {
                airTicketViewModel.orderId.value = it.orderId
                airTicketViewModel.totalPrice.value = it.totalPrice
                airTicketViewModel.sessionId.value = it.sessionId
                airTicketViewModel.merchantId.value = it.merchantId
                airTicketViewModel.timeForPayment = it.timeUntil * 1000
                airTicketViewModel.hasOrzuPayment.value = it.hasOrzuPayment
                it.totalPrice?.let { total ->
                    launchPaymentAirTicket(total.toInt())
                }
            }
        }

        // Setting null first and then the clicked order emits two values in a row, so observers of
        // aboutOrder see a change even when the same order is clicked again.
        orderAirTicketsAdapter.onClickItemView = {
            airTicketViewModel.aboutOrder.value = null
            airTicketViewModel.aboutOrder.value = it
            launchAboutOrder()
        }
    }

    /**
     * Posts null so the previous search response is not left in place for the next search.
     */
    private fun onFindTicketsClicked() {
        airTicketViewModel.searchAirTicketResponse.postValue(null)

        // One way when no return date is chosen, otherwise round trip
        airTicketViewModel.flightType.postValue(
            if (airTicketViewModel.airLineTo.value != null
                && airTicketViewModel.airLineFrom.value != null
                && airTicketViewModel.ticketDate.value != null
                && airTicketViewModel.ticketReturnDate.value == null)
                        "OW" else "RT"
        )
        // postValue delivers its values later on the main thread, so flightType.value may still
        // hold the old value when navigation starts here.
        launchAirSearchingResult()
    }

    private fun swapAirlineFromTo() {
        // Both values are read before either post, so the swap uses the original pair. If only
        // departure is set, for example, arrival takes it and departure becomes null.
        val (first, second) = airTicketViewModel.airLineFrom.value to airTicketViewModel.airLineTo.value

        airTicketViewModel.airLineFrom.postValue(second)
        airTicketViewModel.airLineTo.postValue(first)
    }

    /**
     * The same key registers the result listener and clears the stored result, so the two must
     * stay equal.
     */
    private val CONFIRM_DIALOG_TARGET = "confirm_dialog_target"

    private fun showActionDialog(
        description: String,
        orderId: String,
        sessionId: String
    ) {
        // The listener is registered on childFragmentManager with viewLifecycleOwner, so it lives
        // only as long as the view. Registering again under the same key replaces the earlier
        // listener, so orderId and sessionId always come from the most recently shown dialog.
        // Answers other than CANCEL and OK are ignored.
        DialogWithActionNoTitle.newInstance(
            description,
            getString(R.string.yes_keyword)
        ).also { dialog ->
            childFragmentManager.setFragmentResultListener(
                CONFIRM_DIALOG_TARGET,
                viewLifecycleOwner
            ) { key, bundle ->
                when (key) {
                    CONFIRM_DIALOG_TARGET -> {
                        when (bundle.getString("answer_key")) {
                            "CANCEL" -> {
                                childFragmentManager.clearFragmentResult(CONFIRM_DIALOG_TARGET)
                            }
                            "OK" -> {
                                // After the cancel request, the order list response is set to
                                // null, which makes its observer hide the list and heading until
                                // new data arrives.
                                airTicketViewModel.cancelOrderAirTicket(orderId, sessionId)
                                airTicketViewModel.orderListAirTicketResponse.value = null
                                childFragmentManager.clearFragmentResult(CONFIRM_DIALOG_TARGET)
                            }
                        }
                    }
                }
            }
        }.show(childFragmentManager, "dialog")
    }

    /**
     * Builds a label such as "2 <short passengers>, <economy>". A null or unknown cabin gives an
     * empty cabin part, so the text then ends with ", ".
     */
    private fun updateCabinAndPassengers() {
        val cabinText = when (airTicketViewModel.cabin.value) {
            "economy" -> getString(R.string.economy_keyword)
            "business" -> getString(R.string.business_class_keyword)
            "first" -> getString(R.string.first_class_keyword)
            else -> ""
        }
        binding.passengers.text = "${airTicketViewModel.getAllPassenger()} " +
                "${getString(R.string.passengers_short_keyword)}, $cabinText"
    }

    /**
     * Every launcher navigates only while this fragment is the current destination. A second tap
     * after navigation has started is then ignored instead of asking NavController for an action
     * the new destination does not have, which would throw.
     */
    private fun launchAirSearchingResult() {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action =
                    AirTicketFragmentDirections.actionAirTicketFragmentToAirSearchingResultFragment()
                findNavController().navigate(action)
            }
        }
    }

    private fun launchAirOrderList() {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action =
                    AirTicketFragmentDirections.actionAirTicketFragmentToAirTicketOrderListFragment()
                findNavController().navigate(action)
            }
        }
    }

    /**
     * isFrom is true for the departure field and false for the arrival field.
     */
    private fun launchSearchCityAndCountryResult(isFrom: Boolean) {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action =
                    AirTicketFragmentDirections.actionAirTicketFragmentToSearchCityAndCountryFragment(
                            null,
                            isFrom
                    )
                findNavController().navigate(action)
            }
        }
    }

    private fun launchCalendar() {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action =
                    AirTicketFragmentDirections.actionAirTicketFragmentToCalendarFragment(
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                findNavController().navigate(action)
            }
        }
    }

    /**
     * The passenger sheet is a child dialog rather than a navigation destination, but it uses the
     * same current-destination guard so it does not open while leaving this screen.
     */
    private fun launchPassenger() {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val passengerBottomSheetFragment = PassengerBottomSheetFragment()
                passengerBottomSheetFragment.show(childFragmentManager, null)
            }
        }
    }

    private fun launchPaymentAirTicket(sumValue: Int) {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action =
                    AirTicketFragmentDirections.actionAirTicketFragmentToPaymentAirTicketFragment(
                        sumValue
                    )
                findNavController().navigate(action)
            }
        }
    }

    private fun launchAboutOrder() {
        findNavController().currentDestination?.apply {
            if (id == R.id.airTicketFragment) {
                val action = AirTicketFragmentDirections
                    .actionAirTicketFragmentToAirTicketAboutOrderFragment()
                findNavController().navigate(action)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        // The handover runs only when the flight type, date and both codes are present; the return
        // date and city names may still be null. The values are assigned before the observers
        // below are registered, and LiveData delivers the latest value when an observer becomes
        // active, so the labels and button still update.
        if ((mainServiceViewModel.airTicketFlightType != null)
            && (mainServiceViewModel.airTicketDate != null)
            && (mainServiceViewModel.airTicketFrom != null)
            && (mainServiceViewModel.airTicketTo != null)
        ) {
            airTicketViewModel.flightType.value = mainServiceViewModel.airTicketFlightType
            airTicketViewModel.ticketDate.value = mainServiceViewModel.airTicketDate
            airTicketViewModel.ticketReturnDate.value = mainServiceViewModel.airTicketReturnDate

            airTicketViewModel.airLineTo.value = SearchAirTickets(
                mainServiceViewModel.airTicketToCity,
                mainServiceViewModel.airTicketToCity,
                mainServiceViewModel.airTicketTo ?: "",
                mainServiceViewModel.airTicketTo
            )

            airTicketViewModel.airLineFrom.value = SearchAirTickets(
                mainServiceViewModel.airTicketFromCity,
                mainServiceViewModel.airTicketFromCity,
                mainServiceViewModel.airTicketFrom ?: "",
                mainServiceViewModel.airTicketFrom
            )

            // Navigation starts before the handover fields are cleared; the clearing is what stops
            // the search from reopening when the user comes back here.
            launchAirSearchingResult()

            mainServiceViewModel.airTicketFlightType = null
            mainServiceViewModel.airTicketDate = null
            mainServiceViewModel.airTicketReturnDate = null
            mainServiceViewModel.airTicketFrom = null
            mainServiceViewModel.airTicketFromCity = null
            mainServiceViewModel.airTicketTo = null
            mainServiceViewModel.airTicketToCity = null
        }

        // Any change to the cabin or to one of the four passenger counts redraws the same combined
        // label.
        airTicketViewModel.cabin.observe(viewLifecycleOwner) {
            updateCabinAndPassengers()
        }

        airTicketViewModel.adt.observe(viewLifecycleOwner) {
            updateCabinAndPassengers()
        }

        airTicketViewModel.chd.observe(viewLifecycleOwner) {
            updateCabinAndPassengers()
        }

        airTicketViewModel.ins.observe(viewLifecycleOwner) {
            updateCabinAndPassengers()
        }

        airTicketViewModel.inf.observe(viewLifecycleOwner) {
            updateCabinAndPassengers()
        }

        // Shows the departure date in "d MMM" form, so 5 March appears as "5 Mar" in an English
        // locale. A null date clears the label. Each date or city change asks the view model to
        // re-evaluate whether search is allowed.
        airTicketViewModel.ticketDate.observe(viewLifecycleOwner) {
            binding.dateTravel.text = it?.let { date ->
                formatDateYMD(date, "d MMM").trim()
            }
            airTicketViewModel.isEnableFindButton()
        }

        // A null return date leaves the label as the departure-date observer last set it. A
        // non-null one replaces that label with a range, for example "5 Mar — 12 Mar".
        airTicketViewModel.ticketReturnDate.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dateTravel.text =
                    "${airTicketViewModel.ticketDate.value?.let { ticketDate ->
                        formatDateYMD(
                            ticketDate,
                            "d MMM"
                        ).trim()
                    }} — ${formatDateYMD(it, "d MMM").trim()}"
                airTicketViewModel.isEnableFindButton()
            }
        }

        // Mirrors the selected city code into ticketFrom and shows the label as "cityName,
        // cityCode"; a null selection clears both.
        airTicketViewModel.airLineFrom.observe(viewLifecycleOwner) { ticketFrom ->
            airTicketViewModel.ticketFrom.value = ticketFrom?.cityCode
            binding.fromText.text = ticketFrom?.let { "${it.cityName}, ${it.cityCode}" }
            airTicketViewModel.isEnableFindButton()
        }

        airTicketViewModel.airLineTo.observe(viewLifecycleOwner) { ticketTo ->
            airTicketViewModel.ticketTo.value = ticketTo?.cityCode
            binding.toText.text = ticketTo?.let { "${it.cityName}, ${it.cityCode}" }
            airTicketViewModel.isEnableFindButton()
        }

        // Loads the main air-ticket data only while it is null, so a view recreated after loading
        // does not request it again.
        airTicketViewModel.mainAirTicket_2.observe(viewLifecycleOwner) {
            if (it == null) {
                airTicketViewModel.getMainAirTicket()
            }
        }

        // The button's enabled state follows whatever the view model computes in
        // isEnableFindButton.
        airTicketViewModel.isEnableFindButton_2.observe(viewLifecycleOwner) {
            binding.buttonFindTickets.isEnabled = it!!
        }

        // Only orders that are still in progress are listed
        airTicketViewModel.orderListAirTicketResponse.observe(viewLifecycleOwner) { items ->
            val orderList = items?.filter { it.orderStatus == "inProgress" }
            // A null response, or one with no "inProgress" orders, hides both the list and its
            // heading. submitList runs only when there is something to show, so the hidden adapter
            // keeps its previous items.
            if (orderList.isNullOrEmpty()) {
                binding.rvOrderTickets.visibility = View.GONE
                binding.textRecentTickets.visibility = View.GONE
            } else {
                binding.rvOrderTickets.visibility = View.VISIBLE
                binding.textRecentTickets.visibility = View.VISIBLE
                orderAirTicketsAdapter.submitList(orderList)
            }
        }
    }
}
