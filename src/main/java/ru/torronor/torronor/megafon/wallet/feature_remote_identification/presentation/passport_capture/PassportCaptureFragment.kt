/*
 * Captures one side of a passport with the back camera and uploads it. The fragment binds a
 * preview and a still capture to its lifecycle, focuses at the preview centre, takes a frame,
 * rotates it to landscape and crops it to the mask's transparent rectangle. It then switches from
 * the live camera state to a taken-photo state. The cropped bitmap goes to
 * PassportCaptureViewModel, which uploads it when Continue is tapped, and upload results are
 * collected while the fragment is resumed. On success the response is stored in the
 * navigation-graph-scoped WalletIdentificationViewModel, and the flow moves from the front side to
 * a new instance of this screen for the back side, or from the back side to the selfie intro.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.calls.utils.setTextColor
import ru.torronor.torronor.megafon.databinding.FragmentPassportCaptureBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils.IdentificationUtils
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main.WalletIdentificationViewModel

class PassportCaptureFragment :
    BaseWalletFragment<FragmentPassportCaptureBinding>(
        {
            /**
             * Direction given to BaseWalletFragment: the main PIN fragment with PinType.CHECK_PIN
             * and true.
             */
            PassportCaptureFragmentDirections.actionGlobalMainPinFragment(PinType.CHECK_PIN, true)
        },
    ) {
    /** CameraX stuff. */
    private var camera: Camera? = null

    // Rebuilt on every bindCameraPreview call; captureFrame does nothing while it is null, and
    // camera above stays null until a binding succeeds.
    private var imageCapture: ImageCapture? = null
    // System-wide display metrics rather than the fragment context's; used only to convert the dp
    // offsets of the info text into pixels.
    private val metrics = Resources.getSystem().displayMetrics

    /** Data.*/
    private val args: PassportCaptureFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPassportCaptureBinding.inflate(inflater, container, false)

        // The first placement uses half the mask height, and the onTopInit callback moves the text
        // again once the mask reports its top, this time using the full height. For mHeight 200
        // the offsets are dpToPx(132) and dpToPx(232).
        binding.infoTextContainer.y = binding.mask.mTop + dpToPx(metrics, binding.mask.mHeight / 2 + 32)
        binding.mask.onTopInit = { topY ->
            binding.infoTextContainer.y = topY + dpToPx(metrics, binding.mask.mHeight + 32)
        }

        binding.mask.isMaskDraw = true

        // A granted permission starts the camera at once; otherwise the helper asks for it, and
        // the callback below starts the camera only when the answer is a grant.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissionHelper.requestPermission(
                Manifest.permission.CAMERA,
                "${getString(R.string.camera_settings_description_keyword)}",
            )
        } else {
            startCameraCaptureState()
        }

        // On denial nothing starts, so camera stays null and a shutter tap only restores the
        // button in focusAndCapture.
        permissionHelper.callback = { permissionGranted, _ ->
            if (permissionGranted) {
                startCameraCaptureState()
            }
        }
        // Artwork and caption depend only on args.type.
        stateByType()
        return binding.root
    }

    private fun stateByType() {
        // Only FRONT is tested, so any other type value gets the back-side artwork and text.
        if (args.type == FRONT) {
            binding.passportImageInfo.setImageResource(R.drawable.ic_passport_front_side)
            binding.passportTextInfo.text = getString(R.string.passport_front)
        } else {
            binding.passportImageInfo.setImageResource(R.drawable.ic_passport_back_side)
            binding.passportTextInfo.text = getString(R.string.passport_back)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
        observers()
    }

    /** ViewModels.*/
    private val viewModel: PassportCaptureViewModel by viewModels()
    // Scoped to identification_nav_graph, so the front response stored here is still there in the
    // back-side instance of this fragment, whose Continue button needs it.
    private val identificationViewModel: WalletIdentificationViewModel by navGraphViewModels(R.id.identification_nav_graph)

    /** Observers.*/
    private fun observers() {
        // The icon and torch change only while a camera is bound; a value emitted without a camera
        // changes neither.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isFlashlightOn.collect {
                    camera?.cameraControl?.let { cameraControl ->
                        binding.flashlightImage.setImageResource(if (it) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off)
                        cameraControl.enableTorch(it)
                    }
                }
            }
        }

        // Loading hides Continue and Repeat and shows the progress bar with the wait message;
        // every other state shows the buttons and the validation hint again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uploadResult.collect {
                    val isWait = it is Resource.Loading
                    binding.apply {
                        continueButton.visibility = View.VISIBLE.takeIf { !isWait } ?: View.GONE
                        repeatBtn.visibility = View.VISIBLE.takeIf { !isWait } ?: View.GONE
                        uploadPhotoProgressbar.visibility = View.GONE.takeIf { !isWait } ?: View.VISIBLE
                        if (isWait) {
                            checkDataInfoText.text = getString(R.string.passport_updaload_wait_message)
                            checkDataInfoText.setTextColor(requireContext(), R.color.gold_color)
                        } else {
                            checkDataInfoText.text = getString(R.string.passport_data_validation_hint)
                            checkDataInfoText.setTextColor(requireContext(), R.color.identification_mask_label)
                        }
                    }
                    // The dialog appears only when the error carries a message; both of its
                    // buttons go back to the live camera. The result is reset either way so the
                    // same error is not handled twice.
                    if (it is Resource.Error) {
                        it.data?.errorMessage?.let { message ->
                            this@PassportCaptureFragment.showConfirmDialog(
                                title = "",
                                message = message,
                                textPositiveButton = getString(R.string.key_camera),
                                isNegativeButtonShow = false,
                                onConfirm = {
                                    startCameraCaptureState()
                                },
                                onCancel = {
                                    startCameraCaptureState()
                                },
                            )
                        }
                        viewModel.resetUploadResult()
                    } else if (it is Resource.Success) {
                        // Stores the response under the side being captured; navigation happens
                        // even if the response data is null.
                        val data: RemoteIdentificationCaptureResponse? = it.data?.data
                        data?.let {
                            if (args.type == FRONT) {
                                identificationViewModel.frontCaptureResponse = data
                            } else {
                                identificationViewModel.backCaptureResponse = data
                            }
                        }
                        if (args.type == FRONT) {
                            launchPassportBackCapture()
                        } else {
                            launchPassportSelfieIntro()
                        }
                        // Reset after navigating so that this success is not acted on again.
                        viewModel.resetUploadResult()
                    }
                }
            }
        }
    }

    /** Listeners.*/
    private fun listeners() {
        binding.backButton.setOnClickListener {
            // Goes up one step, which from the back-side instance returns to the front-side
            // capture.
            findNavController().navigateUp()
        }

        binding.closeSection.setOnClickListener {
            // Interrupting pops back to walletFragment and keeps that screen (inclusive is false).
            showConfirmDialog(
                title = getString(R.string.are_you_want_close_identification_section_title),
                message = getString(R.string.are_you_want_close_identification_section_description),
                textPositiveButton = getString(R.string.interrupt),
                textNegativeButton = getString(R.string.stay),
                isNegativeButtonShow = true,
                onConfirm = {
                    findNavController().popBackStack(R.id.walletFragment, false)
                },
            )
        }

        // Hidden until the capture ends or cannot start, so repeated taps cannot queue more
        // captures.
        binding.takePhotoInner.setOnClickListener {
            binding.takePhotoInner.visibility = View.GONE
            binding.imageCaptureProgress.visibility = View.VISIBLE
            focusAndCapture()
        }

        // Goes back to the live camera, which rebinds the use cases and clears the shown photo.
        binding.repeatBtn.setOnClickListener {
            startCameraCaptureState()
        }

        // The front side uploads straight away. The back side uploads only when a front response
        // is already stored, and otherwise the tap does nothing. Any other type matches neither
        // branch.
        binding.continueButton.setOnClickListener {
            when (args.type) {
                FRONT -> viewModel.uploadFront()
                BACK -> identificationViewModel.frontCaptureResponse?.let { viewModel.uploadBack(it) }
            }
        }

        // Toggles only while a camera is bound; the observer above applies the new value to the
        // torch and icon.
        binding.flashlightImage.setOnClickListener {
            camera?.let {
                viewModel.isFlashlightOn.value = !viewModel.isFlashlightOn.value
            }
        }
    }

    /**CameraX features.*/
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(requireContext()) }

    private fun startCamera() {
        // The listener runs on the main thread once the provider is ready. If get throws either
        // exception, nothing is bound and camera keeps its previous value.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindCameraPreview(cameraProvider)
            } catch (e: ExecutionException) {
            } catch (e: InterruptedException) {
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**CameraX features.*/
    private fun captureFrame() {
        imageCapture?.let {
            val mainExecutor = ContextCompat.getMainExecutor(requireContext())
            // The callback is delivered on the main executor; decoding and cropping are moved to
            // Dispatchers.IO.
            it.takePicture(mainExecutor, object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // Uses the fragment's lifecycleScope, not the view's, so the work is tied to
                    // the fragment as a whole.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val rotationDegrees = image.imageInfo.rotationDegrees
                        val fullBmp = image.toBitmap()
                        // rotationDegrees from the capture metadata is passed along, so the crop
                        // below works on the turned frame.
                        val rotated = IdentificationUtils.rotateBitmapToLandscape(fullBmp, rotationDegrees)
                        // The mask view's transparentRect is read here and handed to cropBitmap
                        // together with the rotated frame.
                        val maskRect = binding.mask.transparentRect
                        val croppedBitmap = IdentificationUtils.cropBitmap(rotated, maskRect)

                        // Kept in the view model for uploadFront or uploadBack, while the screen
                        // shows the full rotated frame.
                        viewModel.croppedBitmap = croppedBitmap

                        withContext(Dispatchers.Main) {
                            // Restores the shutter button and hides the spinner that the tap
                            // listener set up.
                            takedCaptureState(rotated)

                            binding.takePhotoInner.visibility = View.VISIBLE
                            binding.imageCaptureProgress.visibility = View.GONE
                        }
                    }.invokeOnCompletion {
                        // Runs when the coroutine ends for any reason, including cancellation or
                        // an exception, so the ImageProxy buffer is always released.
                        image.close() // Don't forget to close the image after processing.
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // The view may already be destroyed when the error arrives, in which case
                    // there is nothing to restore.
                    val binding = _binding ?: return
                    binding.takePhotoInner.visibility = View.VISIBLE
                    binding.imageCaptureProgress.visibility = View.GONE
                }
            })
        }
    }

    // Can be called repeatedly (permission grant, Repeat, error dialog); each call rebinds through
    // startCamera, which unbinds first.
    private fun startCameraCaptureState() {
        startCamera()

        binding.cameraPreview.visibility = View.VISIBLE
        binding.takePhoto.visibility = View.VISIBLE

        binding.imagePreview.setImageBitmap(null)
        binding.imagePreview.visibility = View.GONE
        binding.checkDataInfoTextContainer.visibility = View.GONE
        binding.passportSideInfoContainer.visibility = View.VISIBLE

        // maskBorderColor takes a color resource id: neutral while live, green in
        // takedCaptureState.
        binding.mask.maskBorderColor = R.color.separators_non_opaque

        binding.takedPhotoActions.visibility = View.GONE

        // Resetting to false makes the observer switch the torch off if a camera is bound.
        viewModel.isFlashlightOn.value = false
    }

    private fun takedCaptureState(rotated: Bitmap) {
        // Unbinds every use case, which stops the preview and the torch while the taken photo is
        // shown.
        stopCamera()

        binding.checkDataInfoTextContainer.visibility = View.VISIBLE
        binding.passportSideInfoContainer.visibility = View.GONE

        binding.cameraPreview.visibility = View.GONE
        binding.takePhoto.visibility = View.GONE

        binding.imagePreview.setImageBitmap(rotated)
        binding.imagePreview.visibility = View.VISIBLE

        binding.mask.maskBorderColor = R.color.n_basic_green

        binding.takedPhotoActions.visibility = View.VISIBLE
    }

    private fun focusAndCapture() {
        // A tap before the camera is bound only restores the shutter.
        if (camera == null) {
            binding.takePhotoInner.visibility = View.VISIBLE
            binding.imageCaptureProgress.visibility = View.GONE
            return
        }

        val meteringPoint = getMeteringPoint()

        // Auto-focus only, at the centre of the preview; the focus lock is cancelled automatically
        // after 2 seconds.
        val focusMeteringAction =
            FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(2, TimeUnit.SECONDS) // Auto cancel focus
                .build()
        val future = camera?.cameraControl?.startFocusAndMetering(focusMeteringAction)

        // Runs on the main thread; the capture happens in finally whatever the focus outcome, and
        // isAdded skips it if the fragment has been detached in the meantime.
        future?.addListener({
            try {
                future.get()
            } catch (e: Exception) {
            } finally {
                // Capture whether focusing succeeded or not.
                if (isAdded) captureFrame()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun getMeteringPoint(): MeteringPoint {
        val centerPoint = getCenterPoint()
        // The preview's factory maps view coordinates to a sensor metering point.
        return binding.cameraPreview.meteringPointFactory.createPoint(centerPoint.x, centerPoint.y)
    }

    private fun getCenterPoint(): PointF {
        // For a 1080 by 1920 preview the centre is (540, 960).
        val x = binding.cameraPreview.width / 2f
        val y = binding.cameraPreview.height / 2f
        return PointF(x, y)
    }

    // A new Preview and ImageCapture are built on each call. The capture's target rotation is
    // taken from the view's current display, and latency is preferred over quality.
    private fun bindCameraPreview(cameraProvider: ProcessCameraProvider) {
        val preview =
            Preview.Builder().build().also { it.surfaceProvider = binding.cameraPreview.surfaceProvider }
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        imageCapture =
            ImageCapture.Builder().setTargetRotation(requireView().display.rotation)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()

        try {
            // Clearing first means repeated startCamera calls replace the earlier use cases
            // instead of adding to them. The binding follows the fragment's own lifecycle, not the
            // view's.
            cameraProvider.unbindAll() // Unbind existing use cases.
            camera =
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                ) // Bind use cases to lifecycle.
        } catch (e: Exception) {
            // On a bind failure camera keeps its previous value.
            e.printStackTrace()
        }
    }

    private fun stopCamera() {
        // Gets the same process-wide provider that cameraProviderFuture resolves to and unbinds
        // everything on the main thread.
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            val cameraProvider = future.get()
            cameraProvider.unbindAll()
            Log.d("CameraFragment", "Camera stopped.")
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    // Created when the fragment is constructed; its callback is assigned in onCreateView.
    private val permissionHelper = PermissionHelper(this)

    /** Edge*/
    override fun onStop() {
        super.onStop()
        // Undoes the edge-to-edge setup when the screen is no longer visible.
        disableEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume because onStop reverts it.
        enableEdgeToEdge()
    }

    private fun enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // Moves the toolbar down by the top system-bar inset. CONSUMED stops the insets from
        // reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ViewGroup.LayoutParams
            binding.toolbar.y = systemBarsInsets.top.toFloat()
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED // Или insets, если нужно, чтобы другие View тоже получали инсеты
        }

        val insetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView,
            )
        // false asks for light status-bar icons over the dark camera screen.
        insetsController.isAppearanceLightStatusBars = false
    }

    private fun disableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        val insetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView,
            )
        // true restores dark status-bar icons for the screens that follow.
        insetsController.isAppearanceLightStatusBars = true
    }

    /** Navigation Subsection.*/
    private fun launchPassportBackCapture() {
        // Opens a fresh instance of this fragment with type BACK; the front response is already
        // stored in the shared identification view model.
        findNavController().navigate(
            PassportCaptureFragmentDirections.actionPassportCaptureFragmentSelf(
                BACK,
            ),
        )
    }

    private fun launchPassportSelfieIntro() {
        findNavController().navigate(
            PassportCaptureFragmentDirections.actionPassportCaptureFragmentToPassportSelfieCaptureIntroFragment(),
        )
    }

    companion object {
        /**
         * Values expected in args.type and passed back to this fragment when navigating to the
         * back side.
         */
        const val FRONT = "PASSPORT_FRONT"
        const val BACK = "PASSPORT_BACK"
    }
}
