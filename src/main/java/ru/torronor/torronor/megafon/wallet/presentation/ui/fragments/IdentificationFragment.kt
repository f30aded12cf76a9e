/*
 * Hosts a web identification form in a WebView and feeds it camera photos. When the page asks for
 * a file, the chrome client either launches the camera into one reusable FileProvider URI, created
 * in onCreate and deleted in onDestroy, or requests camera permission. The capture result goes
 * back through the stored ValueCallback. A lasting refusal shows a settings dialog, whose OK
 * answer opens the app's system settings page. Like the other wallet screens, it checks the shared
 * idle timestamp in onStart and routes to the PIN check when the wallet is logged out.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.OpenSettingsDialog
import ru.torronor.torronor.megafon.databinding.FragmentIdentificationBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class IdentificationFragment : Fragment() {

    /** [_binding] - вложенный файл разметки **/
    private var _binding: FragmentIdentificationBinding? = null
    private val binding: FragmentIdentificationBinding
        get() = _binding!!

    /** [walletViewModel] - ViewModel Кошелька **/
    private lateinit var walletViewModel: WalletViewModel

    /** [uploadPhotoValueCallback] - ValueCallback для передачи Uri загруженного фото в WebView **/
    private var uploadPhotoValueCallback : ValueCallback<Array<Uri>>? = null
    /**
     * Single target for every capture, so each new photo overwrites the previous one.
     */
    private var photoUri : Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Built here because it needs the activity, so the URI exists before any file chooser can
        // fire.
        photoUri = getPhotoFileUri()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentIdentificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()

        setupListeners()

        // Receives the answer from the OpenSettingsDialog shown on childFragmentManager under the
        // same key; "answer_key" carries OK or CANCEL.
        childFragmentManager.setFragmentResultListener(IDENTIFICATION_FRAGMENT, this) { requestKey, bundle ->
            when (requestKey) {
                IDENTIFICATION_FRAGMENT -> {
                    val result = bundle.getString("answer_key")
                    when (result) {
                        "OK" -> {
                            // OK opens this app's details page in system settings, where the
                            // camera permission can be granted.
                            launchSettingsActivity()
                        }

                        "CANCEL" -> Unit
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // -1L means no time has been stored yet; otherwise an idle gap outside the interval clears
        // the shared login flag before the check below.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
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

        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroy() {
        // Removes the temporary photo through its FileProvider URI before the fragment goes away.
        photoUri?.let { context?.contentResolver?.delete(it, null, null) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        // Dropped with the view so a pending WebView callback is not held beyond the view's life.
        uploadPhotoValueCallback = null
        clearFragmentResultListener(IDENTIFICATION_FRAGMENT)
        clearFragmentResult(IDENTIFICATION_FRAGMENT)
    }

    private fun setupUi() {
        binding.included.title.text = requireContext().getString(R.string.application_for_identification)

        binding.webView.apply {
            // WebViewClient here is the inner class below, not the platform class.
            setWebViewClient(WebViewClient())
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            webChromeClient = this@IdentificationFragment.getWebChromeClient()
            loadUrl("https://id.humo.tj/identification?user=YOUR_APP_ID")
            settings.javaScriptEnabled = true
        }
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            if (findNavController().currentDestination != null) {
                // Acts only while this fragment is still the current destination, so repeated taps
                // do not pop twice; walletFragment stays on the stack.
                if (findNavController().currentDestination!!.id == R.id.identificationFragment) {
                    findNavController().popBackStack(R.id.walletFragment, false)
                }
            }
        }
    }


    private inner class WebViewClient: android.webkit.WebViewClient() {
        /**
         * Every link opens in this same WebView instead of going to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Safe call, because the page can finish loading after onDestroyView has cleared the
            // binding.
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    private fun launchMainPinFragment() {
        if (findNavController().currentDestination != null) {
            // Same destination guard as the back button, so a second call after the PIN screen is
            // already shown does nothing.
            if (findNavController().currentDestination!!.id == R.id.identificationFragment) {
                findNavController().navigate(
                    IdentificationFragmentDirections.actionIdentificationFragmentToMainPinFragment(
                        PinType.CHECK_PIN,
                        true
                    )
                )
            }
        }
    }

    private fun getPhotoFileUri() : Uri {
        // Uses the external cache when external storage is mounted, otherwise the internal cache;
        // createTempFile adds a unique middle part to the name.
        val file = File.createTempFile(
            "identification_photo", ".jpg", if(Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                requireActivity().externalCacheDir
            } else {
                requireActivity().cacheDir
            }
        )
        file.createNewFile()
        file.deleteOnExit()

        // The authority must match a FileProvider registered as packageName plus ".provider" so
        // the camera app can write to this URI.
        return FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
    }

    private fun isCameraPermissionGranted() : Boolean {
        // checkCallingOrSelfPermission also counts the app itself, so this reports whether this
        // app holds CAMERA.
        return requireActivity().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun getWebChromeClient() = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            valueCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // API levels 23 and above check the camera permission; below 23 the camera launches
            // directly.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With permission, the callback is kept for takePhoto, and returning true tells
                // WebView that it will be answered.
                if (isCameraPermissionGranted()) {
                    uploadPhotoValueCallback = valueCallback
                    takePhoto.launch(photoUri)
                    true
                } else {
                    // Without permission, the callback is not stored and false is returned;
                    // choosing the input again after granting starts the camera.
                    requestPermissionToCamera.launch(Manifest.permission.CAMERA)
                    false
                }
            } else {
                uploadPhotoValueCallback = valueCallback
                takePhoto.launch(photoUri)
                true
            }
        }
    }

    private fun showSettingsDialog() {
        OpenSettingsDialog.newInstance(
            IDENTIFICATION_FRAGMENT,
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.require_permission)
        ).show(childFragmentManager, "dialog")
    }

    private fun launchSettingsActivity() {
        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            it.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(it)
        }
    }

    companion object {
        private const val IDENTIFICATION_FRAGMENT = "identification_fragment_tag"
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // On success the saved image is decoded, and only a non-null bitmap leads to the URI
            // being handed to the page and the callback being cleared.
            if (photoUri != null) {
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, photoUri)
                if (bitmap != null) {
                    uploadPhotoValueCallback?.onReceiveValue(arrayOf(photoUri!!))
                    uploadPhotoValueCallback = null
                }
            }
        }
        // Reached in every case: after a delivered photo the callback is already null, so this
        // only sends null for a failed or cancelled capture, closing the page's pending chooser.
        uploadPhotoValueCallback?.onReceiveValue(null)
        uploadPhotoValueCallback = null
    }

    private val requestPermissionToCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showSettingsDialog()
        }
    }
}
