/*
 * Shows the airline suppliers from the current ticket search as a selectable list and turns the
 * chosen ones into the airline filter. Taps and the switch change only the list shown in the sheet
 * and the draft list airlinesFilterNew. The apply button copies the selected items into
 * airlinesFilter, calls updateFilterAirTicket and closes the sheet. Both view models are scoped to
 * the navigation graph, so this state is shared with other screens in that graph and outlives the
 * sheet.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.AirFilterAirlineBottomSheetBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.airlines_bottom_sheet.AirlinesAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Supplier
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel

/**
 * Шторка выбора авиакомпаний
 * В шторке можно выбрать авиакомпании которые отобразятся результатах
 */
class AirFilterAirlineBottomSheet : BottomSheetDialogFragment() {

    private var _binding: AirFilterAirlineBottomSheetBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, where _binding is cleared.
     */
    private val binding get() = _binding!!

    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val filterViewModel: FilterViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Created in onCreateView, which runs before onViewCreated and onResume, the two places that
     * use it.
     */
    private lateinit var adapter: AirlinesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AirFilterAirlineBottomSheetBinding.inflate(inflater, container, false)
        setupFullScreenDialog()
        setupAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Marks each supplier as selected when its iata appears in the applied filter. For
        // example, suppliers A and B with the filter [B] give A unselected and B selected. With no
        // filter, every supplier is unselected. With no supplier list, the fallback is also null.
        val newSubmitList = airTicketViewModel.searchAirTicketResponse.value?.included?.supplier?.map {
            val influenceGasPan = filterViewModel.airlinesFilter.value?.any { filter -> filter.iata == it.iata } ?: false
            it.copy(
                isSelected = influenceGasPan
            )
        } ?: airTicketViewModel.searchAirTicketResponse.value?.included?.supplier
        adapter.submitList(newSubmitList)
    }

    private fun setupFullScreenDialog() {
        // Opens the sheet fully expanded instead of at its peek height.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(
                R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.apply {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun setupAdapter() {
        adapter = AirlinesAdapter()
        binding.recyclerView.apply {
            adapter = this@AirFilterAirlineBottomSheet.adapter
            setHasFixedSize(true)
        }
    }

    private fun setupListeners() {
        binding.back.setOnClickListener { dismiss() }

        // Changes the shown items in place and redraws every row. The draft in airlinesFilterNew
        // is not updated here.
        binding.airlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            val currentList = adapter.currentList
            currentList.forEach {
                it.isSelected = isChecked
            }
            adapter.notifyDataSetChanged()
        }

        adapter.drawPrice = { view, price ->
            view.text = getString(R.string.airticket_price_above_5500, price)
        }

        // Flips only the tapped item, matched by iata, as a copy. Posting the new list makes the
        // airlinesFilterNew observer submit it to the adapter.
        adapter.onClick = { item ->
            filterViewModel.airlinesFilterNew.value = adapter.currentList.map {
                if (it.iata == item.iata) {
                    it.copy(isSelected = !it.isSelected!!)
                } else {
                    it
                }
            }.toMutableList()
        }

        binding.buttonApplyFilters.setOnClickListener {
            // Items whose isSelected is null or false are left out, so selecting nothing applies
            // an empty list.
            filterViewModel.airlinesFilter.value = adapter.currentList.filter { it.isSelected  ==  true }.toMutableList()
            filterViewModel.updateFilterAirTicket()
            dismiss()
        }
    }

    private fun observeLiveData() {
        filterViewModel.airlinesFilterNew.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        airTicketViewModel.searchAirTicketResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // Prefers the draft over the raw supplier list, so earlier toggles survive when
                // the response emits again. Writing the draft back also sets it on the first
                // emission.
                val dispSet: List<Supplier>? = filterViewModel.airlinesFilterNew.value ?: it.included?.supplier
                adapter.newSubmitList(dispSet, it.flights)
                filterViewModel.airlinesFilterNew.value = dispSet
            }
        }
    }

}
