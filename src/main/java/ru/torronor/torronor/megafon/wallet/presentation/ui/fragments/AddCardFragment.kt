/*
 * Shows a card-adding web page inside a WebView and puts a PIN check in front of it. onCreate asks
 * AddCardViewModel for the page URL. The observers set up in onViewCreated then load that URL,
 * switch between the progress bar and the WebView, and show any error in a dialog. onStart and
 * onStop keep a timestamp and a logged-in flag in the activity-scoped WalletViewModel. When that
 * state marks the session as expired, onStart opens the PIN screen.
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
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.AddCardViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AddCardFragment : Fragment() {

    private var _binding: FragmentAddCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var addCardViewModel: AddCardViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addCardViewModel = ViewModelProvider(this)
            .get(AddCardViewModel::class.java)

        // Scoped to the activity, so the timestamp and login flag outlive this fragment and are
        // shared with other fragments of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())
            .get(WalletViewModel::class.java)

        // Runs in onCreate, so the request is not repeated when only the view is recreated, for
        // example on returning from the back stack.
        addCardViewModel.requireUrl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        // Passing true also clears the cached files on disk, not only in memory.
        binding.webView.clearCache(true)
        binding.webView.webViewClient = WebViewClient()

        binding.includedToolbar.title
            .setText(getString(R.string.add_card_keyword))

        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // -1L means no earlier timestamp exists. The first visit only records the current time and
        // does not by itself force the PIN screen.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the time between the last use and now fails DateTimeUtils.isTimeInInterval, the
            // session is treated as logged out.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            walletViewModel.requireWalletMain()
            val args = AddCardFragmentArgs.fromBundle(requireArguments())
            // openedFrom 1 pops back to walletFragment and keeps it on the stack. Any other value
            // pops a single destination.
            when (args.openedFrom) {
                1 -> {
                    findNavController().popBackStack(R.id.walletFragment, false)
                }
                else -> findNavController().popBackStack()
            }
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            AddCardFragmentDirections.actionAddCardFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        )
    }

    private fun observeLiveData() {
        with(addCardViewModel) {

            url.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    // Strips every double quote and surrounding whitespace. For example, "\"abc
                    // \"" becomes abc.
                    val result: String = it.replace("\"", "").trim()
                    binding.webView.loadUrl(result)
                }
            }

            urlReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    // Other statuses fall through to the empty else branch and leave visibility as
                    // it was.
                    ReqStatus.IN_PROCESS -> {
                        binding.webView.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    ReqStatus.FINISHED -> {
                        binding.webView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> {

                    }
                }
            }

            urlError.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(
                        it,
                        childFragmentManager
                    )
                    // LiveData replays its latest value to new observers. Clearing it here stops
                    // the same dialog from reappearing when the view is recreated, and the null
                    // check above ignores this reset.
                    urlError.value = null
                }
            }

        }
    }
}
