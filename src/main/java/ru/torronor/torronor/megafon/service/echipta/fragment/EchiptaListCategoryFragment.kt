/*
 * Shows a vertical list of events for the category held in the shared view model, and opens the
 * event detail screen when one is tapped. The view model is scoped to the navigation graph, so the
 * category chosen on an earlier screen is read here and the tapped event's id is written there for
 * the next screen. onViewCreated attaches the adapter, then wires the click handlers, then starts
 * observing. The binding is valid only between onCreateView and onDestroyView.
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
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaListCategoryBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaVerticalEventAdapter
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

class EchiptaListCategoryFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists; it is cleared in onDestroyView so the
     * fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: FragmentEchiptaListCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only from
     * view-lifecycle callbacks.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the other fragments of the same navigation graph, which is how the selected
     * category arrives and the selected event id leaves.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in setupUi.
     */
    private val echiptaVerticalEventAdapter = EchiptaVerticalEventAdapter(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEchiptaListCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.eventList.adapter = echiptaVerticalEventAdapter
        binding.eventList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The event id travels through the shared view model as a string, because the navigation
        // action carries only a boolean flag.
        echiptaVerticalEventAdapter.onItemClick = {
            echiptaViewModel.selectedEventId = it.id.toString()
            launchEventDetail()
        }
    }

    private fun launchEventDetail() {
        // Navigating only while this fragment is the current destination ignores a second tap
        // after navigation has begun, where navigate would throw because the action is not defined
        // from the new destination.
        this.findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.echiptaListCategoryFragment) {
                val action = EchiptaListCategoryFragmentDirections.actionEchiptaListCategoryFragmentToEchiptaEventDetailFragment(false)
                findNavController().navigate(action)
            }
        }
    }

    private fun observeLiveData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never touch
        // the nulled binding; a null group leaves the title and list unchanged.
        echiptaViewModel.selectedCategory.observe(viewLifecycleOwner) { horizontalEventGroup ->
            horizontalEventGroup?.let {
                binding.included.title.setText(horizontalEventGroup.title)
                echiptaVerticalEventAdapter.submitList(horizontalEventGroup.horizontalEvents)
            }
        }

    }
}
