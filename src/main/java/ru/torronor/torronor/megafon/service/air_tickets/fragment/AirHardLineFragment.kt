/*
 * Builds a flight search of up to four legs, each leg running from one city to the next. The
 * fragment shares AirTicketViewModel with the city search and calendar destinations through the
 * nav graph, so picks made there come back as LiveData updates that the observers copy into the
 * views. Each destination observer also stores the city code in the matching airLineTo value and
 * copies the city into the next leg's origin, so legs stay chained. Every city change calls
 * isEnableFindButtonHardLine, and the isEnableFindButtonHardLine_2 observer then enables or
 * disables the search button. Legs three and four stay hidden until added, and deleting removes
 * the last shown leg and clears its values in the view model.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirHardLineBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDateYMD
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirTicketInfoHardLineBottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.PassengerBottomSheetFragment
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

class AirHardLineFragment : Fragment() {
    /**
     * Holds the binding only from onCreateView to onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentAirHardLineBinding? = null
    internal val binding get() = _binding!!
    /**
     * Scoped to the air_ticket_nav_graph back stack entry, so every destination in that graph gets
     * this same instance and its picks survive while this view is destroyed and rebuilt.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAirHardLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before observers. LiveData then hands each observer its latest value
        // once the view lifecycle starts, which repaints earlier picks on return from city search
        // or the calendar.
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView also runs when moving on to another destination while this fragment stays
        // on the back stack, so listDocument is cleared then too; postValue makes the clear happen
        // on a later main-thread pass.
        airTicketViewModel.listDocument.postValue(null)
        _binding = null
    }

    private fun setupListeners() {
        // Only the first leg's origin can be picked here, with isFrom true; the origins of legs 2
        // to 4 are filled by the destination observers of the leg before.
        binding.fromContainer1.setOnClickListener {
            launchSearchCityFragment(FROM_CONTAINER_1, true)
        }
        binding.toContainer1.setOnClickListener {
            launchSearchCityFragment(TO_CONTAINER_1, false)
        }
        binding.toContainer2.setOnClickListener {
            launchSearchCityFragment(TO_CONTAINER_2, false)
        }
        binding.toContainer3.setOnClickListener {
            launchSearchCityFragment(TO_CONTAINER_3, false)
        }
        binding.toContainer4.setOnClickListener {
            launchSearchCityFragment(TO_CONTAINER_4, false)
        }
        binding.cardCalendar1.setOnClickListener {
            launchCalendar(TO_CONTAINER_1)
        }
        binding.cardCalendar2.setOnClickListener {
            launchCalendar(TO_CONTAINER_2)
        }
        binding.cardCalendar3.setOnClickListener {
            launchCalendar(TO_CONTAINER_3)
        }
        binding.cardCalendar4.setOnClickListener {
            launchCalendar(TO_CONTAINER_4)
        }
        binding.infoButton.setOnClickListener {
            // Shown on the activity's fragment manager, while the passenger sheet uses
            // childFragmentManager.
            AirTicketInfoHardLineBottomSheet().show(requireActivity().supportFragmentManager, null)
        }
        // Reveals the third leg first, then the fourth one
        binding.addTickets.setOnClickListener {
            // With neither leg 3 nor leg 4 shown, this shows leg 3 and the delete controls. With
            // leg 3 shown and leg 4 hidden, it shows leg 4 and hides the add controls because four
            // legs is the limit. Leg 4 shown without leg 3 does nothing.
            if ((binding.container3.visibility != View.VISIBLE) &&
                (binding.container4.visibility != View.VISIBLE)) {
                binding.container3.visibility = View.VISIBLE
                binding.deleteTicket.visibility = View.VISIBLE
                binding.deleteTicketIcon.visibility = View.VISIBLE
            } else {
                if (binding.container3.visibility == View.VISIBLE && binding.container4.visibility != View.VISIBLE) {
                    binding.container4.visibility = View.VISIBLE
                    binding.addTickets.visibility = View.GONE
                    binding.addTicketsIcon.visibility = View.GONE
                }
            }
        }
        // Removes the last shown leg. With both shown, leg 4 is hidden and the delete controls
        // stay for leg 3. With only leg 3 shown, it is hidden along with the delete controls. The
        // add controls always come back afterwards, and the search button state is worked out
        // again.
        binding.deleteTicket.setOnClickListener {
            if (binding.container4.visibility == View.VISIBLE && binding.container3.visibility == View.VISIBLE) {
                binding.container4.visibility = View.GONE
                // Setting value runs the hardAirLineTo4 observer at once, which resets leg 4's
                // destination views to the placeholder.
                airTicketViewModel.hardAirLineTo4.value = null
                airTicketViewModel.hardAirLineDate4.value = null
            } else if (binding.container3.visibility == View.VISIBLE && binding.container4.visibility != View.VISIBLE) {
                binding.container3.visibility = View.GONE
                // Likewise runs the hardAirLineTo3 observer, which resets leg 3's destination and
                // leg 4's origin views.
                airTicketViewModel.hardAirLineTo3.value = null
                airTicketViewModel.hardAirLineDate3.value = null
                binding.deleteTicket.visibility = View.GONE
                binding.deleteTicketIcon.visibility = View.GONE
            }
            binding.addTicketsIcon.visibility = View.VISIBLE
            binding.addTickets.visibility = View.VISIBLE
            airTicketViewModel.isEnableFindButtonHardLine()
        }
        binding.close.setOnClickListener { findNavController().popBackStack() }
        binding.cardView.setOnClickListener { launchPassenger() }
        binding.buttonFindTickets.setOnClickListener {
            // Clears any earlier search response before the results screen opens; postValue
            // applies it on a later main-thread pass.
            airTicketViewModel.searchAirTicketResponse.postValue(null)
            airTicketViewModel.flightType.value = "CF"
            launchAirSearchingResult()
        }
    }

    /**
     * Example: getAllPassenger() gives 3 and cabin is "business", so the text becomes "3", the
     * short passengers string, a comma, then the business keyword. A null or unknown cabin gives
     * an empty keyword, so nothing follows the comma.
     */
    private fun updateCabinAndPassengers() {
        val cabinKeyword = when (airTicketViewModel.cabin.value) {
            "economy" -> getString(R.string.economy_keyword)
            "business" -> getString(R.string.business_class_keyword)
            "first" -> getString(R.string.first_class_keyword)
            else -> ""
        }
        binding.passengers.text =
            "${airTicketViewModel.getAllPassenger()} ${getString(R.string.passengers_short_keyword)}, " +
                    cabinKeyword
    }

    private fun launchAirSearchingResult() {
        // Navigating only while this destination is current stops a second fast tap from calling
        // an action that the new destination lacks, which Navigation rejects with an exception.
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.airHardLineFragment) {
                findNavController().navigate(
                    AirHardLineFragmentDirections.actionAirHardLineFragmentToAirSearchingResultFragment()
                )
            }
        }
    }

    /**
     * ticket is one of the companion keys and tells city search which field the picked city is
     * for; isFrom is true only for the first leg's origin.
     */
    private fun launchSearchCityFragment(ticket: String, isFrom: Boolean) {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.airHardLineFragment) {
                findNavController().navigate(
                    AirHardLineFragmentDirections.actionAirHardLineFragmentToSearchCityAndCountry(
                        ticket, isFrom
                    )
                )
            }
        }
    }

    private fun launchPassenger() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.airHardLineFragment) {
                // Uses the same current-destination guard even though it only shows a bottom sheet
                // and does not navigate.
                PassengerBottomSheetFragment().show(childFragmentManager, null)
            }
        }
    }

    private fun launchCalendar(ticket: String) {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.airHardLineFragment) {
                findNavController().navigate(getActions(ticket))
            }
        }
    }

    /**
     * Passes the two fixed flags true and false, the container key, and the leg's origin and
     * destination codes read from its text views. Legs 2 to 4 also pass the previous leg's date.
     * Example: for TO_CONTAINER_3 the date argument is hardAirLineDate2, while leg 1 passes null.
     * The else branch serves TO_CONTAINER_4 and any other key.
     */
    private fun getActions(ticket: String): AirHardLineFragmentDirections.ActionAirHardLineFragmentToCalendarFragment {
        return when (ticket) {
            TO_CONTAINER_1 -> AirHardLineFragmentDirections.actionAirHardLineFragmentToCalendarFragment(
                true, false, ticket,
                binding.cityCodeFromContainer1.text.toString(),
                binding.cityCodeToContainer1.text.toString(),
                null, null, null
            )

            TO_CONTAINER_2 -> AirHardLineFragmentDirections.actionAirHardLineFragmentToCalendarFragment(
                true, false, ticket,
                binding.cityCodeFromContainer2.text.toString(),
                binding.cityCodeToContainer2.text.toString(),
                airTicketViewModel.hardAirLineDate1.value,
                null, null
            )

            TO_CONTAINER_3 -> AirHardLineFragmentDirections.actionAirHardLineFragmentToCalendarFragment(
                true, false, ticket,
                binding.cityCodeFromContainer3.text.toString(),
                binding.cityCodeToContainer3.text.toString(),
                airTicketViewModel.hardAirLineDate2.value,
                null, null
            )

            else -> AirHardLineFragmentDirections.actionAirHardLineFragmentToCalendarFragment(
                true, false, ticket,
                binding.cityCodeFromContainer4.text.toString(),
                binding.cityCodeToContainer4.text.toString(),
                airTicketViewModel.hardAirLineDate3.value,
                null, null

            )
        }
    }

    private fun observeLiveData() {
        // Also hides the delete controls. The hardAirLineTo3 and hardAirLineTo4 observers,
        // registered later, show them again when those legs hold a city.
        airTicketViewModel.hardAirLineFrom1.observe(
            viewLifecycleOwner
        ) { tickets ->
            airTicketViewModel.isEnableFindButtonHardLine()
            if (tickets != null) {
                airTicketViewModel.airLineFrom1.value = tickets.cityCode
                binding.cityCodeFromContainer1.visibility = View.VISIBLE
                binding.cityCodeFromContainer1.text = tickets.cityCode
                binding.cityNameFromContainer1.text = tickets.cityName
                binding.deleteTicket.visibility = View.GONE
                binding.deleteTicketIcon.visibility = View.GONE
            } else {
                airTicketViewModel.airLineFrom1.value = null
            }
        }
        // A picked city fills leg 1's destination and also leg 2's origin. Example: choosing a
        // city with code X shows X in cityCodeToContainer1 and in cityCodeFromContainer2.
        airTicketViewModel.hardAirLineTo1.observe(
            viewLifecycleOwner
        ) { tickets ->
            airTicketViewModel.isEnableFindButtonHardLine()
            if (tickets != null) {
                airTicketViewModel.airLineTo1.value = tickets.cityCode
                binding.cityCodeToContainer1.visibility = View.VISIBLE
                binding.cityCodeToContainer1.text = tickets.cityCode
                binding.cityNameToContainer1.text = tickets.cityName
                binding.cityCodeFromContainer2.visibility = View.VISIBLE
                binding.cityCodeFromContainer2.text = tickets.cityCode
                binding.cityNameFromContainer2.text = tickets.cityName
                binding.deleteTicket.visibility = View.GONE
                binding.deleteTicketIcon.visibility = View.GONE
            } else {
                airTicketViewModel.airLineTo1.value = null
            }
        }
        // Chains leg 2's destination into leg 3's origin. A null value hides the delete controls
        // and leaves the leg 2 texts as they were.
        airTicketViewModel.hardAirLineTo2.observe(viewLifecycleOwner) { tickets ->
            airTicketViewModel.isEnableFindButtonHardLine()
            if (tickets != null) {
                airTicketViewModel.airLineTo2.value = tickets.cityCode
                binding.cityCodeToContainer2.visibility = View.VISIBLE
                binding.cityCodeToContainer2.text = tickets.cityCode
                binding.cityNameToContainer2.text = tickets.cityName
                binding.cityCodeFromContainer3.visibility = View.VISIBLE
                binding.cityCodeFromContainer3.text = tickets.cityCode
                binding.cityNameFromContainer3.text = tickets.cityName
            } else {
                airTicketViewModel.airLineTo2.value = null
                binding.deleteTicket.visibility = View.GONE
                binding.deleteTicketIcon.visibility = View.GONE
            }
        }
        // A non-null city also forces leg 3 and the delete controls visible, so a rebuilt view
        // shows leg 3 again without another tap on add. Null hides the codes and puts placeholder
        // strings back into the leg 3 destination and leg 4 origin views.
        airTicketViewModel.hardAirLineTo3.observe(viewLifecycleOwner) { tickets ->
            airTicketViewModel.isEnableFindButtonHardLine()
            if (tickets != null) {
                airTicketViewModel.airLineTo3.value = tickets.cityCode
                binding.cityCodeToContainer3.visibility = View.VISIBLE
                binding.cityCodeToContainer3.text = tickets.cityCode
                binding.cityNameToContainer3.text = tickets.cityName
                binding.cityCodeFromContainer4.visibility = View.VISIBLE
                binding.cityCodeFromContainer4.text = tickets.cityCode
                binding.cityNameFromContainer4.text = tickets.cityName
                binding.container3.visibility = View.VISIBLE
                binding.deleteTicket.visibility = View.VISIBLE
                binding.deleteTicketIcon.visibility = View.VISIBLE
            } else {
                airTicketViewModel.airLineTo3.value = null
                binding.cityCodeToContainer3.visibility = View.GONE
                binding.cityCodeToContainer3.text = resources.getString(R.string.where_airticket)
                binding.cityCodeFromContainer4.visibility = View.GONE
                binding.cityNameFromContainer4.text = resources.getString(R.string.from_airticket)
                binding.cityNameToContainer3.text = resources.getString(R.string.where_airticket)
            }
        }
        // A non-null city shows both extra legs and hides the add controls, so a rebuilt view
        // comes back with all four legs and cannot add a fifth.
        airTicketViewModel.hardAirLineTo4.observe(viewLifecycleOwner) { tickets ->
            airTicketViewModel.isEnableFindButtonHardLine()
            if (tickets != null) {
                airTicketViewModel.airLineTo4.value = tickets.cityCode
                binding.cityCodeToContainer4.visibility = View.VISIBLE
                binding.cityCodeToContainer4.text = tickets.cityCode
                binding.cityNameToContainer4.text = tickets.cityName
                binding.addTickets.visibility = View.GONE
                binding.addTicketsIcon.visibility = View.GONE
                binding.container3.visibility = View.VISIBLE
                binding.container4.visibility = View.VISIBLE
                binding.deleteTicket.visibility = View.VISIBLE
                binding.deleteTicketIcon.visibility = View.VISIBLE
            } else {
                airTicketViewModel.airLineTo4.value = null
                binding.cityCodeToContainer4.visibility = View.GONE
                binding.cityNameToContainer4.text = resources.getString(R.string.where_airticket)
            }
        }
        // All four passenger counters redraw the same summary; cabin is read at that moment and is
        // not observed itself.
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
        // A date is shown twice through formatDateYMD, once with the "d MMM" pattern and once with
        // the "EEE" pattern for the weekday line. Null blanks both and hides the weekday line, and
        // the other three legs repeat this.
        airTicketViewModel.hardAirLineDate1.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.airLineDate1.text = formatDateYMD(date, "d MMM")
                binding.airLineDate1WeekDay.visibility = View.VISIBLE
                binding.airLineDate1WeekDay.text = formatDateYMD(date, "EEE")
            } else {
                binding.airLineDate1WeekDay.visibility = View.GONE
                binding.airLineDate1.text = ""
                binding.airLineDate1WeekDay.text = ""
            }
        }
        airTicketViewModel.hardAirLineDate2.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.airLineDate2.text = formatDateYMD(date, "d MMM")
                binding.airLineDate2WeekDay.visibility = View.VISIBLE
                binding.airLineDate2WeekDay.text = formatDateYMD(date, "EEE")
            } else {
                binding.airLineDate2WeekDay.visibility = View.GONE
                binding.airLineDate2.text = ""
                binding.airLineDate2WeekDay.text = ""
            }
        }
        airTicketViewModel.hardAirLineDate3.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.airLineDate3.text = formatDateYMD(date, "d MMM")
                binding.airLineDate3WeekDay.visibility = View.VISIBLE
                binding.airLineDate3WeekDay.text = formatDateYMD(date, "EEE")
            } else {
                binding.airLineDate3WeekDay.visibility = View.GONE
                binding.airLineDate3.text = ""
                binding.airLineDate3WeekDay.text = ""
            }
        }
        airTicketViewModel.hardAirLineDate4.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.airLineDate4.text = formatDateYMD(date, "d MMM")
                binding.airLineDate4WeekDay.visibility = View.VISIBLE
                binding.airLineDate4WeekDay.text = formatDateYMD(date, "EEE")
            } else {
                binding.airLineDate4WeekDay.visibility = View.GONE
                binding.airLineDate4.text = ""
                binding.airLineDate4WeekDay.text = ""
            }
        }
        // The enabled state comes only from this LiveData, which isEnableFindButtonHardLine is
        // expected to update.
        airTicketViewModel.isEnableFindButtonHardLine_2.observe(viewLifecycleOwner) { isEnable ->
            binding.buttonFindTickets.isEnabled = isEnable
        }
    }

    /**
     * Keys passed as navigation arguments to name the field a city or date belongs to; getActions
     * picks the calendar arguments by them.
     */
    companion object {
        const val FROM_CONTAINER_1 = "from_container_1"
        const val TO_CONTAINER_1 = "to_container_1"
        const val TO_CONTAINER_2 = "to_container_2"
        const val TO_CONTAINER_3 = "to_container_3"
        const val TO_CONTAINER_4 = "to_container_4"
    }
}
