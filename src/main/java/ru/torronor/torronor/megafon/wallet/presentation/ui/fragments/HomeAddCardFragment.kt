/*
 * Shows a card-adding web page in a WebView, loading a URL fetched by a fragment-scoped view
 * model, and guards access with a PIN check against wallet state shared across the activity.
 * onCreate gets both view models and starts the URL request. onViewCreated sets up the WebView and
 * observers that switch between progress bar and WebView, load the URL once it is non-empty, and
 * show errors in a dialog. onStart and onStop together track when the wallet was last in use, and
 * send the user to the PIN screen when the wallet is not logged in.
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

class HomeAddCardFragment : Fragment() {

    private var _binding: FragmentAddCardBinding? = null

//    This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private lateinit var addCardViewModel: AddCardViewModel
    private lateinit var walletViewModel: WalletViewModel

    companion object {
        private const val HOME_ADD_CARD_FRAGMENT_RESULT = "home_add_card_fragment_result"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addCardViewModel = ViewModelProvider(this)[AddCardViewModel::class.java]
        // Scoping to the activity lets the login flag and last-used time outlive this fragment, so
        // they can be shared with other screens of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Calling this in onCreate rather than onCreateView starts the request once per fragment
        // instance, not again each time the view is recreated.
        addCardViewModel.requireUrl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddCardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.clearCache(true)
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.includedToolbar.title.text = getString(R.string.add_card_keyword)
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // A value of -1L is treated as "never set", so the first start only records the time;
        // later starts log the wallet out when the helper reports the stored time is outside its
        // interval from now.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on every stop gives the next onStart the moment the screen was last
        // left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            walletViewModel.requireWalletMain()
            // This choice decides whether to pop back to homeFragment or just to the previous
            // destination.
            if (AddCardFragmentArgs.fromBundle(requireArguments()).openedFrom == 1) {
                findNavController().popBackStack(R.id.homeFragment, false)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
                HomeAddCardFragmentDirections.actionHomeAddCardFragmentToPinResultFragment(
                        OpenedFrom.HOME, HOME_ADD_CARD_FRAGMENT_RESULT
                )
        )
    }

    private fun observeLiveData() {
        addCardViewModel.url.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) {
                // Quote characters are removed and whitespace is trimmed before loading, since the
                // received URL may carry them.
                binding.webView.loadUrl(url.replace("\"", "").trim())
            }
        }
        addCardViewModel.urlReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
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
            error?.let {
                showMessageDialog(error, childFragmentManager)
                // Resetting to null stops LiveData from showing the same dialog again when an
                // observer re-attaches and receives the last value.
                addCardViewModel.urlError.value = null
            }
        }
    }
}
