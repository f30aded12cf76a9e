/*
 * Shows a feedback web page in a WebView, loaded with the device's last known coordinates as query
 * parameters and with language and phone headers. onViewCreated sets the title, wires the back and
 * settings buttons and installs the permission callback. onStart then either requests fine
 * location or asks the fused location provider for the last location. When that task completes
 * with a location, the page loads and the progress bar hides on page finish. A null location
 * instead shows a dialog that offers location settings or leaves the screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWebViewFeedbackBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class WebViewFeedbackFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroy; binding throws outside that window, so
     * asynchronous callbacks check _binding first.
     */
    private var _binding: FragmentWebViewFeedbackBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so mainData here is the same instance that other fragments of that
     * activity see.
     */
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel =
            ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
        setupListener()
        // Installs the callback that reacts to a granted location permission.
        permissionInvoke()
    }

    override fun onStart() {
        super.onStart()
        // Either permission starts the location fetch. With only coarse granted, the progress bar
        // and no-permission layout show first, but a non-null location later makes the WebView
        // visible and hides that layout.
        if (permissionHelper.isPermissionGranted(
                binding.root.context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) || permissionHelper.isPermissionGranted(
                binding.root.context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Only the precise location permission counts as fully granted here
            val permissionGranted = permissionHelper.isPermissionGranted(
                binding.root.context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            getLocation()
            binding.webView.isVisible = permissionGranted
            val pd: ProgressBar = binding.progressBar
            pd.isVisible = !permissionGranted
            binding.linearNoPermission.isVisible = !permissionGranted
        } else {
            // Only fine location is requested here; the string is passed to the helper as the
            // description for the request.
            permissionHelper.requestPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.location_settings_description_keyword)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Black while resumed; onStop restores the app's usual navigation bar colour.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.black)
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupUI() {
        binding.included.title.text = getString(R.string.speed_internet_keyword)
    }

    private fun setupListener() {
        binding.apply {
            this.included.backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            buttonGoSetting.setOnClickListener {
                goToSettings()
            }

        }
    }

    private fun goToSettings() {
        // Opens this app's own details screen, where the user can grant location by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * The returned task is not used by callers; all work happens in the completion listener, which
     * runs later.
     */
    private fun getLocation(): Task<Location> {
        val fusedLocationProvider =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        return fusedLocationProvider.lastLocation.addOnCompleteListener { task ->
            if (_binding == null || view == null || !isAdded) return@addOnCompleteListener
            // A failed task does nothing, leaving the current visibility unchanged.
            if (task.isSuccessful) {
                // The last location can be null when the device has no recent fix, which leads to
                // the enable-GPS dialog.
                if (task.result != null) {
                    binding.webView.webViewClient = MyWebViewClient()
                    binding.webView.settings.javaScriptEnabled = true
                    // Coordinates use Double's default text form, e.g. 38.5 and 68.7 give
                    // "?lat=38.5&long=68.7".
                    val url =
                        "https://st.feedback.example/?lat=" + task.result.latitude + "&long=" + task.result.longitude
                    val headerMap = HashMap<String, String>()
                    // Maps the saved language to an id: ru to 1, en to 2, tg to 3, and any other
                    // value to 1.
                    headerMap["x-lang-id"] =
                        when (SharedPrefs.getInstance(requireActivity()).currentLanguage
                        ) {
                            "ru" -> "1"
                            "en" -> "2"
                            "tg" -> "3"
                            else -> "1"
                        }
                    // If mainData has no value or phone is null, toString sends the text "null".
                    headerMap["x-msisdn"] = homeViewModel.mainData.value?.phone.toString()

                    binding.webView.isVisible = true
                    binding.linearNoPermission.isVisible = false
                    // Extra headers passed to loadUrl go with this main request, not with later
                    // sub-resource requests.
                    binding.webView.loadUrl(url, headerMap)
                } else {
                    // OK opens the system location source settings; Cancel pops this screen off
                    // the back stack.
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.on_gps))
                    val positiveText = getString(R.string.ok_keyword)
                    builder.setPositiveButton(positiveText,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            requireContext().startActivity(intent)
                        })
                    val negativeText = getString(R.string.cancel_keyword)
                    builder.setNegativeButton(
                        negativeText,
                        DialogInterface.OnClickListener { dialog, which ->
                            findNavController().popBackStack()
                        })
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Inner so it can reach _binding; the progress bar is hidden once the page finishes, with a
     * null check because the view may already be gone.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            _binding?.progressBar?.isVisible = false
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {

            // Defers to the default, so no request is replaced.
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            return super.shouldInterceptRequest(view, url)
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before onStart and permissionInvoke
     * use it.
     */
    private val permissionHelper = PermissionHelper(this)

    private fun permissionInvoke() {
        // Only a grant of fine or coarse location does anything: it fetches the location and shows
        // the WebView at once. Denials and other permissions are ignored.
        permissionHelper.callback = { isGranted, permission ->
            if (isGranted) {
                when (permission) {
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        getLocation()
                        binding.webView.isVisible = true
                        binding.progressBar.isVisible = false
                        binding.linearNoPermission.isVisible = false
                    }
                }
            }
        }
    }
}
