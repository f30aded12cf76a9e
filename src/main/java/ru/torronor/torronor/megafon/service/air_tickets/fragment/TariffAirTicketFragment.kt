/*
 * Shows the air-ticket tariff list and records the user's chosen tariff in an AirTicketViewModel
 * shared across the air-ticket navigation graph. The view model's tariff list flows through an
 * observer into the adapter, and the selected row is worked out from the stored selection by
 * matching recId. Tapping a tariff writes its price, sessionId and recId back into the view model
 * and pops this screen. Other screens in the graph can then read that choice.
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
import ru.torronor.torronor.megafon.databinding.FragmentTariffAirTicketBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

class TariffAirTicketFragment : Fragment() {

    // ViewBinding
    private var _binding: FragmentTariffAirTicketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    // ViewModels
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    // Adapters
    private val tariffAirTicketAdapter = TariffAirTicketAdapter(true)

    // Lifecycle Methods

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTariffAirTicketBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Does nothing until both the tariff list and a selection exist in the view model.
        updatePosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    // Private Methods

    private fun setupUi() {
        with(_binding!!) {
            recyclerView.apply {
                adapter = tariffAirTicketAdapter
                setHasFixedSize(true)
            }

            title.text = getString(R.string.select_tariff)
        }
    }

    private fun setupListeners() {
        with(_binding!!) {
            backButton.setOnClickListener { findNavController().popBackStack() }
            tariffAirTicketAdapter.onItemClick = { tariff: TariffAirTicket ->
                airTicketViewModel.run {
                    selectTariffAirTicket.value = tariff
                    // Safe call: if aboutAirTicket has no value yet, the tariff's total price is
                    // not copied anywhere.
                    aboutAirTicket.value?.totalPrice = tariff.totalPrice
                    sessionId.value = tariff.sessionId
                    recId.value = tariff.recId
                    updatePosition()
                }
                findNavController().popBackStack()
            }
        }
    }

    private fun updatePosition() {
        val currentList = airTicketViewModel.tariffAirTicketResponse.value
        val selectedTicket = airTicketViewModel.selectTariffAirTicket.value
        if (currentList != null && selectedTicket != null) {
            // Matches by recId, e.g. recIds [a, b, c] with b selected gives position 1, and an
            // unknown recId gives -1, which falls back to 0.
            val selectedPosition = currentList.indexOfFirst { it.recId == selectedTicket.recId }
            tariffAirTicketAdapter.mSelectedItem = if (selectedPosition != -1) selectedPosition else 0
            binding.recyclerView.scrollToPosition(if (selectedPosition != -1) selectedPosition else 0)
        }
    }

    private fun observeLiveData() {
        with(airTicketViewModel) {
            tariffAirTicketResponse.observe(viewLifecycleOwner) { tariffAirTicketList ->
                tariffAirTicketList?.run {
                    tariffAirTicketAdapter.submitList(this)
                    updatePosition()
                    // Keep the previously selected tariff if it is still present, otherwise pick the first one
                    selectTariffAirTicket.value =
                        this.find { it.recId == selectTariffAirTicket.value?.recId }
                            ?: this.firstOrNull()
                }
            }
        }
    }

}
