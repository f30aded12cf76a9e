/*
 * Shows one category's vendors and sends a tapped vendor on to a transfer screen. The category
 * comes from the navigation arguments, and onCreateView uses it to fill the title and the adapter.
 * onViewCreated then attaches the adapter and wires the click handling. A vendor with direction 1
 * goes to the incoming-transfer destination, and any other direction goes outbound, where the
 * activity-scoped wallet view model supplies the identification status.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfer_vendors

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.databinding.FragmentTransferVendorsBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.adapters.TransferVendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransferVendorsFragment : Fragment() {

    private var _binding: FragmentTransferVendorsBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private val args: TransferVendorsFragmentArgs by lazy {
        TransferVendorsFragmentArgs.fromBundle(requireArguments())
    }
    private val adapter: TransferVendorsAdapter by lazy {
        TransferVendorsAdapter()
    }


    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so this fragment shares one instance with
        // other fragments of the same activity.
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferVendorsBinding.inflate(inflater, container, false)


        val category = args.category
        binding.title.setText(category.title)
        // The items are set here, before the adapter is attached to the recycler view in
        // onViewCreated.
        adapter.items = category.vendors

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.adapter = adapter
        observers()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so it is detached from the old
        // recycler view before the binding is released.
        binding.recyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun observers() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        adapter.onClickItem = { vendor ->
            if (vendor.direction == 1)
                launchIncomingTransfer(vendor)
            else launchOutgoingTransfer(vendor)
        }
    }

    private fun launchIncomingTransfer(vendor: Vendor?) {
        if (vendor == null) return
        Log.e("TAG", "launchIncomingTransfer: vendor.receiverIsPhone = ${vendor.receiverIsPhone}", )
        Log.e("TAG", "launchIncomingTransfer: vendor = $vendor", )
        findNavController().navigate(
            TransferVendorsFragmentDirections.actionTransferVendorsFragmentToTransferToTajikistanFragment(
                vendor, null, vendor.receiverIsPhone
            )
        )
    }
    private fun launchOutgoingTransfer(vendor: Vendor?) {
        if (vendor == null) return

        // If the wallet data or its identification type is null, no navigation happens and the tap
        // is silently ignored.
        val identificationType = walletViewModel.walletMainData.value?.identificationType
        if (identificationType == null) return
        // Only 0 gives false, so a value of 1 or 2 both give isIdentified = true.
        val isIdentified = identificationType != 0

        findNavController().navigate(
            TransferVendorsFragmentDirections.actionTransferVendorsFragmentToTransferFragment(vendor, isIdentified, "")
        )
    }
}
