/*
 * Shows a web page in a WebView and answers the page's file-chooser requests with a photo taken by
 * the camera. onCreate makes one temporary image file and its content URI. When the page asks for
 * a file, onShowFileChooser stores the page's callback and starts capture into that URI, and the
 * takePhoto result answers that callback and then drops it. A permanent camera denial shows a
 * settings dialog, whose OK answer comes back as a fragment result and opens the app's settings
 * page. onStart and onStop keep a last-used time and a logged-in flag in the activity-scoped
 * WalletViewModel, and send the user to the PIN screen when the session has lapsed.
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
import android.provider.Settings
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
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentIdentificationBinding
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HomeIdentificationFragment : Fragment() {
    private var _binding: FragmentIdentificationBinding? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView. binding throws outside
     * that window, so late callbacks such as onPageFinished read _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel
    /**
     * Holds the page's pending file-chooser callback. Each stored callback gets one answer, either
     * the photo URI or null, and is then cleared.
     */
    private var uploadPhotoValueCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI of the temporary capture file. It is created once in onCreate and passed to
     * every capture launched during this fragment's life.
     */
    private var photoUri: Uri? = null

    /**
     * The page receives the photo only if capture succeeded and the file decodes to a bitmap.
     * Otherwise the stored callback is answered with null.
     */
    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                photoUri?.let { uri ->
                    if (MediaStore.Images.Media.getBitmap(
                            activity?.contentResolver,
                            uri
                        ) != null
                    ) {
                        // The field is cleared right after the URI is delivered, so the null
                        // answer below does nothing on success.
                        uploadPhotoValueCallback?.onReceiveValue(arrayOf(uri))
                        uploadPhotoValueCallback = null
                    }
                }
            }
            // This runs after every result. It only answers if the callback is still set, which
            // happens after a failed or cancelled capture or a file that does not decode.
            uploadPhotoValueCallback?.onReceiveValue(null)
            uploadPhotoValueCallback = null
        }

    /**
     * Offers the settings only on a lasting denial; after a grant the user opens the picker again.
     */
    private val requestPermissionToCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showSettingsDialog()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn are shared
        // with the activity's other wallet fragments.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        photoUri =
            getPhotoFileUri()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.included.title.text = requireContext().getString(R.string.application_for_identification)
        binding.webView.apply {
            // The inner WebViewClient loads every followed URL in this same WebView and hides the
            // progress bar when a page finishes.
            webViewClient = WebViewClient()
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            // This chrome client sends the page's file inputs to the camera flow.
            webChromeClient = this@HomeIdentificationFragment.getWebChromeClient()
            loadUrl("https://id.humo.tj/identification?user=megafon-life")
            settings.javaScriptEnabled = true
        }
        setupListeners()

        // OpenSettingsDialog is shown on childFragmentManager with this request key, so its answer
        // arrives here. Only OK does anything, opening the app's system settings; CANCEL is
        // ignored.
        childFragmentManager.setFragmentResultListener(IDENTIFICATION_FRAGMENT, this) { requestKey, bundle ->
            when (requestKey) {
                IDENTIFICATION_FRAGMENT -> {
                    when (bundle.getString("answer_key")) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            launchSettingsActivity()
                        }
                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 means no time has been recorded yet, so the first start only stamps the current time
        // and cannot log the user out.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // On later starts, the stored time (written by onStop) and now are checked with
            // DateTimeUtils.isTimeInInterval. If they fall outside it, the wallet session is
            // marked logged out.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate(),
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Runs whether the flag was cleared just above or was already false.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamped on every stop, so the next onStart measures the time spent away from the screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroy() {
        photoUri?.let { context?.contentResolver?.delete(it, null, null) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dropped together with the view, so a capture result that arrives later finds no callback
        // and answers nothing.
        uploadPhotoValueCallback = null
        clearFragmentResultListener(IDENTIFICATION_FRAGMENT)
        clearFragmentResult(IDENTIFICATION_FRAGMENT)
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            // Pops back to homeFragment and keeps it on the stack. The destination check ignores a
            // second tap once navigation has already left this screen.
            if (findNavController().currentDestination?.id == R.id.homeIdentificationFragment) {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
    }

    private inner class WebViewClient : android.webkit.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loading the URL here and returning true keeps every link inside this WebView.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Uses _binding because the page can finish after onDestroyView has cleared the
            // binding, and binding would then throw.
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    private fun getPhotoFileUri(): Uri {
        // Uses the external cache when external storage is mounted and the internal cache
        // otherwise. createTempFile puts a generated unique part between the prefix and the
        // suffix.
        val file = File.createTempFile(
            "identification_photo",
            ".jpg",
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                requireActivity().externalCacheDir
            } else {
                requireActivity().cacheDir
            }
        ).apply {
            createNewFile()
            // Android kills the process rather than exiting it, so onDestroy deletes the file.
            deleteOnExit()
        }
        // The authority must match a FileProvider declared as packageName + ".provider", or
        // getUriForFile throws. The content URI lets the camera app write into this private file.
        return FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            file
        )
    }

    private fun isCameraPermissionGranted(): Boolean {
        val permission = Manifest.permission.CAMERA
        return requireActivity().checkCallingOrSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun getWebChromeClient() = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // From M on, the camera permission is checked first. Below M the camera opens
            // directly. Returning true means the callback will be answered; false means no picker
            // was shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return if (isCameraPermissionGranted()) {
                    // The callback is stored only when a capture actually starts, so the result of
                    // this launch has it to answer.
                    uploadPhotoValueCallback = filePathCallback
                    takePhoto.launch(photoUri)
                    true
                } else {
                    requestPermissionToCamera.launch(Manifest.permission.CAMERA)
                    false
                }
            } else {
                uploadPhotoValueCallback = filePathCallback
                takePhoto.launch(photoUri)
                return true
            }
        }
    }

    private fun launchMainPinFragment() {
        // Navigates only while this fragment is the current destination, because the action is
        // defined from it and would not resolve from another destination.
        if (findNavController().currentDestination?.id == R.id.homeIdentificationFragment) {
            findNavController().navigate(
                HomeIdentificationFragmentDirections
                    .actionHomeIdentificationFragmentToPinResultFragment(
                        OpenedFrom.HOME,
                        FRAGMENT_RESULT_REQUEST_KEY
                    )
            )
        }
    }

    private fun showSettingsDialog() {
        val message = getString(R.string.camera_settings_description_keyword)
        val dialog = OpenSettingsDialog.newInstance(
            IDENTIFICATION_FRAGMENT, message, getString(R.string.require_permission)
        )
        // Shown on childFragmentManager, the same manager the result listener in onViewCreated
        // listens on.
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchSettingsActivity() {
        // Opens this app's details page in system settings, where the user can grant the camera
        // permission by hand.
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        ).also { startActivity(it) }
    }

    companion object {
        /**
         * Passed to the PIN screen as the key under which it reports its result.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "fragment_result_request_key"
        private const val IDENTIFICATION_FRAGMENT = "identification_fragment_tag"
    }
}
