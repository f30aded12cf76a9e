/*
 * Shows a public offer document in a WebView, picking the page from the saved language, and
 * creates a wallet when the user presses accept. The accept button calls
 * OfferingViewModel.createWallet, and the outcome comes back through three LiveData streams
 * observed here. A success marks the activity-wide HomeViewModel data as having a wallet and asks
 * the parent PinResultFragment to open the set-PIN screen. The request status swaps the page and
 * button for a progress bar, and an error is shown in a dialog and then cleared. The view models
 * and preferences are obtained in onCreate, so they exist before onViewCreated uses them.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentResultOfferingBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.OfferingViewModel

class OfferingFragment: Fragment() {

    private var _binding: FragmentResultOfferingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var offeringViewModel: OfferingViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * When this is null, the let block in onViewCreated is skipped and no page is loaded.
     */
    private var sharedPrefs: SharedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // can see the hasWallet change.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Scoped to this fragment, so request state lives only as long as the fragment.
        offeringViewModel = ViewModelProvider(this).get(OfferingViewModel::class.java)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultOfferingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.publi_offering_keyword)
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()

        sharedPrefs?.let { prefs ->
            val url = when (prefs.currentLanguage) {
                "ru" -> "https://api.offer-docs.example/static/Oferta-001.ru.html"
                "en" -> "https://api.offer-docs.example/static/Oferta-001.en.html"
                "tg" -> "https://api.offer-docs.example/static/Oferta-001.tj.html"
                else -> {
                    // Unknown or missing language falls back to Russian
                    prefs.currentLanguage = "ru"
                    "https://api.offer-docs.example/static/Oferta-001.ru.html"
                }
            }
            binding.webView.loadUrl(url)
        }

        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

    private fun setupListeners() {
        binding.acceptButton.setOnClickListener {
            // Nothing is returned here; the result arrives through the LiveData observed in
            // observeLiveData.
            offeringViewModel.createWallet()
        }
    }

    /**
     * requireParentFragment throws if there is no parent; if the parent is not a
     * PinResultFragment, the safe cast yields null and nothing happens.
     */
    private fun launchPinFragment() {
        (requireParentFragment() as? PinResultFragment)?.launchPinFragment(PinType.SET_PIN)
    }

    private fun observeLiveData() {
        offeringViewModel.apply {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so re-registering in the next onViewCreated does not stack duplicates.
            createWalletResponse.observe(viewLifecycleOwner) { successMessage ->
                successMessage?.let {
                    // Sets the flag on the current mainData object in place; if mainData holds no
                    // value yet, nothing is set.
                    homeViewModel.mainData.value?.hasWallet = true
                    launchPinFragment()
                }
            }

            createWalletReqStatus.observe(viewLifecycleOwner) { status ->
                when(status) {
                    // FINISHED and IN_PROCESS are mirror images; any other status leaves
                    // visibility as it was.
                    ReqStatus.FINISHED -> {
                        binding.webView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.acceptButton.visibility = View.VISIBLE
                    }
                    ReqStatus.IN_PROCESS -> {
                        binding.webView.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.acceptButton.visibility = View.GONE
                    }
                    else -> Unit
                }
            }

            createWalletError.observe(viewLifecycleOwner) { errorMessage ->
                errorMessage?.let { message ->
                    showMessageDialog(message, childFragmentManager)
                    // Clearing the error stops the dialog from reappearing when a new observer
                    // receives the last value again, for example after the view is recreated.
                    createWalletError.value = null
                }
            }
        }
    }

    companion object {

        fun newInstance(): OfferingFragment {
            return OfferingFragment()
        }
    }
}
