/*
 * Shows a public offer page in a WebView and creates a wallet when the user accepts it. In
 * onCreate the fragment reads SharedPrefs, and the stored language picks which offer page to load.
 * The accept button calls OfferingViewModel.createWallet. The request status swaps between a
 * progress bar and the page. A non-null response clears the local PIN and asks the activity-scoped
 * home and history view models to reload. Errors are shown in a dialog and then reset.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOfferingBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.OfferingViewModel

class HistoryCreateWalletFragment : Fragment() {

    private var _binding: FragmentOfferingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var sharedPrefs: SharedPrefs? = null

    /**
     * These are activity-scoped, so the reloads requested here reach other fragments that share
     * the same instances.
     */
    internal val historyViewModel: HistoryViewModel by activityViewModels()
    internal val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Fragment-scoped, so this instance and its LiveData live only as long as this fragment.
     */
    private val offeringViewModel: OfferingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOfferingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.title.text = getString(R.string.publi_offering_keyword)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()

        // If sharedPrefs is null, no page is loaded and the WebView stays blank.
        sharedPrefs?.let { prefs ->
            when (prefs.currentLanguage) {
                "ru" -> binding.webView.loadUrl("https://offer.example/static/Oferta-001.ru.html")
                "tg" -> binding.webView.loadUrl("https://offer.example/static/Oferta-001.tj.html")
                "en" -> binding.webView.loadUrl("https://offer.example/static/Oferta-001.en.html")
                else -> {
                    // Unknown or missing language: reset it to Russian and show the English offer
                    prefs.currentLanguage = "ru"
                    binding.webView.loadUrl("https://offer.example/static/Oferta-001.en.html")
                }
            }
        }

        setupListeners()
        // Both calls use binding, so they must run after onCreateView has set it.
        observeLiveData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view hierarchy after its
        // view is gone.
        _binding = null
    }

    private fun setupListeners() {
        binding.acceptButton.setOnClickListener {
            offeringViewModel.createWallet()
        }
    }

    private fun observeLiveData() {
        offeringViewModel.createWalletResponse.observe(viewLifecycleOwner) {
            // A null value is skipped, so a cleared or absent response triggers no PIN reset or
            // reload.
            if (it != null) {
                offeringViewModel.saveLocalPinCode(null)
                homeViewModel.requestMainData("HistoryCreateWalletFragment")
                historyViewModel.requireHistoryDays("HistoryParentFragment")
            }
        }

        offeringViewModel.createWalletReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // While the request runs, the page and button are hidden so the offer cannot be
                // accepted twice.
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
                else -> {}
            }
        }

        offeringViewModel.createWalletError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // LiveData redelivers its last value to new observers, so resetting it stops the
                // same dialog showing again when the view is recreated.
                offeringViewModel.createWalletError.value = null
            }
        }

    }

}
