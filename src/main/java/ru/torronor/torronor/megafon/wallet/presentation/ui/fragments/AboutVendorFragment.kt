/*
 * Shows a vendor's name and description taken from navigation arguments, with a back button, and
 * sends the user to a PIN check when the wallet session has lapsed. Session state lives in the
 * activity-scoped WalletViewModel: onStop stores the current time, and onStart compares it with
 * the time now. If DateTimeUtils.isTimeInInterval returns false for the two times, the wallet is
 * marked logged out. Whenever the wallet is not logged in, onStart navigates to the PIN screen.
 * The view binding is set only from onCreateView until onDestroyView.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentAboutVendorBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AboutVendorFragment : Fragment() {

    private var _binding: FragmentAboutVendorBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Taken from requireActivity() so the session fields are shared with other fragments that use
     * the same activity's WalletViewModel.
     */
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel =
            ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutVendorBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // -1L means no time has been stored yet; the first start stores the current time and skips
        // the interval check.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Runs on every start, so a session that was already logged out also leads to the PIN
        // screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stored on every stop so the next onStart measures the time from here to its own current
        // time.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        val args = AboutVendorFragmentArgs.fromBundle(requireArguments())

        binding.title.text = args.name

        // Both a null description and the literal text "null" are skipped, leaving the layout's
        // own text in place.
        if (args.description != null && args.description != "null") {
            binding.description.text =
                args.description
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            AboutVendorFragmentDirections.actionAboutVendorFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }
}
