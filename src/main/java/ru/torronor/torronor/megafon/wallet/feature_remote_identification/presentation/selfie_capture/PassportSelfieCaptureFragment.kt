/*
 * Runs a live CameraX preview behind a mask overlay, captures a selfie, crops it to the mask's
 * transparent rectangle, and then either passes the crop to a shared view model or uploads it.
 * Control flows from the shutter through focusAndCapture and captureFrame, where an IO coroutine
 * builds the rotated and cropped bitmaps, and then to takedCaptureState, which unbinds the camera
 * and shows the still image. The repeat button and upload errors return to
 * startCameraCaptureState, which binds the camera again. Camera facing, torch and upload state
 * live in view model flows, collected only while the view is resumed. Edge-to-edge display is
 * switched on in onResume and switched off in onDestroy.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture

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
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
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
import ru.torronor.torronor.megafon.databinding.FragmentPassportSelfieCaptureBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils.IdentificationUtils
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main.WalletIdentificationViewModel
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs.PassportAddRequiredDocsViewModel

/**
 * The base class gets a lambda that builds the global action to the PIN fragment in CHECK_PIN
 * mode.
 */
class PassportSelfieCaptureFragment : BaseWalletFragment<FragmentPassportSelfieCaptureBinding>(
    blockPinActionNav = { PassportSelfieCaptureFragmentDirections.actionGlobalMainPinFragment(PinType.CHECK_PIN, true) }
) {

    // Assigned only when bindToLifecycle succeeds, so every use is guarded by an isInitialized
    // check.
    private lateinit var camera: Camera
    // Rebuilt on every bind and null until the first one, in which case captureFrame's safe call
    // does nothing.
    private var imageCapture: ImageCapture? = null
    // Metrics of the whole display rather than of this window, used to place the mask in pixels.
    private val metrics = Resources.getSystem().displayMetrics
    private val viewModel by viewModels<PassportSelfieCaptureViewModel>()
    // Scoped to identification_nav_graph, so this view model and the next one are shared with the
    // graph's other screens and outlive this fragment.
    private val identificationViewModel by navGraphViewModels<WalletIdentificationViewModel>(R.id.identification_nav_graph)
    private val passportAddRequiredDocsViewModel by navGraphViewModels<PassportAddRequiredDocsViewModel>(R.id.identification_nav_graph)

    private val args by navArgs<PassportSelfieCaptureFragmentArgs>()

    private val permissionHelper = PermissionHelper(this)
    // Lazy so that requireContext is not called before the fragment is attached, and every
    // startCamera call reuses this one future.
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPassportSelfieCaptureBinding.inflate(inflater, container, false)

        binding.mask.isMaskDraw = true

        // Without the permission, binding waits for the callback set below; a denial leaves the
        // preview unbound.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionHelper.requestPermission(
                Manifest.permission.CAMERA,
                getString(R.string.camera_settings_description_keyword)
            )
        } else {
            startCameraCaptureState()
        }

        permissionHelper.callback = { granted, _ ->
            if (granted)
                startCameraCaptureState()
        }

        // The mask gets its top and bottom edges in pixels from getMaskYPositions.
        binding.mask.yPosition = getMaskYPositions()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listeners()
        observers()
    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        //Call the function to take picture and save it in the viewModel.
        binding.takePhotoInner.setOnClickListener {
            // The shutter is hidden and the spinner shown until the capture ends or cannot start.
            binding.takePhotoInner.visibility = View.GONE
            binding.imageCaptureProgress.visibility = View.VISIBLE
            focusAndCapture()
        }

        // Binds the camera again and returns from the still image to the live view.
        binding.repeatBtn.setOnClickListener {
            startCameraCaptureState()
        }

        binding.continueButton.setOnClickListener {
            // On the required-docs route the crop is handed to the shared view model and the
            // screen pops without uploading; otherwise the upload needs backCaptureResponse, and a
            // null value makes the button do nothing.
            if (args.isLoadRequireDocsRoute) {
                viewModel.getCroppedBitmap()?.let {
                    passportAddRequiredDocsViewModel.addSelfieBitmap(it)
                }

                findNavController().popBackStack()
            } else {
                identificationViewModel.backCaptureResponse?.let {
                    viewModel.uploadSelfie(it)
                }
            }
        }

        binding.flipCamera.setOnClickListener {
            // bindCameraPreview reads the new flow value, so the toggle must come before
            // startCamera.
            viewModel.isCameraFrontShow.value = !viewModel.isCameraFrontShow.value
            startCamera()
        }

        binding.flashlightImage.setOnClickListener {
            // The torch state is applied by the isFlashlightOn collector, which also needs a bound
            // camera.
            if (::camera.isInitialized)
                viewModel.isFlashlightOn.value = !viewModel.isFlashlightOn.value
        }
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The buttons are hidden and the spinner shown only while the upload is loading.
                // Each final result is reset after it is handled, so a restart of collection on
                // the next resume does not handle it a second time.
                viewModel.uploadResult.collect { resource ->
                    val isLoading = resource is Resource.Loading

                    binding.continueButton.visibility = if (isLoading) View.GONE else View.VISIBLE
                    binding.repeatBtn.visibility = if (isLoading) View.GONE else View.VISIBLE
                    binding.uploadPhotoProgressbar.visibility = if (isLoading) View.VISIBLE else View.GONE

                    when (resource) {
                        is Resource.Error -> {
                            // The dialog appears only when the error carries a message, and both
                            // of its buttons restart capture.
                            resource.data?.errorMessage?.let {
                                this@PassportSelfieCaptureFragment.showConfirmDialog(
                                    title = "",
                                    message = it,
                                    textPositiveButton = getString(R.string.key_camera),
                                    isNegativeButtonShow = false,
                                    onConfirm = { startCameraCaptureState() },
                                    onCancel = { startCameraCaptureState() }
                                )
                            }

                            viewModel.resetUploadResult()
                        }
                        is Resource.Success -> {
                            viewModel.resetUploadResult()

                            launchSuccessResult()
                        }
                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The front camera hides the flashlight button and forces the flag off, which the
                // torch collector then applies.
                viewModel.isCameraFrontShow.collect { isCameraFrontShow ->
                    binding.flashlightImage.visibility =
                        if (isCameraFrontShow)
                            View.GONE
                        else
                            View.VISIBLE

                    if (isCameraFrontShow)
                        viewModel.isFlashlightOn.value = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Changes the icon and the torch together, so they stay in step each time the flag
                // changes.
                viewModel.isFlashlightOn.collect { isFlashOn ->
                    if (::camera.isInitialized) {
                        val cameraControl = camera.cameraControl

                        binding.flashlightImage.setImageResource(
                            if (isFlashOn) {
                                R.drawable.ic_flashlight_on
                            } else {
                                R.drawable.ic_flashlight_off
                            }
                        )

                        cameraControl.enableTorch(isFlashOn)
                    }
                }
            }
        }
    }

    // The top edge sits 80 dp below the top of the screen and the bottom edge 138 dp above its
    // bottom. For example, on a 2400 px tall screen where dpToPx gives 414 for 138 dp, bottomY is
    // 2400 - 414 = 1986.
    private fun getMaskYPositions(): Pair<Float, Float> {
        val topY = dpToPx(metrics, 80).toFloat()
        val bottomY = metrics.heightPixels - dpToPx(metrics, 138).toFloat()

        return topY to bottomY
    }

    private fun focusAndCapture() {
        // With no bound camera, the shutter UI that the click handler hid is restored and nothing
        // is captured.
        if (!::camera.isInitialized) {
            binding.takePhotoInner.visibility = View.VISIBLE
            binding.imageCaptureProgress.visibility = View.GONE
            return
        }

        val point = getMeteringPoint()

        // Autofocus only, at the centre of the preview, cancelled automatically after 2 seconds.
        val action = FocusMeteringAction.Builder(
            point,
            FocusMeteringAction.FLAG_AF
        ).setAutoCancelDuration(
            2,
            TimeUnit.SECONDS
        ).build()

        val future = camera.cameraControl.startFocusAndMetering(action)

        // Runs on the main executor. The finally block captures whether focusing succeeded, failed
        // or threw, and isAdded keeps it from touching a detached fragment.
        future.addListener(
            {
                try {
                    val result = future.get()
                } catch (e: Exception) {
                } finally {
                    // The frame is captured whether focusing succeeded or not
                    if (isAdded) {
                        captureFrame()
                        binding.takePhoto.isEnabled = true
                    }
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun captureFrame() {
        imageCapture?.takePicture(ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageCapturedCallback() {
                // Runs on the main executor passed to takePicture.
                override fun onCaptureSuccess(imageProxy: ImageProxy) {
                    // Pixel work runs off the main thread. The ImageProxy stays open until the
                    // bitmap has been built from it, and it is closed when this coroutine completes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Rotation is read from the proxy's metadata so the bitmap can be turned
                        // upright before cropping.
                        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                        val originalFrameBitmap = imageProxy.toBitmap()

                        val rotatedBitmap = IdentificationUtils.rotateBitmapToLandscape(bitmap = originalFrameBitmap, rotationDegrees)

                        // The crop region is the mask's transparent rectangle, so the stored crop
                        // matches what the user framed.
                        val transparentRect = binding.mask.transparentRect

                        val croppedBitmap = IdentificationUtils.cropBitmap(rotatedBitmap, transparentRect)
                        // Only the crop is stored for continue and upload; the full rotated frame
                        // is only shown on screen.
                        viewModel.setCroppedBitmap(croppedBitmap)

                        // View changes are switched back to the main thread.
                        withContext(Dispatchers.Main) {
                            takedCaptureState(rotatedBitmap)

                            binding.takePhotoInner.visibility = View.VISIBLE
                            binding.imageCaptureProgress.visibility = View.GONE
                        }
                    }.invokeOnCompletion { imageProxy.close() }
                }

                override fun onError(exception: ImageCaptureException) {
                    // The view may already be destroyed when the error arrives, and then there is
                    // nothing to restore.
                    val binding = _binding ?: return
                    binding.takePhotoInner.visibility = View.VISIBLE
                    binding.imageCaptureProgress.visibility = View.GONE
                }
            }
        )
    }

    // The view's metering point factory maps a point in preview-view pixels to camera sensor
    // coordinates.
    private fun getMeteringPoint(): MeteringPoint {
        val centerPoint = getCenterPoint()

        return binding.cameraPreview.meteringPointFactory
            .createPoint(centerPoint.x, centerPoint.y)
    }

    // Centre in view pixels; for a 1080 × 1920 preview this is (540, 960).
    private fun getCenterPoint(): PointF {
        val previewWidth = binding.cameraPreview.width
        val previewHeight = binding.cameraPreview.height
        val centerX = previewWidth / 2f
        val centerY = previewHeight / 2f

        return PointF(centerX, centerY)
    }


    // Binding happens on the main executor once the provider is ready. Both caught failures are
    // swallowed, which leaves the camera unbound.
    private fun startCamera() {
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindCameraPreview(cameraProvider)
            } catch (e: ExecutionException) {
            } catch (e: InterruptedException) {
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }


    // The camera is bound again before the still image is cleared, and the mask border returns to
    // its neutral colour.
    private fun startCameraCaptureState() {
        startCamera()

        binding.cameraPreview.visibility = View.VISIBLE

        binding.imagePreview.setImageBitmap(null)
        binding.imagePreview.visibility = View.GONE

        binding.mask.maskBorderColor = R.color.separators_non_opaque

        binding.takedPhotoActions.visibility = View.GONE
        binding.cameraActionContainer.visibility = View.VISIBLE
    }

    // Shows the captured frame in place of the preview and turns the mask border green.
    private fun takedCaptureState(bitmap: Bitmap) {
        stopCamera()

        binding.cameraPreview.visibility = View.GONE

        binding.imagePreview.setImageBitmap(bitmap)
        binding.imagePreview.visibility = View.VISIBLE

        binding.mask.maskBorderColor = R.color.n_basic_green

        binding.takedPhotoActions.visibility = View.VISIBLE
        binding.cameraActionContainer.visibility = View.GONE
    }

    // unbindAll releases both the preview and the capture use case. The camera field keeps its old
    // value, so its isInitialized checks stay true afterwards.
    private fun stopCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            cameraProvider.unbindAll()

            Log.d("CameraFragment", "Camera stopped.")
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraPreview(cameraProvider: ProcessCameraProvider) {
        // Build the preview use case
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            }

        // Front or back camera, depending on the current selection
        val cameraSelector = if (viewModel.isCameraFrontShow.value) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

        // The target rotation comes from the current display rotation, which the frame's
        // rotationDegrees in captureFrame then reflects.
        imageCapture = ImageCapture.Builder()
            .setTargetRotation(requireView().display.rotation)
            .build()

        try {
            // Unbinding first makes a camera flip replace the old camera rather than bind a second
            // set of use cases.
            cameraProvider.unbindAll()

            // Bound to the fragment's own lifecycle rather than its view lifecycle, so CameraX
            // stops the camera when the fragment stops.
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview, imageCapture,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Edge-to-edge is turned back on at every resume but turned off only here, when the fragment
    // is destroyed.
    override fun onDestroy() {
        super.onDestroy()

        disableEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()

        enableEdgeToEdge()
    }

    private fun enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        // Moves the toolbar down by the status-bar inset and consumes the insets, so child views
        // get none.
        ViewCompat.setOnApplyWindowInsetsListener(requireView())
        { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            view.updateLayoutParams<ViewGroup.LayoutParams> {
                binding.toolbar.y = insets.top.toFloat()
            }
            WindowInsetsCompat.CONSUMED
        }

        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        // Light status bar icons while the fragment is shown.
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    private fun disableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)

        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        // Dark status bar icons again.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    // Pops the back stack down to walletLimitsFragment but keeps that screen, so leaving the
    // success screen goes back to it.
    private fun launchSuccessResult() {
        findNavController().navigate(
            PassportSelfieCaptureFragmentDirections.actionPassportSelfieCaptureFragmentToIdentificationSuccessResultFragment(),
            NavOptions.Builder()
                .setPopUpTo(R.id.walletLimitsFragment, false)
                .build()
        )
    }
}
