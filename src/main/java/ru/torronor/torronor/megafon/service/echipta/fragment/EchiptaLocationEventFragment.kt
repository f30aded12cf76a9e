/*
 * Shows the events held at the location chosen earlier in the echipta flow, grouped into
 * month-and-year buckets, with search, pull-to-refresh, and navigation to event detail, seat
 * selection or a map. onCreate asks a fragment-scoped view model for the location's events. The
 * response observer copies the data into the nav-graph view model, fills the date strip and picks
 * a bucket. The bucket observer, or the search text when a query is active, decides what the event
 * list shows. Click handlers write the user's choice into the nav-graph view model before
 * navigating, so the next screen can read it from there.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaLocationEventBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaDateLocationEventAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaLocationEventAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaSeatModel
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.LocationEvents
import ru.torronor.torronor.megafon.service.echipta.model.Locations
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaLocationEventViewModel
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

/**
 * Passed to EchiptaLocationEventAdapter as its ItemClickListener, so event and session taps from
 * list rows come back into this class.
 */
class EchiptaLocationEventFragment : Fragment(), ItemClickListener {
    private var _binding: FragmentEchiptaLocationEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to echipta_nav_graph, so values set here outlive this fragment and stay visible to
     * the other destinations in that graph.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreate, so its data survives
     * view recreation but not removal of the fragment.
     */
    private lateinit var echiptaLocationEventViewModel: EchiptaLocationEventViewModel

    lateinit var echiptaLocationEventAdapter: EchiptaLocationEventAdapter
    private val echiptaDateLocationEventAdapter = EchiptaDateLocationEventAdapter()

    /**
     * Holds the trimmed query, or null when the search box is empty; null means the list is not
     * filtered.
     */
    private val searchText = MutableLiveData<String>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request runs in onCreate, not onViewCreated, so returning from a child screen reuses
        // the loaded data instead of fetching again.
        echiptaLocationEventViewModel = ViewModelProvider(this).get(EchiptaLocationEventViewModel::class.java)

        if (echiptaViewModel.selectedEchiptaLocation?.locationId != null)
            echiptaLocationEventViewModel.getLocationEventById(echiptaViewModel.selectedEchiptaLocation?.locationId!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEchiptaLocationEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built anew with each view so the adapter attached to the RecyclerView is never one from
        // a destroyed view.
        echiptaLocationEventAdapter = EchiptaLocationEventAdapter(this)
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Location clicks are not used on this screen.
     */
    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {}
    override fun onItemClickEvent(eventId: String) {
        echiptaViewModel.selectedEventId = eventId
        launchEventDetail()
    }

    /**
     * Stores the session id and ticket limit, with 5 tickets when the session gives none, and
     * clears any earlier seat choice before the seat screen opens.
     */
    override fun onItemClickSessions(session: Sessions) {
        echiptaViewModel.selectedSessionId = session.sessionId.toString()
        echiptaViewModel.selectedTicketsMax = session.selectedTicketsMax ?: 5
        echiptaViewModel.selectSeatForTicket.value = null

        // Searches every month bucket for the event that owns the chosen session. It wraps all of
        // that event's sessions with the selected location into one Locations entry. If no event
        // matches, or no location is selected, only the message is printed and nothing navigates.
        echiptaLocationEventViewModel.locationEventByIdResponse.value
            ?.flatMap { it.events.orEmpty() }
            ?.firstOrNull { event -> event.sessions?.any { it.sessionId == echiptaViewModel.selectedSessionId } == true }
            ?.let { event ->
                echiptaViewModel.selectedEchiptaLocation?.let { location ->
                    echiptaViewModel.selectedSessionDates.value = EchiptaSeatModel(
                        event.title, session.sessionDate, true,
                        arrayListOf(
                            Locations(
                                location.locationId,
                                location.locationName,
                                location.locationAddress,
                                location.latitude,
                                location.longitude,
                                event.sessions!!
                            )
                        )
                    )
                    launchEchiptaSeatsFragment()
                }
            } ?: println("Event not found")
    }

    /**
     * Case-insensitive substring match on title or genre, limited to the bucket selected now. For
     * example, the query "rock" becomes "ROCK" and matches genre "Rock". A null query returns the
     * whole bucket.
     */
    private fun filterEvents(searchText: String?): List<LocationEvents> {
        val searchQuery = searchText?.uppercase(Locale.getDefault())
        return echiptaLocationEventViewModel.selectedLocationEvent.value?.events.orEmpty().filter { event ->
            searchQuery == null ||
                    event.title?.uppercase(Locale.getDefault())?.contains(searchQuery) == true ||
                    event.genre?.uppercase(Locale.getDefault())?.contains(searchQuery) == true
        }
    }

    private fun setupUi() {
        with(binding) {
            title.text = echiptaViewModel.selectedEchiptaLocation?.locationName
            recyclerView.adapter = echiptaLocationEventAdapter
            recyclerView.hasFixedSize()

            listSessionDate.adapter = echiptaDateLocationEventAdapter
            listSessionDate.hasFixedSize()
        }
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // Re-runs the same request as onCreate; the status observer below drives the spinner.
            refresh.setOnRefreshListener {
                if (echiptaViewModel.selectedEchiptaLocation?.locationId != null)
                    echiptaLocationEventViewModel.getLocationEventById(echiptaViewModel.selectedEchiptaLocation?.locationId!!)
            }

            // Row taps from the adapter's own lambda lead to the same detail screen as
            // onItemClickEvent.
            echiptaLocationEventAdapter.onItemClick = { locationEvent ->
                echiptaViewModel.selectedEventId = locationEvent.id.toString()
                launchEventDetail()
            }

            // Choosing a month bucket updates both view models; the selectedLocationEvent observer
            // then redraws the header and the list.
            echiptaDateLocationEventAdapter.onItemClick = {
                echiptaLocationEventViewModel.selectedLocationEvent.value = it
                echiptaViewModel.selectedLocationEvent.value = it
            }

            // isEventDetail is cleared first so the map opens in location mode. The Huawei map is
            // used when HMS is available, and the other map otherwise.
            mapButton.setOnClickListener {
                echiptaViewModel.isEventDetail = false
                if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                    launchLocationEchiptaMapHuaweiFragment()
                } else {
                    launchLocationEchiptaMapFragment()
                }
            }

            // Loaded once and shown as the end drawable only while the box has text.
            val clearButtonDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_clear)
            editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text is mapped to null so the searchText observer goes back to the
                    // unfiltered bucket.
                    if (s != null && s.isNotEmpty()) {
                        searchText.value = s.toString().trim()
                        binding.editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, clearButtonDrawable, null)
                    } else {
                        searchText.value = null
                        binding.editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Обработчик кликов на крестик
            binding.editSearch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap counts as hitting the clear icon when it lands in the end padding
                    // area. For example, with width 600 and compoundPaddingEnd 80, any x of 520 or
                    // more clears. Clearing the text also fires onTextChanged, which removes the
                    // icon.
                    if (event.x >= (binding.editSearch.width - binding.editSearch.compoundPaddingEnd)) {
                        binding.editSearch.text.clear()
                        searchText.value = null
                        return@setOnTouchListener true
                    }
                }
                // Other touches are not consumed, so cursor placement and the keyboard work as
                // usual.
                false
            }
        }
    }

    /**
     * Navigation only runs while this fragment is the current destination. A second fast tap after
     * navigation has begun would otherwise call an action unknown to the new destination, and
     * NavController throws for that.
     */
    private fun launchEventDetail() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.echiptaLocationEventFragment) {
                val action =
                    EchiptaLocationEventFragmentDirections.actionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(true)
                findNavController().navigate(action)
            }
        }
    }

    private fun launchEchiptaSeatsFragment() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.echiptaLocationEventFragment) {
                // Same destination guard as launchEventDetail.
                findNavController().navigate(EchiptaLocationEventFragmentDirections.actionEchiptaLocationEventFragmentToEchiptaSeatsFragment())
            }
        }
    }

    private fun launchLocationEchiptaMapFragment() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.echiptaLocationEventFragment) {
                val action =
                    EchiptaLocationEventFragmentDirections.actionEchiptaLocationEventFragmentToLocationEchiptaMapFragment(false)
                // The false argument is passed to the map destination the same way as on the
                // Huawei path.
                findNavController().navigate(action)
            }
        }
    }

    private fun launchLocationEchiptaMapHuaweiFragment() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.echiptaLocationEventFragment) {
                val action =
                    EchiptaLocationEventFragmentDirections.actionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment(false)
                findNavController().navigate(action)
            }
        }
    }

    private fun observeLiveData() {
        // Mirrors the raw response into the shared view model before any null check, so a null
        // response is shared too.
        echiptaLocationEventViewModel.locationEventByIdResponse.observe(viewLifecycleOwner) { response ->
            echiptaViewModel.locationEventById.value = response
            if (response != null) {
                echiptaDateLocationEventAdapter.submitList(response)
                binding.mapButton.visibility = View.VISIBLE
                val value = echiptaLocationEventViewModel.selectedLocationEvent.value
                // Keeps the current bucket if an equal one is still in the new response, and
                // otherwise falls back to the first. An empty response leaves the selection
                // unchanged.
                if(response.firstOrNull { it == value } == null && response.isNotEmpty()){
                    echiptaViewModel.selectedLocationEvent.value = response[0]
                    echiptaLocationEventViewModel.selectedLocationEvent.value = response[0]
                }
            }
        }

        echiptaLocationEventViewModel.selectedLocationEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                binding.sessionMonth.text = "${event.month}, ${event.year}"
                // While a query is active the searchText observer owns the list, so a bucket
                // change does not override the filtered result.
                if (searchText.value.isNullOrEmpty())
                    echiptaLocationEventAdapter.submitList(event.events)
            } else {
                binding.sessionMonth.text = ""
                echiptaLocationEventAdapter.submitList(listOf())
            }
        }

        echiptaLocationEventViewModel.locationEventByIdErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                // Cleared after it is shown so the dialog does not reappear when the observer
                // reattaches to a new view.
                echiptaLocationEventViewModel.locationEventByIdErrorMessage.postValue(null)
            }
        }

        echiptaLocationEventViewModel.locationEventByIdReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                    binding.mapButton.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                else -> {}
            }
        }

        // Runs on each query change and shows either the filtered events or the selected bucket's
        // full list.
        searchText.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                echiptaLocationEventAdapter.submitList(filterEvents(it))
            } else {
                echiptaLocationEventAdapter.submitList(echiptaLocationEventViewModel.selectedLocationEvent.value?.events.orEmpty())
            }
        }
    }
}
