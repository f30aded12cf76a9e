/*
 * Shows a back-camera preview and turns one shutter tap into a landscape bitmap stored in the
 * graph-scoped view model under args.key, then returns to the previous screen. onViewCreated
 * either requests camera permission or calls startCamera, which waits for the camera provider and
 * has bindCameraPreview set the shared imageCapture and camera fields. A tap runs focusAndCapture,
 * which focuses on the preview centre and then calls captureFrame. When capture cannot go ahead,
 * showShutter brings the button back. onResume and onDestroy switch edge-to-edge drawing and the
 * status-bar icon colour on and off.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentIdentificationCameraBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils.IdentificationUtils
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs.PassportAddRequiredDocsViewModel

/**
 * The base class receives a lambda that builds the global action to the main PIN screen in
 * CHECK_PIN mode with a true flag.
 */
class IdentificationCameraFragment: BaseWalletFragment<FragmentIdentificationCameraBinding>(
    {
        IdentificationCameraFragmentDirections.actionGlobalMainPinFragment(
            PinType.CHECK_PIN, true
        )
    }
) {
    // Stays null until bindCameraPreview runs, and captureFrame does nothing while it is null.
    private var imageCapture: ImageCapture? = null

    // Scoped to identification_nav_graph, so the bitmap stored here is kept in a view model shared
    // with the other destinations of that graph after this fragment is popped.
    private val viewModel: PassportAddRequiredDocsViewModel by navGraphViewModels(R.id.identification_nav_graph)
    val args: IdentificationCameraFragmentArgs by navArgs()
    // Set only when bindToLifecycle succeeds; while it is null a tap just restores the shutter.
    private var camera: Camera? = null

    private val permissionHelper = PermissionHelper(this)

    // Lazy, so requireContext is called only once the fragment is attached, and every startCamera
    // call reuses the same future.
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        ProcessCameraProvider.getInstance(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationCameraBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listeners()

        // Without the permission the preview stays unbound until the helper's callback reports a
        // grant; a denial leaves camera null.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val description = getString(R.string.camera_settings_description_keyword)
            permissionHelper.requestPermission(Manifest.permission.CAMERA, description)
        } else {
            startCamera()
        }

        permissionHelper.callback = { permissionGranted, permission ->
            if (permissionGranted) {
                startCamera()
            }
        }
    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Hiding the shutter and showing progress first keeps a second tap from starting another
        // capture until showShutter runs or the screen is popped.
        binding.takePhotoInner.setOnClickListener {
            binding.takePhotoInner.visibility = View.GONE
            binding.imageCaptureProgress.visibility = View.VISIBLE
            focusAndCapture()
        }
    }

    private fun focusAndCapture() {
        val camera = camera ?: run {
            showShutter()
            return
        }
        val meteringPoint = getMeteringPoint()
        // Only autofocus is requested, and the focus request is cancelled automatically after two
        // seconds.
        val action = FocusMeteringAction.Builder(
            meteringPoint, FocusMeteringAction.FLAG_AF
        )
            .setAutoCancelDuration(2, TimeUnit.SECONDS)
            .build()
        val focusFuture = camera.cameraControl.startFocusAndMetering(action)
        focusFuture.addListener({
            // The frame is captured whether focusing succeeded or not
            try {
                focusFuture.get()
            } catch (e: Exception) {
            } finally {
                // The listener can fire after the fragment is detached, when the binding and
                // navigation are no longer usable.
                if (isAdded) {
                    captureFrame()
                    binding.takePhoto.isEnabled = true
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun captureFrame() {
        val imageCapture = imageCapture ?: return
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(imageProxy: ImageProxy) {

                    // Bitmap conversion and rotation run on the IO dispatcher to keep them off the
                    // main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                        val imageBitmap = imageProxy.toBitmap()
                        val rotatedBitmap = IdentificationUtils.rotateBitmapToLandscape(imageBitmap, rotationDegrees)

                        // Stored under the key passed in the navigation arguments, so each
                        // document field keeps its own picture.
                        viewModel.addFieldBitmap(args.key, rotatedBitmap)
                        // Navigation has to run on the main thread, so the pop is switched back
                        // from the IO dispatcher.
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
                        }
                        } finally {
                            // Closing in finally releases the frame even if conversion or storing
                            // throws.
                            imageProxy.close()
                        }
                    }
                }

                // Restores the shutter so the user can try again.
                override fun onError(exception: ImageCaptureException) {
                    showShutter()
                }
            }
        )
    }

    private fun showShutter() {
        // The view may already be destroyed by the time a late callback calls this.
        val binding = _binding ?: return
        binding.takePhotoInner.visibility = View.VISIBLE
        binding.imageCaptureProgress.visibility = View.GONE
    }

    private fun getMeteringPoint(): MeteringPoint {
        val centerPoint = getCenterPoint()
        return binding.cameraPreview.meteringPointFactory.createPoint(centerPoint.x, centerPoint.y)
    }

    private fun getCenterPoint(): PointF {
        // For a 1080 by 1920 preview this gives the point (540, 960) in view coordinates, which
        // the metering point factory maps onto the camera frame.
        val centerX = binding.cameraPreview.width / 2.0f
        val centerY = binding.cameraPreview.height / 2.0f
        return PointF(centerX, centerY)
    }

    private fun startCamera() {
        // The listener runs on the main executor, and failures are swallowed, which leaves camera
        // and imageCapture unset.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindCameraPreview(cameraProvider)
            } catch (e: ExecutionException) {

            } catch (e: InterruptedException) {

            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        }

        val selector = CameraSelector.DEFAULT_BACK_CAMERA

        // The target rotation comes from the current display, so the rotationDegrees later read in
        // captureFrame are relative to it.
        imageCapture = ImageCapture.Builder()
            .setTargetRotation(requireView().display.rotation)
            .build()

        try {
            // Unbinding first means that a second startCamera call, for example from the
            // permission callback, replaces the use cases rather than adding to them; the binding
            // follows this fragment's lifecycle.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(this, selector, preview, imageCapture)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses enableEdgeToEdge, giving back system-window fitting and dark status-bar icons.
        disableEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        enableEdgeToEdge()
    }


    private fun enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        // Moves the toolbar down by the status-bar inset, so a top inset of 96 px puts the toolbar
        // at y = 96; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.LayoutParams

            binding.toolbar.y = insets.top.toFloat()
            v.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }
        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        // False gives light status-bar icons, drawn over the camera preview.
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    private fun disableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)

        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

}
