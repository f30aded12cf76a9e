/*
 * Shows a bottom sheet for the location currently held in the nav-graph-scoped EchiptaViewModel,
 * with its name, address and logo, a row of date groups and the events of the chosen group. The
 * view model's location-event list fills the date adapter and selects its first group. Each change
 * to selectedLocationEvent refills the event list through its observer. Tapping an event or a
 * session writes the choice back into the shared view model, posts a navigation signal and
 * dismisses the sheet. The event adapter must be created before setupUi and setupListeners run,
 * because both read it.
 */
package ru.torronor.torronor.megafon.service.echipta.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetEchiptaMap2Binding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaDateLocationEventAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaLocationEventAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaSeatModel
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Locations
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

class BottomSheetEchiptaMap2 : BottomSheetDialogFragment(), ItemClickListener {

    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)

    private var _binding: SheetEchiptaMap2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val echiptaDateLocationEventAdapter = EchiptaDateLocationEventAdapter()
    /**
     * Late-initialised because it needs this fragment as its ItemClickListener; it is created at
     * the start of onViewCreated.
     */
    internal lateinit var echiptaLocationEventAdapter: EchiptaLocationEventAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetEchiptaMap2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        echiptaLocationEventAdapter = EchiptaLocationEventAdapter(this)
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views once its view is destroyed.
        _binding = null
    }

    override fun onItemClickSessions(session: Sessions) {
        echiptaViewModel.selectedSessionId = session.sessionId.toString()
        // Falls back to 5 tickets when the session gives no limit.
        echiptaViewModel.selectedTicketsMax = session.selectedTicketsMax ?: 5
        // Clears any seat picked for an earlier session.
        echiptaViewModel.selectSeatForTicket.value = null
        // Flattens the events of every date group into one list; this stays null if no location
        // events have loaded yet.
        val locationEvents =
            echiptaViewModel.locationEventById.value?.flatMap { it.events ?: emptyList() }

        // The event that owns the selected session
        val selectedEvent = locationEvents?.find { event ->
            event.sessions?.any { it.sessionId == echiptaViewModel.selectedSessionId } == true
        }
        // The seat model is built only when both the owning event and the selected location are
        // known; otherwise the sheet stays open.
        val selectedLocation = echiptaViewModel.selectedEchiptaLocation
        if (selectedEvent != null && selectedLocation != null) {
            // Holds one location carrying all sessions of the owning event, while eventDate comes
            // from the session that was clicked.
            echiptaViewModel.selectedSessionDates.value = EchiptaSeatModel(
                eventTitle = selectedEvent.title,
                eventDate = session.sessionDate,
                isCinema = true,
                listLocation = arrayListOf(
                    Locations(
                        locationId = selectedLocation.locationId,
                        locationName = selectedLocation.locationName,
                        locationAddress = selectedLocation.locationAddress,
                        latitude = selectedLocation.latitude,
                        longitude = selectedLocation.longitude,
                        sessions = selectedEvent.sessions!!
                    )
                )

            )

            // The posted string only acts as a signal for observers of selectSeatFragment; the
            // sheet then closes.
            echiptaViewModel.selectSeatFragment.postValue("Fragment")
            dismiss()
        } else {
            System.out.println("Event not found")
        }
    }

    private fun setupUi() = with(binding) {
        locationName.text = echiptaViewModel.selectedEchiptaLocation?.locationName
        locationAddress.text = echiptaViewModel.selectedEchiptaLocation?.locationAddress
        // Maps known location ids to their logos, so id "14" shows the premier logo, while any
        // other id or a missing location shows the generic mark.
        logo.setImageResource(
            when (echiptaViewModel.selectedEchiptaLocation?.locationId) {
                "2" -> R.drawable.icon_map_logo_tamosho
                "14" -> R.drawable.icon_map_logo_premier
                "26" -> R.drawable.icon_map_logo_kayhon
                else -> R.drawable.icon_mark
            }
        )
        with(recyclerView) {
            adapter = echiptaLocationEventAdapter
            hasFixedSize()
        }
        with(listSessionDate) {
            adapter = echiptaDateLocationEventAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        echiptaLocationEventAdapter.onItemClick = {
            echiptaViewModel.selectedEventId = it.id.toString()
            echiptaViewModel.selectEventDetailFragment.postValue("Fragment")
            dismiss()
        }
        // Choosing a date group only updates the view model; the observer on selectedLocationEvent
        // then refills the event list.
        echiptaDateLocationEventAdapter.onItemClick = {
            echiptaViewModel.selectedLocationEvent.value = it
        }

    }

    private fun observeLiveData() = with(echiptaViewModel) {
        locationEventById.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                echiptaDateLocationEventAdapter.submitList(list)
                // Starts on the first group. An empty list gives null, which clears the month
                // header and the events.
                selectedLocationEvent.value = list.firstOrNull()
            }
        }
        selectedLocationEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Shows the group's month and year, for example "March, 2024".
                binding.sessionMonth.text = "${it.month}, ${it.year}"
                echiptaLocationEventAdapter.submitList(it.events)
            } else {
                binding.sessionMonth.text = ""
                echiptaLocationEventAdapter.submitList(emptyList())
            }
        }
    }

    /**
     * Left empty: in this sheet only session clicks and the adapters' onItemClick lambdas act.
     */
    override fun onItemClickEvent(eventId: String) {

    }

    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {

    }


}
