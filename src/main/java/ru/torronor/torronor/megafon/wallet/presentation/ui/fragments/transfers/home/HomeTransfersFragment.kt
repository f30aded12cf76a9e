/*
 * Shows the list of transfer vendors and opens an incoming or outgoing transfer screen when one is
 * tapped. onCreate gets a fragment-scoped MainTransferViewModel, which holds the vendor data, and
 * an activity-scoped WalletViewModel, which holds session state. onViewCreated then binds the
 * adapter, click listeners and LiveData observers; the observers switch between the list, the
 * progress bar and the error text as the request status changes. onStart and onStop keep a
 * last-use timestamp and open the PIN screen when the session is no longer logged in.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTransfersBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.TransferVendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MainTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HomeTransfersFragment : Fragment() {

    private var _binding: FragmentTransfersBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Lives as long as the fragment, not its view, so its click callback is cleared in
     * onDestroyView.
     */
    private val adapter = TransferVendorsAdapter()

    private lateinit var mainTransferViewModel: MainTransferViewModel
    private lateinit var walletViewModel: WalletViewModel

    /// --- LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so loaded data survives configuration changes but goes away
        // when the fragment is removed.
        mainTransferViewModel =
            ViewModelProvider(this, MainTransferViewModel.MainTransferViewModelFactory(this.requireActivity().application))[MainTransferViewModel::class.java]

        // Requests only when no data is held yet, so a recreated fragment does not reload.
        if (mainTransferViewModel.mainTransfer.value == null) {
            mainTransferViewModel.requestMainTransfer()
        }

        // Shared with the activity, so login state and last-use time are common to its other
        // fragments.
        walletViewModel = ViewModelProvider(this.requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransfersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
             includedToolbar.title.text = getString(R.string.transfers)
             vendors.adapter = adapter

            vendors.setHasFixedSize(true)
        }

        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // -1 means no use has been recorded yet: the first start only stamps the time and does not
        // force a logout.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()).not()) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
    }

    override fun onStop() {
        super.onStop()

        // Stamped on every stop, so the next onStart measures time spent away from the screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view; detaching it and clearing its click lambda stops the old
        // view and its listener from being held.
        binding.vendors.adapter = null
        _binding = null

        adapter.setOnItemClick(null)
    }

    private fun setupListeners() {
        binding.apply {
            includedToolbar.backButton.setOnClickListener { closeFragment() }
            refreshButton.setOnClickListener {
                mainTransferViewModel.requestMainTransfer()
            }
        }

        adapter.setOnItemClick {
            // A direction of 1 opens the incoming screen; any other value, including 0, opens the
            // outgoing one.
            if (it.direction == 1) launchIncomingTransfer(it) else launchOutgoingTransfer(it)
        }
    }

    private fun isCurrentFragment(): Boolean {
        // Navigating with an action that the current destination does not define throws, so every
        // navigation here first checks that this screen is still current.
        return findNavController().currentDestination?.id == R.id.homeTransfersFragment
    }

    private fun closeFragment() {
        if (isCurrentFragment()) findNavController().popBackStack()
    }

    private fun launchMainPinFragment(pinType: PinType) {

        if (isCurrentFragment().not()) return

        // Both PIN types open the same destination with the same arguments; any other type does
        // nothing.
        when (pinType) {
            PinType.CHECK_PIN -> {
                val action = HomeTransfersFragmentDirections
                    .actionHomeTransfersFragmentToPinResultFragment(OpenedFrom.HOME, FRAGMENT_RESULT_HOME_TRANSFER)

                findNavController().navigate(action)
            }

            PinType.VALIDATE_PIN -> {
                val action = HomeTransfersFragmentDirections
                    .actionHomeTransfersFragmentToPinResultFragment(OpenedFrom.HOME, FRAGMENT_RESULT_HOME_TRANSFER)

                findNavController().navigate(action)
            }

            else -> {}
        }
    }

    private fun launchOutgoingTransfer(vendor: Vendor?) {

        if (vendor == null) return

        // The tap is ignored when wallet data or its identification type has not loaded yet.
        val walletMainData = walletViewModel.walletMainData.value
        if (walletMainData == null) return
        val identificationType = walletMainData.identificationType ?: return
        // Identification type 0 means the user is not identified
        val isUserIdentified = identificationType != 0

        if (isCurrentFragment()) {
            val action = HomeTransfersFragmentDirections.actionHomeTransfersFragmentToHomeOutgoingTransferFragment(
                vendor, isUserIdentified
            )

            findNavController().navigate(action)
        }
    }

    private fun launchIncomingTransfer(vendor: Vendor?) {

        if (vendor == null) return

        if (isCurrentFragment()) {
            val action = HomeTransfersFragmentDirections.actionHomeTransfersFragmentToHomeIncomingTransferFragment(
                vendor
            )

            findNavController().navigate(action)
        }
    }

    private fun observeLiveData() {
        // Observers are tied to the view lifecycle, so they stop before _binding is nulled.
        mainTransferViewModel.mainTransfer.observe(this.viewLifecycleOwner) {
            binding.apply {
                vendors.visibility = if (it != null) View.VISIBLE else View.GONE
                if (it != null) {
                    // An empty list clears the previously shown vendors from the adapter.
                    adapter.setVendors(it.vendors)
                }
            }
        }

        mainTransferViewModel.requestStatus.observe(this.viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.apply {
                        progressBar.visibility = View.VISIBLE
                        errorText.visibility = View.GONE
                        refreshButton.visibility = View.GONE
                    }
                }

                else -> {
                    binding.apply {
                        // Only the progress bar is hidden here; the error text and refresh button
                        // are handled by the errorMessage observer.
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }

        mainTransferViewModel.errorMessage.observe(this.viewLifecycleOwner) {
            if (it == null) return@observe

            // Clearing the value consumes the message once; the resulting null emission is skipped
            // by the guard above.
            mainTransferViewModel.errorMessage.value = null
            binding.apply {
                vendors.visibility = View.GONE

                errorText.text = it
                errorText.visibility = View.VISIBLE
                refreshButton.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Passed to the PIN result destination as the result key for this screen.
         */
        private const val FRAGMENT_RESULT_HOME_TRANSFER = "fragment_result_home_transfer"
    }
}
