/*
 * Bottom sheet that lists saved delivery addresses and hands the tapped one back to the flow that
 * opened it. The list comes from an activity-scoped view model, and tapping a row writes into a
 * view model picked by the parent navigation graph before closing the sheet. The add button
 * navigates to the address form instead. Setup runs once the view exists and is undone in
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.service.delivery_address.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetSelectDeliveryAddressBinding
import ru.torronor.torronor.megafon.service.delivery_address.adapter.DeliveryAddressAdapter
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel

class BottomSheetSelectDeliveryAddress: BottomSheetDialogFragment() {

    private var _binding: SheetSelectDeliveryAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel
    /**
     * Resolved lazily and read only in the salomat branch, because the salomat graph must be on
     * the back stack when it is first accessed.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)

    private val deliveryAddressAdapter = DeliveryAddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the list and the paykar selection are shared with other
        // screens of that activity and outlive this sheet.
        deliveryAddressViewModel = ViewModelProvider(requireActivity()).get(DeliveryAddressViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SheetSelectDeliveryAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before observing, so the first emitted list has a RecyclerView
        // to show in.
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is dropped here.
        _binding = null
    }

    private fun setupUi() {
        binding.recyclerView.apply {
            this.adapter = deliveryAddressAdapter
            this.hasFixedSize()
        }
    }

    private fun setupListeners() {
        deliveryAddressAdapter.onItemClick = {
            // The selected address goes to the view model of the graph this sheet was opened from
            when(findNavController().currentDestination?.parent?.id) {
                R.id.salomat_nav_graph -> {
                    salomatViewModel.address.value = it.address
                    salomatViewModel.entrance.value = it.entrance
                    salomatViewModel.domofon.value = it.domofon
                    salomatViewModel.floor.value = it.floor
                    salomatViewModel.numberRoom.value = it.numberRoom
                    salomatViewModel.comment.value = it.comment.toString()
                }
                // Paykar takes the whole address object. Any other parent graph, or a null
                // destination, stores nothing, yet the sheet is still dismissed.
                R.id.paykar_nav_graph -> {
                    deliveryAddressViewModel.currentDeliveryAddress.value = it
                }
            }
            dismiss()
        }
        binding.buttonAddNewAddress.setOnClickListener {
            launchDeliveryAddressFragment()
        }
    }

    private fun launchDeliveryAddressFragment() {
        // currentDestination is this sheet, so its parent is the enclosing graph. Under any other
        // graph the button does nothing.
        when(findNavController().currentDestination?.parent?.id) {
            R.id.salomat_nav_graph -> findNavController().navigate(BottomSheetSelectDeliveryAddressDirections.actionBottomSheetSelectDeliveryAddressToDeliveryAddressFragment())
            R.id.paykar_nav_graph -> findNavController().navigate(BottomSheetSelectDeliveryAddressDirections.actionBottomSheetSelectDeliveryAddressToDeliveryAddressFragment())
        }
    }

    private fun launchDeliveryAddressHuaweiFragment() {
        when(findNavController().currentDestination?.parent?.id) {
            R.id.salomat_nav_graph -> {
                findNavController().navigate(BottomSheetSelectDeliveryAddressDirections.actionBottomSheetSelectDeliveryAddressToDeliveryAddressFragment())
            }
            R.id.paykar_nav_graph -> {
                findNavController().navigate(BottomSheetSelectDeliveryAddressDirections.actionBottomSheetSelectDeliveryAddressToDeliveryAddressFragment())
            }
        }
    }

    private fun observeLiveData() {
        // Tied to the view lifecycle, so a recreated view registers one fresh observer rather than
        // stacking duplicates.
        deliveryAddressViewModel.allDeliveryAddress.observe(viewLifecycleOwner) {
            // A null value keeps the current rows. Otherwise order is flipped, so a stored list
            // [A, B, C] is shown as C, B, A.
            if (it != null) deliveryAddressAdapter.submitList(it.reversed())
        }
    }
}
