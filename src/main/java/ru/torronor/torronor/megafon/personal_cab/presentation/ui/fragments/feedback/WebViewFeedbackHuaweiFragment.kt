/*
 * Shows a feedback web page in a WebView, with the device's last known location in the URL and
 * language and phone number sent as request headers. onCreate takes the activity-shared
 * HomeViewModel. onViewCreated sets the title, the click listeners and the permission callback.
 * onStart then either asks for location permission or fetches the location, whose completion
 * listener loads the page or asks the user to turn on GPS. The WebView, progress bar and
 * no-permission panel are shown or hidden by the permission result, the location result and page
 * load, and async callbacks check the binding for null first.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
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

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.huawei.hms.location.LocationServices

import java.util.HashMap

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWebViewFeedbackBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class WebViewFeedbackHuaweiFragment : Fragment() {
    private var _binding: FragmentWebViewFeedbackBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView until
     * onDestroy clears it.
     */
    private val binding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel
    private val permissionHelper = PermissionHelper(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so mainData here is the instance other screens of that activity
        // share; it supplies the phone header.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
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
        // The callback must be set here because onStart, which runs after onViewCreated, may
        // already request a permission whose answer comes through it.
        permissionInvoke()
    }

    override fun onStart() {
        super.onStart()
        // A request is made only when both fine and coarse location are denied, and then only fine
        // location is asked for.
        if (!permissionHelper.isPermissionGranted(
                binding.root.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            &&
            !permissionHelper.isPermissionGranted(
                binding.root.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            permissionHelper.requestPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.location_settings_description_keyword)
            )
        } else binding.apply {
            // With coarse location alone, permission is false, so the WebView is hidden and the
            // no-permission panel shown until the location listener switches them.
            val permission = true == permissionHelper
                .isPermissionGranted(
                    this.root.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            // The returned task is ignored; its outcome is handled by the listener attached inside
            // getLocation.
            getLocation()
            webView.isVisible = permission
            progressBar.isVisible = !permission
            linearNoPermission.isVisible = !permission
        }
    }
    override fun onResume() {
        super.onResume()
        // The black navigation bar applies only while the fragment is resumed; onStop restores the
        // normal colour.
        activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.black)
    }
    override fun onStop() {
        super.onStop()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Async listeners below test _binding for null so they stop touching views once it is
        // cleared here.
        _binding = null
    }

    private fun setupUI() {
        binding.included.title.text = getString(R.string.speed_internet_keyword)
    }

    private fun setupListener() = binding.apply {
        included.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        buttonGoSetting.setOnClickListener {
            goToSettings()
        }
    }

    private fun goToSettings() {
        // Opens this app's own details screen, where the user can grant location permission by
        // hand.
        val i = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        i.data = uri
        startActivity(i)
    }

    private fun getLocation() : com.huawei.hmf.tasks.Task<android.location.Location> {
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        val task = fusedLocationProviderClient.lastLocation
        task.addOnCompleteListener {
            // The task may complete after the user has left the screen, so the listener returns
            // early with no view changes.
            if (_binding == null || !isAdded) return@addOnCompleteListener
            // A failed task changes nothing, so the visibility set before stays on screen.
            if (task.isSuccessful) {
                val location = task.result
                if (location != null) {
                    binding.webView.webViewClient = MyWebViewClient()
                    binding.webView.settings.javaScriptEnabled = true
                    val url =
                        "https://feedback.example/?lat=${location.latitude}&long=${location.longitude}"
                    val additionalHeaders: MutableMap<String, String> = HashMap()
                    // For example "en" gives "2", while a missing or unknown language falls back
                    // to "1", the same as "ru".
                    val currentLangId = when (SharedPrefs.getInstance(requireActivity()).currentLanguage) {
                        "tg" -> "3"
                        "en" -> "2"
                        "ru" -> "1"
                        else -> "1"
                    }
                    additionalHeaders["x-lang-id"] = currentLangId
                    // If mainData has no value yet, toString on the null phone sends the text
                    // "null" as the header.
                    additionalHeaders["x-msisdn"] = homeViewModel.mainData.value?.phone.toString()
                    binding.webView.isVisible = true
                    binding.linearNoPermission.isVisible = false
                    binding.webView.loadUrl(url, additionalHeaders)
                } else {
                    val alert: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    alert.setTitle(getString(R.string.on_gps))
                    alert.setPositiveButton(getString(R.string.ok_keyword),
                        DialogInterface.OnClickListener { _, _ ->
                            val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            requireContext().startActivity(myIntent)
                        })
                    alert.setNegativeButton(getString(R.string.cancel_keyword),
                        DialogInterface.OnClickListener { _, _ ->
                            findNavController().popBackStack()
                        })
                    val dialog: AlertDialog = alert.create()
                    dialog.show()
                }
            }
        }
        return task
    }
    private fun permissionInvoke() {
        // The callback gets whether the permission was granted and which one; a denial matches no
        // branch and leaves the screen as it is.
        permissionHelper.callback = { condition, chosenPermission ->
            if (condition) when (chosenPermission) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    getLocation()
                    binding.webView.isVisible = true
                    binding.progressBar.isVisible = false
                    binding.linearNoPermission.isVisible = false
                }
            }
        }
    }

    /**
     * Both shouldInterceptRequest overrides defer to super, so requests are not changed; only
     * onPageFinished adds behaviour.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            url: String?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Uses ?. because a page can finish loading after onDestroy has set _binding to null.
            _binding?.progressBar?.isVisible = false
        }
    }
}
