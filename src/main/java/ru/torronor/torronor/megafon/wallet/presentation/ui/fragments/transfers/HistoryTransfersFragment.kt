/*
 * Shows the transfer vendors for the vendor id passed in the navigation arguments and opens an
 * incoming or outgoing transfer screen for the chosen vendor. A fragment-scoped
 * MainTransferViewModel loads the data, and its LiveData drive the vendor list, progress bar,
 * error text and refresh button. Vendors to open arrive from two places: list clicks and the
 * vendorToNavigate LiveData. An activity-scoped WalletViewModel holds the last-use time and login
 * flag, which every onStart checks before it may send the user to the PIN screen. Every navigation
 * call runs only while this fragment is the current destination.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTransfersBinding
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.TransferVendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MainTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryTransfersFragment : Fragment() {

    private var _binding: FragmentTransfersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var mainTransferViewModel: MainTransferViewModel
    /**
     * The adapter lives as long as the fragment, not the view, so onDestroyView detaches it and
     * drops its click handler.
     */
    private val adapter = TransferVendorsAdapter()

    companion object {
        // Passed to the PIN screen together with OpenedFrom.HISTORY when this screen asks for the
        // PIN again.
        private const val FRAGMENT_RESULT_REQUEST_KEY = "history_main_transfer_request_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendorId = HistoryTransfersFragmentArgs.fromBundle(requireArguments()).vendorId
        // The factory binds the vendor id from the arguments to this view model, so each fragment
        // instance loads data for one vendor.
        mainTransferViewModel = ViewModelProvider(
            this,
            MainTransferViewModel.MainTransferViewModelFactory(
                requireActivity().application,
                vendorId
            )
        )[MainTransferViewModel::class.java]
        // Loads only when nothing is stored yet, so a recreated fragment reuses data held by the
        // retained view model instead of fetching again.
        if (mainTransferViewModel.mainTransfer.value == null) {
            mainTransferViewModel.requestMainTransfer()
        }
        // Scoped to the activity, so the wallet timestamp, login flag and wallet data are shared
        // with other screens of that activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransfersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedToolbar.title.text = getString(R.string.transfers)
        binding.vendors.setAdapter(adapter)
        binding.vendors.setHasFixedSize(true)
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1 means no time was recorded yet: the first start only stamps the time. Later starts
        // clear the login flag when the stored time and now fall outside the interval that
        // isTimeInInterval accepts.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // This also fires when another screen already cleared the flag, not only after a timeout.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchPinResultFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop lets the next onStart measure how long the user was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while _binding is still set; clearing _binding first would make binding throw here.
        binding.vendors.setAdapter(null)
        _binding = null
        adapter.setOnItemClick(null)
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }
        binding.refreshButton.setOnClickListener { mainTransferViewModel.requestMainTransfer() }
        // Direction 1 opens the incoming screen; any other value opens the international transfer
        // screen.
        adapter.setOnItemClick { vendor ->
            if (vendor.direction == 1) {
                launchIncomingTransfer(vendor)
            } else {
                launchOutgoingTransfer(vendor)
            }
        }
    }

    /**
     * Navigating with an action that the current destination lacks throws
     * IllegalArgumentException, so every navigation checks this first.
     */
    private fun isCurrentFragment() =
        findNavController().currentDestination?.id == R.id.historyMainTransferFragment

    private fun closeFragment() {
        if (isCurrentFragment()) {
            findNavController().popBackStack()
        }
    }

    private fun launchPinResultFragment() {
        if (isCurrentFragment()) {
            val navAction =
                HistoryTransfersFragmentDirections.actionHistoryMainTransferFragmentToPinResultFragment2(
                    OpenedFrom.HISTORY,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            findNavController().navigate(navAction)
        }
    }

    private fun launchIncomingTransfer(vendor: Vendor?) {
        vendor ?: return
        // The card number from the arguments goes only to the first transfer screen opened; later
        // ones get an empty string. The flag sits in the view model, so it survives fragment
        // recreation.
        val cardNumber =
            if (!mainTransferViewModel.cardNumberOncePassed) {
                mainTransferViewModel.cardNumberOncePassed = true
                HistoryTransfersFragmentArgs.fromBundle(requireArguments()).cardNumber
            } else {
                ""
            }
        if (isCurrentFragment()) {
            val navAction =
                HistoryTransfersFragmentDirections.actionHistoryMainTransferFragmentToHistoryIncomingTransferFragment(
                    vendor, cardNumber
                )
            findNavController().navigate(navAction)
        }
    }

    private fun launchOutgoingTransfer(vendor: Vendor?) {
        vendor ?: return
        val rootOutgoingWallet = walletViewModel.walletMainData.value
        // With no wallet data loaded yet, the click does nothing and leaves the card number for
        // a later click. Identification type 0 counts as not identified.
        val identType = rootOutgoingWallet?.identificationType ?: return
        val cardNumber =
            if (!mainTransferViewModel.cardNumberOncePassed) {
                mainTransferViewModel.cardNumberOncePassed = true
                HistoryTransfersFragmentArgs.fromBundle(requireArguments()).cardNumber
            } else {
                ""
            }
        // For example, identType 2 gives true, and 0 gives false.
        val isOutgoingWalletIdentified = identType != 0
        if (isCurrentFragment()) {
            val navAction =
                HistoryTransfersFragmentDirections.actionHistoryMainTransferFragmentToHistoryInternationalTransferFragment(
                    vendor, cardNumber, isOutgoingWalletIdentified
                )
            findNavController().navigate(navAction)
        }
    }

    private fun observeLiveData() {
        mainTransferViewModel.mainTransfer.observe(viewLifecycleOwner) { transfer ->
            binding.vendors.visibility = if (transfer != null) View.VISIBLE else View.GONE
            transfer ?: return@observe
            // An empty list clears the previously shown vendors.
            adapter.setVendors(transfer.vendors)
        }
        mainTransferViewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.visibility =
                if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            // Error text and refresh button are hidden only when a request starts; other statuses
            // leave them as the error observer set them.
            if (status == ReqStatus.IN_PROCESS) {
                binding.errorText.visibility = View.GONE
                binding.refreshButton.visibility = View.GONE
            }
        }
        mainTransferViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // Reset to null at once, so each message is handled once and a later re-delivery of
            // the last value does nothing.
            mainTransferViewModel.errorMessage.value = null
            binding.vendors.visibility = View.GONE
            binding.errorText.text = error
            binding.errorText.visibility = View.VISIBLE
            binding.refreshButton.visibility = View.VISIBLE
        }
        mainTransferViewModel.vendorToNavigate.observe(viewLifecycleOwner) { vendor ->
            if (vendor == null || !isCurrentFragment()) return@observe
            // Cleared only once this fragment is current, so a pending vendor waits until
            // navigation can happen and is not opened twice.
            mainTransferViewModel.vendorToNavigate.value = null
            if (vendor.direction == 1) {
                launchIncomingTransfer(vendor)
            } else {
                launchOutgoingTransfer(vendor)
            }
        }
    }
}
