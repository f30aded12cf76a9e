/*
 * Shows a bottom sheet listing seat-type entries from a view model shared across the echipta nav
 * graph, keeping only entries whose seatType equals the view model's selectedSeatType. Tapping an
 * entry stores its value in selectedSeatTypePosition and closes the sheet. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.service.echipta.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetEchiptaTypeTicketBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTypeTicketAdapter
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

class BottomSheetEchiptaTypeTicket : BottomSheetDialogFragment() {
    private var _binding: SheetEchiptaTypeTicketBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the nav graph, so other screens in that graph see the selection written here.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private val echiptaTypeTicketAdapter = EchiptaTypeTicketAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetEchiptaTypeTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    private fun setupUi() {
        binding.recyclerView.apply {
            adapter = echiptaTypeTicketAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        echiptaTypeTicketAdapter.onItemClick = {
            echiptaViewModel.selectedSeatTypePosition.value = it
            dismiss()
        }
    }

    private fun observeLiveData() {
        echiptaViewModel.listSeatsType.observe(viewLifecycleOwner) {
            // A null list leaves the adapter's current contents unchanged.
            if (it != null) {
                val listFiltered = it.filter {
                    // selectedSeatType is read on each emission rather than observed, so changing
                    // it alone does not refilter the list.
                    it.seatType == echiptaViewModel.selectedSeatType
                }
                echiptaTypeTicketAdapter.submitList(listFiltered)
            }
        }
    }
}
