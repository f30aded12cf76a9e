/*
 * Shows a document page in a WebView, chosen by the "url" navigation argument. Four known keys
 * each set a title and load a page for the language stored in SharedPrefs. Any other argument is
 * loaded directly as a URL with an empty title. A stored language other than "ru", "tg" or "en" is
 * replaced with "ru" before the Russian page loads. The custom client keeps link navigation inside
 * the WebView and hides the progress bar when a page finishes. The back button pops the stack only
 * while this fragment is the current destination.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWebViewOfferAndUserAgBinding
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class WebViewOfferAndUserAgFragment : Fragment() {

    private var _binding: FragmentWebViewOfferAndUserAgBinding? = null
    private val binding get() = _binding!!

    /**
     * Nullable because onDestroy clears it. onViewCreated falls back to a plain WebViewClient if
     * it is null.
     */
    private var webViewClient: WebViewClient? = object : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loads the clicked link in the same view and returns true, so the link is not handed
            // to another app.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Uses a safe call because a page can finish loading after onDestroyView has cleared
            // the binding.
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    private var sharedPrefs: SharedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewOfferAndUserAgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.webViewClient = webViewClient ?: WebViewClient()
        binding.webView.settings.javaScriptEnabled = true

        // Generated from the navigation graph. requireArguments throws if the fragment was opened
        // without an arguments bundle.
        val args = WebViewOfferAndUserAgFragmentArgs.fromBundle(requireArguments())

        // Load the appropriate URL based on the language and URL argument
        when (args.url) {
            "offer" -> {
                binding.included.title.text = getString(R.string.publi_offering_keyword)
                // If sharedPrefs is null, only the title is set and nothing is loaded.
                sharedPrefs?.let {
                    when (it.currentLanguage) {
                        "ru" -> binding.webView.loadUrl("https://content.example/static/Oferta-001.ru.html")
                        "tg" -> binding.webView.loadUrl("https://content.example/static/Oferta-001.tj.html")
                        "en" -> binding.webView.loadUrl("https://content.example/static/Oferta-001.en.html")
                        else -> {
                            // Saves the fallback so later reads see "ru". For example, a stored
                            // "de" becomes "ru" and the Russian offer page loads.
                            it.currentLanguage = "ru"
                            binding.webView.loadUrl("https://content.example/static/Oferta-001.ru.html")
                        }
                    }
                }
            }

            "agreement" -> {
                binding.included.title.text = getString(R.string.terms_of_use_keyword)
                sharedPrefs?.let {
                    // Every language, including the fallback, loads the same agreement page, but
                    // an unknown language is still reset to "ru".
                    when (it.currentLanguage) {
                        "ru" -> binding.webView.loadUrl("https://content.example/static/user_agreement.html")
                        "tg" -> binding.webView.loadUrl("https://content.example/static/user_agreement.html")
                        "en" -> binding.webView.loadUrl("https://content.example/static/user_agreement.html")
                        else -> {
                            it.currentLanguage = "ru"
                            binding.webView.loadUrl("https://content.example/static/user_agreement.html")
                        }
                    }
                }
            }

            "new_year" -> {
                binding.included.title.text = getString(R.string.promotion_regulations)
                sharedPrefs?.let {
                    when (it.currentLanguage) {
                        "ru" -> binding.webView.loadUrl("https://content.example/static/reglament-noviy-god.ru.html")
                        "tg" -> binding.webView.loadUrl("https://content.example/static/reglament-noviy-god.tj.html")
                        "en" -> binding.webView.loadUrl("https://content.example/static/reglament-noviy-god.en.html")
                        else -> {
                            it.currentLanguage = "ru"
                            binding.webView.loadUrl("https://content.example/static/reglament-noviy-god.ru.html")
                        }
                    }
                }
            }

            "offer_fly" -> {
                binding.included.title.text = getString(R.string.offer_fly_tj)
                sharedPrefs?.let {
                    when (it.currentLanguage) {
                        "ru" -> binding.webView.loadUrl("https://content.example/static/oferta_flytj_ru.html")
                        "tg" -> binding.webView.loadUrl("https://content.example/static/oferta_flytj_tj.html")
                        "en" -> binding.webView.loadUrl("https://content.example/static/oferta_flytj_en.html")
                        else -> {
                            it.currentLanguage = "ru"
                            binding.webView.loadUrl("https://content.example/static/oferta_flytj_ru.html")
                        }
                    }
                }
            }

            else -> {
                binding.included.title.text = ""
                // The argument itself is treated as the address here, so any string that is not
                // one of the four keys goes straight to loadUrl.
                binding.webView.loadUrl(args.url)
            }
        }


        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here rather than in onDestroyView, because the client and preferences belong to
        // the fragment instance, not to its view.
        sharedPrefs = null
        webViewClient = null
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            // Checks the destination so that a late tap, arriving after navigation has already
            // left this screen, does not pop some other destination.
            if (findNavController().currentDestination?.id == R.id.webViewOfferAndUserAgFragment) {
                findNavController().popBackStack()
            }
        }
    }
}
