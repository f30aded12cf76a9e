/*
 * Loads the web page whose URL arrives in the navigation arguments, and asks for the PIN again
 * when the wallet session has lapsed. It shares the activity-level WalletViewModel with the other
 * wallet screens. onStop stores the last-used time, and onStart compares it with the current time
 * through DateTimeUtils. If the logged-in flag is false, the fragment navigates to the PIN result
 * screen and passes a request key for the result.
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

class HistoryPayFromRussianCardFragment : Fragment() {

    companion object {
        /**
         * Passed to the PIN result screen as the request key for its result.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "home_pay_from_russian_card_request_key"
    }

    private var _binding: FragmentPayFromRussianCardBinding? = null
    private val binding get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the last-used time and logged-in flag are the same values the
        // other wallet fragments read and write.
        walletViewModel = ViewModelProvider(this.requireActivity()).get(WalletViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayFromRussianCardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupWebView()
    }

    override fun onStart() {
        super.onStart()
        // Проверяем логинился ли пользователь в кошелек ранее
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
        // This also runs when the flag was already false before the time check, for example after
        // returning from another screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchPinResultFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stored so the interval check in the next onStart measures the time the user was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // false keeps historyFragment on the back stack.
            findNavController().popBackStack(R.id.historyFragment, false)
        }
    }

    private fun launchPinResultFragment() {
        // currentDestination can be null when the graph has no destination yet, which is why the
        // check below tests for null first.
        val currentDestination = findNavController().currentDestination
        // Переход выполняется, только если текущий экран — этот фрагмент
        if (currentDestination != null && currentDestination.id == R.id.historyPayFromRussianCardFragment) {
            findNavController().navigate(
                HistoryPayFromRussianCardFragmentDirections.actionHistoryPayFromRussianCardFragmentToPinResultFragment2(
                    OpenedFrom.HOME,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            )
        }
    }

    private fun setupWebView() {
        // requireArguments throws if the fragment was created without arguments.
        val webUrl = HomePayFromRussianCardFragmentArgs.fromBundle(requireArguments()).webUrl
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(webUrl)
    }
}
