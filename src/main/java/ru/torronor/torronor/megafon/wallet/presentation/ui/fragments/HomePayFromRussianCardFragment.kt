/*
 * Shows a web page whose URL comes from the navigation arguments, in a WebView with JavaScript
 * enabled, under a toolbar whose back button pops the stack. It keeps the same wallet session rule
 * as the identification screen. onStop stamps lastUsedTimeWallet in the activity-scoped
 * WalletViewModel. onStart compares that stamp with the current time and sends the user to the PIN
 * screen when the session has lapsed or is already logged out.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPayFromRussianCardBinding
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HomePayFromRussianCardFragment : Fragment() {

    private var _binding: FragmentPayFromRussianCardBinding? = null
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayFromRussianCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupWebView()
    }

    override fun onStart() {
        super.onStart()
        // -1 means no stamp yet, so the first start records the time and skips the lapse check.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate(),
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchPinResultFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {

    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun launchPinResultFragment() {
        // The navigation action is defined from this destination, so navigation is skipped once
        // another destination is current.
        if (findNavController().currentDestination?.id == R.id.homePayFromRussianCardFragment) {
            findNavController().navigate(
                HomePayFromRussianCardFragmentDirections
                    .actionHomePayFromRussianCardFragmentToPinResultFragment(
                        OpenedFrom.HOME,
                        FRAGMENT_RESULT_REQUEST_KEY
                    )
            )
        }
    }

    private fun setupWebView() {
        // requireArguments throws if the fragment was created without an arguments bundle.
        val webUrl = HomePayFromRussianCardFragmentArgs
            .fromBundle(requireArguments()).webUrl
        with(binding) {
            webView.settings.javaScriptEnabled = true
            // A plain WebViewClient makes followed links load inside this WebView rather than
            // being handed to another app.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(webUrl)
        }
    }

    companion object {
        /**
         * Sent to the PIN screen as the key under which it reports its result.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "home_pay_from_russian_card_request_key"
    }
}
