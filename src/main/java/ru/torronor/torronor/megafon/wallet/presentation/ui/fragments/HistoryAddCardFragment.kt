/*
 * Shows a card-adding web page inside a WebView, and sends the user to the PIN screen when the
 * wallet session is no longer active. In onCreate the fragment asks AddCardViewModel, which
 * belongs to this fragment only, for the URL. It then observes the URL, the request status and any
 * error, and toggles between the page and a progress bar. WalletViewModel belongs to the activity,
 * so its last-used time and logged-in flag are shared with the other wallet screens. onStop writes
 * that time and onStart checks it.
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
import ru.torronor.torronor.megafon.databinding.FragmentAddCardBinding
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.AddCardViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryAddCardFragment : Fragment() {

    companion object {
        private const val OWNER = "HISTORY_ADD_CARD_FRAGMENT"
    }

    private var _binding: FragmentAddCardBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while a view exists.
     */
    private val binding get() = _binding!!
    private lateinit var addCardViewModel: AddCardViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addCardViewModel = ViewModelProvider(this).get(AddCardViewModel::class.java)
        walletViewModel =
            ViewModelProvider(this.requireActivity()).get(WalletViewModel::class.java)
        // Called here rather than in onCreateView, so the URL is requested once per fragment
        // instance and not again each time the view is rebuilt.
        addCardViewModel.requireUrl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddCardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        // Passing true clears cached files on disk as well as in memory, so every visit loads a
        // fresh copy of the page.
        binding.webView.clearCache(true)
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an outside browser.
        binding.webView.webViewClient = WebViewClient()
        binding.includedToolbar.title.text = getString(R.string.add_card_keyword)

        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L marks a time that was never recorded. The first visit only stamps the current time
        // and does not check the session.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                // The time stored at the last onStop falls outside the interval, so the session is
                // marked logged out and the check below sends the user to the PIN screen.
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Saved on every stop so the next onStart can measure how long the wallet was left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            walletViewModel.requireWalletMain()
            // false keeps historyFragment on the stack and removes only the screens above it.
            findNavController().popBackStack(R.id.historyFragment, false)
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            HistoryAddCardFragmentDirections.actionHistoryAddCardFragmentToPinResultFragment2(
                OpenedFrom.HISTORY,
                OWNER
            )
        )
    }

    private fun observeLiveData() {
        addCardViewModel.url.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) {
                // Removes every double quote and then outer whitespace. For example, the value
                // `"abc" ` becomes abc.
                val editedUrl = url.replace("\"", "").trim()
                binding.webView.loadUrl(editedUrl)
            }
        }
        addCardViewModel.urlReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when(reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.webView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.webView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        addCardViewModel.urlError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Resetting the value means the same error is not shown again when LiveData hands
                // its last value to a new observer after the view is recreated. The null that this
                // delivers is skipped by the check above.
                addCardViewModel.urlError.value = null
            }
        }
    }
}
