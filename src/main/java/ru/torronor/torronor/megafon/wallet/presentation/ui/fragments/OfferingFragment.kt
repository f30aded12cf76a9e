/*
 * Shows the offer document in a WebView and lets the user accept it, which asks the
 * fragment-scoped OfferingViewModel to create a wallet. The stored language code picks which
 * localized page loads. Three observers react to the request: its status swaps the page and button
 * for a progress bar, a non-null response marks the wallet on the activity-scoped HomeViewModel
 * and opens PIN setup, and an error is shown once in a dialog. Listeners and observers are
 * attached only after the binding is inflated and are tied to the view lifecycle.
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
import ru.torronor.torronor.megafon.databinding.FragmentOfferingBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.OfferingViewModel

class OfferingFragment : Fragment() {

    private lateinit var offeringViewModel: OfferingViewModel
    /**
     * Scoped to the activity, so the wallet flag set here is seen by other fragments that share
     * this activity's HomeViewModel.
     */
    private lateinit var homeViewModel: HomeViewModel
    private var sharedPrefs: SharedPrefs? = null

    private var _binding: FragmentOfferingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel =
            ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        offeringViewModel = ViewModelProvider(this)[OfferingViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = getString(R.string.publi_offering_keyword)

        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        binding.webView.webViewClient = WebViewClient()

        sharedPrefs = SharedPrefs.getInstance(requireContext())
        // Unknown or missing language resets the preference and shows the default page
        sharedPrefs?.let {
            // The codes map to page suffixes: "ru" and "en" load their own pages, and "tg" loads
            // the ".tj" page.
            when (it.getCurrentLanguage()) {
                null -> {
                    it.setCurrentLanguage("ru")
                    binding.webView.loadUrl("https://api.wallet-offer.example/static/Oferta-001.en.html")
                }
                "tg" -> {
                    binding.webView.loadUrl("https://api.wallet-offer.example/static/Oferta-001.tj.html")
                }
                "ru" -> {
                    binding.webView.loadUrl("https://api.wallet-offer.example/static/Oferta-001.ru.html")
                }
                "en" -> {
                    binding.webView.loadUrl("https://api.wallet-offer.example/static/Oferta-001.en.html")
                }
                else -> {
                    it.setCurrentLanguage("ru")
                    binding.webView.loadUrl("https://api.wallet-offer.example/static/Oferta-001.en.html")
                }
            }
        }


        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // This is set again in onViewCreated when the view is rebuilt from the back stack.
        sharedPrefs = null
    }

    private fun setupListeners() {
        binding.acceptButton.setOnClickListener {
            offeringViewModel.createWallet()
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            OfferingFragmentDirections.actionOfferingFragmentToMainPinFragment(
                PinType.SET_PIN,
                false
            )
        )
    }

    private fun observeLiveData() {
        // A null response is ignored, so navigation happens only once the view model holds an
        // actual result.
        offeringViewModel.createWalletResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // This changes a field of the current value in place without assigning a new
                // value, so mainData's observers get no new emission; if mainData is still null,
                // nothing is marked.
                homeViewModel.mainData.value?.hasWallet = true
                launchMainPinFragment()
            }
        }

        offeringViewModel.createWalletReqStatus.observe(viewLifecycleOwner) {
            // Statuses other than IN_PROCESS and FINISHED leave the current visibility as it is.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.webView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.acceptButton.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.webView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.acceptButton.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        offeringViewModel.createWalletError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // LiveData redelivers its last value to a new observer, so clearing it stops the
                // same dialog from showing again when the view is recreated.
                offeringViewModel.createWalletError.value = null
            }
        }
    }

}
