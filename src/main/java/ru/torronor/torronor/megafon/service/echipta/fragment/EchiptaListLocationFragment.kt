/*
 * Lists locations taken from the shared view model under a theaters title, and routes either to
 * the event list of a tapped location or to a map. The fragment is its own click listener for the
 * adapter, and only location clicks lead anywhere. Before navigating it writes the selected
 * location or the isEventDetail flag into the view model, which is scoped to the navigation graph,
 * so the next screen can read them. The map button chooses between two map destinations depending
 * on HmsGmsUtil.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaListLocationBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTypeLocationAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

class EchiptaListLocationFragment : Fragment(), ItemClickListener {

    private var _binding: FragmentEchiptaListLocationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so the location list comes from an earlier screen and the
     * selection set here is visible to later ones.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)

    /**
     * Built in onViewCreated because it needs this fragment as its listener; reading it earlier
     * throws UninitializedPropertyAccessException. Each new view gets a new adapter.
     */
    private lateinit var echiptaTypeLocationAdapter: EchiptaTypeLocationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEchiptaListLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before setupUi, which attaches the adapter to the RecyclerView.
        echiptaTypeLocationAdapter = EchiptaTypeLocationAdapter(this)

        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The tapped location is stored in the shared view model before navigating, because the action
     * to the location event screen takes no arguments.
     */
    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {
        echiptaViewModel.selectedEchiptaLocation = echiptaLocations
        launchLocationEventFragment()
    }

    /**
     * Event and session clicks do nothing on this screen.
     */
    override fun onItemClickEvent(eventId: String) {}

    override fun onItemClickSessions(session: Sessions) {}

    private fun setupUi() {
        binding.title.setText(getString(R.string.theaters_keyword))
        binding.recyclerView.adapter = echiptaTypeLocationAdapter
        binding.recyclerView.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.mapButton.setOnClickListener {
            // Set to false before either map destination is chosen, so both map paths see the same
            // value.
            echiptaViewModel.isEventDetail = false
            // If HmsGmsUtil reports HMS available, the Huawei map screen opens; otherwise the
            // other map screen opens. Both actions pass false.
            if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                launchLocationEchiptaMapHuaweiFragment()
            } else {
                launchLocationEchiptaMapFragment()
            }
        }
    }

    private fun launchLocationEventFragment() {
        // Navigating only while this fragment is the current destination ignores repeated taps
        // after navigation has started, which would otherwise throw because the action is missing
        // from the new destination.
        this.findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.echiptaListLocationFragment) {
                val action = EchiptaListLocationFragmentDirections.actionEchiptaListLocationFragmentToEchiptaLocationEventFragment()
                findNavController().navigate(action)
            }
        }
    }

    private fun launchLocationEchiptaMapFragment() {
        this.findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.echiptaListLocationFragment) {
                val action = EchiptaListLocationFragmentDirections.actionEchiptaListLocationFragmentToLocationEchiptaMapFragment(false)
                findNavController().navigate(action)
            }
        }
    }

    private fun launchLocationEchiptaMapHuaweiFragment() {
        this.findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.echiptaListLocationFragment) {
                val action = EchiptaListLocationFragmentDirections.actionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment(false)
                findNavController().navigate(action)
            }
        }
    }

    private fun observeLiveData() {
        // Read once rather than observed, so later changes to the list appear only after the view
        // is recreated; a null list leaves the RecyclerView empty.
        echiptaViewModel.selectedEchiptaListLocation?.let {
            echiptaTypeLocationAdapter.submitList(it)
        }
    }
}
