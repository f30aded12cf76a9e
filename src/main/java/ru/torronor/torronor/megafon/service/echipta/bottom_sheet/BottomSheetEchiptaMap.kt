/*
 * Shows an event's details and the sessions held at the currently chosen location, and passes a
 * tapped session back through a view model shared across the navigation graph. Two LiveData
 * observers fill the sheet: one narrows the selected date's locations to the chosen one and feeds
 * its sessions to the list, the other renders title, genre, description, rating and poster. A
 * session tap stores the selection in the shared view model, then either signals seat selection or
 * requests tickets, and closes the sheet. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.service.echipta.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetEchiptaMapBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaSessionsAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Locations
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

class BottomSheetEchiptaMap: BottomSheetDialogFragment(), ItemClickListener{

    private var _binding: SheetEchiptaMapBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the backing field; observers are tied to
     * viewLifecycleOwner, so they stop before that happens.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to echipta_nav_graph, so the selections written here are seen by every destination in
     * that graph that uses the same view model.
     */
    private val echiptaViewModel by navGraphViewModels<EchiptaViewModel>(R.id.echipta_nav_graph)
    private lateinit var echiptaSessionsAdapter: EchiptaSessionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetEchiptaMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself is the click listener, so taps in the list arrive at
        // onItemClickSessions.
        echiptaSessionsAdapter = EchiptaSessionsAdapter(this)

        setupUi()
        setupListeners()
        observeLiveData()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClickEvent(eventId: String) {

    }

    override fun onItemClickSessions(session: Sessions) {
        echiptaViewModel.selectedSessionId = session.sessionId.toString()
        echiptaViewModel.selectedEchiptaLocation = EchiptaLocations(session.locationId, session.locationName)
        // A session without its own limit allows at most 5 tickets.
        echiptaViewModel.selectedTicketsMax = session.selectedTicketsMax ?: 5
        // Clears a seat chosen for an earlier session so it does not carry over to the new one.
        echiptaViewModel.selectSeatForTicket.value = null

        // With a seat map the seat screen is requested through selectSeatFragment; without one
        // tickets are fetched directly. For session id "-1" nothing is fetched and the sheet stays
        // open.
        if(echiptaViewModel.eventDetailResponse.value?.map != null){
            echiptaViewModel.selectSeatFragment.postValue("Fragment")
            dismiss()
        }else{
            if(echiptaViewModel.selectedSessionId != "-1") {
                echiptaViewModel.getTicketsEchipta()
                dismiss()
            }
        }
    }

    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {
    }

    private fun setupUi() {
        binding.listSession.adapter = echiptaSessionsAdapter
        binding.listSession.hasFixedSize()
    }

    private fun observeLiveData() {
        //Сессии внутри локации (сессия)
        echiptaViewModel.selectedSessionDates.observe(viewLifecycleOwner) { selectedSessionDate ->
            selectedSessionDate?.let {
                val currentLocations: MutableList<Locations> = mutableListOf()
                for(location in selectedSessionDate.listLocation){
                    // Keeps locations whose id equals the chosen location's id; only the first
                    // match is used below.
                    if(location.locationId == echiptaViewModel.selectedEchiptaLocation?.locationId){
                        currentLocations.add(location)
                    }
                }
                // When nothing matches, the labels and the adapter's list keep whatever they
                // showed before.
                if(currentLocations.isNotEmpty()) {
                    binding.locationName.text = currentLocations[0].locationName
                    binding.locationAddress.text = currentLocations[0].locationAddress
                    // Known location ids get their own logo; any other id gets the generic marker.
                    binding.logo.setImageResource(
                        when (currentLocations[0].locationId) {
                            "2" -> R.drawable.icon_map_logo_tamosho
                            "14" -> R.drawable.icon_map_logo_premier
                            "26" -> R.drawable.icon_map_logo_kayhon
                            else -> R.drawable.icon_mark
                        }
                    )

                    // Each session is copied with the location's id and name attached, so the
                    // click handler can rebuild EchiptaLocations from the session alone.
                    val sessionWithLocation: List<Sessions> = currentLocations[0].sessions.map { it ->
                        Sessions(
                            it.sessionId,
                            it.sessionDate,
                            it.sessionTime,
                            it.priceRange,
                            it.minPrice,
                            it.maxPrice,
                            it.invoiceLifeTime,
                            it.selectedTicketsMax,
                            it.mediaType,
                            currentLocations[0].locationId,
                            currentLocations[0].locationName
                        )
                    }

                    echiptaSessionsAdapter.submitList(sessionWithLocation)
                }
            }
        }

        echiptaViewModel.eventDetailResponse.observe(viewLifecycleOwner) { eventDetailResponse ->
            eventDetailResponse?.let {
                binding.title.text = eventDetailResponse.title

                // The genre line costs description space: 3 lines with a genre, 5 without.
                if(eventDetailResponse.genre != null) {
                    binding.genre.visibility = View.VISIBLE
                    binding.genre.text = eventDetailResponse.genre
                    binding.description.maxLines = 3
                }else{
                    binding.genre.visibility = View.GONE
                    binding.description.maxLines = 5
                }
                binding.description.text = eventDetailResponse.description

                if (eventDetailResponse.ratingImdb != null) {
                    // Text that does not parse as a number becomes 0.0 and is hidden like a zero
                    // rating.
                    val rating = eventDetailResponse.ratingImdb?.toDoubleOrNull() ?: 0.0

                    if (rating == 0.0) {
                        binding.ratingImdb.visibility = View.GONE
                    } else {
                        // Branches are tried in order, so 3.95 is red (below 4.0), 6.95 is black,
                        // and 7.0 or more is green; a negative value matches no branch and the
                        // view keeps its earlier state.
                        when {
                            rating > 0.0 && rating < 4.0 -> {
                                binding.ratingImdb.visibility = View.VISIBLE
                                binding.ratingImdb.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rating_red)
                                binding.ratingImdb.text = rating.toString()
                            }
                            rating > 3.9 && rating < 7.0 -> {
                                binding.ratingImdb.visibility = View.VISIBLE
                                binding.ratingImdb.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rating_black)
                                binding.ratingImdb.text = rating.toString()
                            }
                            rating > 6.9 -> {
                                binding.ratingImdb.visibility = View.VISIBLE
                                binding.ratingImdb.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rating_green)
                                binding.ratingImdb.text = rating.toString()
                            }
                        }
                    }
                } else {
                    binding.ratingImdb.visibility = View.GONE
                }

                // The poster is loaded asynchronously, showing the progress drawable until it
                // arrives, and is center-cropped to the view.
                Glide.with(requireContext())
                    .load(eventDetailResponse.poster)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageView)
            }
        }
    }

    private fun setupListeners() {

    }
}
