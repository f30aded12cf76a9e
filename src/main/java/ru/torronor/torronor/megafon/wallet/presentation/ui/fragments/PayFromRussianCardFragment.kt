/*
 * Opens a card payment page, whose URL comes from the navigation arguments, in a WebView that
 * starts with no cache, history or cookies. The activity-scoped WalletViewModel carries session
 * timing: onStop stamps the current time, and onStart compares it with now and sends the user to
 * PIN entry when the wallet is not logged in. The back button returns to the wallet screen.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPayFromRussianCardBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class PayFromRussianCardFragment : Fragment() {

    private lateinit var walletViewModel: WalletViewModel

    private var _binding: FragmentPayFromRussianCardBinding? = null
    private val binding get() = _binding!!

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
        val webUrl = PayFromRussianCardFragmentArgs.fromBundle(requireArguments()).webUrl

        binding.webView.settings.javaScriptEnabled = true
        // Clearing happens before loadUrl so the payment page cannot pick up cached data or
        // cookies left by an earlier visit.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        // Passing a null callback means the removal runs without any completion notice; flush then
        // writes the cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(webUrl)

        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // Wallet session expires after inactivity; ask for the PIN again when it does
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }

        // This check runs on every start, so a wallet that was never logged in also goes to the
        // PIN screen on its first visit.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop means the next onStart measures the time spent away from this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // With inclusive set to false, walletFragment stays on the stack, and every screen
            // above it, including this one, is removed.
            findNavController().popBackStack(R.id.walletFragment, false)
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            PayFromRussianCardFragmentDirections.actionPayFromRussianCardFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

}
