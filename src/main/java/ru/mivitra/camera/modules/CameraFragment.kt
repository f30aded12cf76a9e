/*
 * Runs a camera screen. It inflates the view binding and hands the camera view to a view model
 * supplied by Koin. It forwards every control (zoom slider, capture, flash, camera switch, remake,
 * done, cancel) to that view model, then renders each state the view model posts to its LiveData.
 * Rendering shows or hides the camera and preview menus, asks for the camera permission, and
 * passes a finished or cancelled result to the navigator. The view model's parameters read the
 * binding, so it must first be touched after onCreateView, which is why all wiring waits for
 * onActivityCreated.
 */
package ru.mivitra.camera.modules

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.github.florent37.runtimepermission.kotlin.askPermission

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.camera.R
import ru.mivitra.camera.databinding.McFragmentCameraBinding
import ru.mivitra.camera.navigation.CameraNavigator
import ru.mivitra.camera.utils.argumentBoolean
import ru.mivitra.camera.utils.loadImage
import ru.torronor.gallery.utils.MessageUtils
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

class CameraFragment : Fragment() {

    /**
     * Reads the same argument key that newInstance writes, and the value is passed to the view
     * model as a creation parameter.
     */
    private val isBackCamera by argumentBoolean("ru.torronor.camera.ARG_KEY_ORIENTATION_CAMERA")
    private var _binding: McFragmentCameraBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the null assertion
     * throws.
     */
    private val binding: McFragmentCameraBinding get() = _binding!!
    /**
     * The delegate is lazy, so binding.cameraView is only read when the view model is first
     * accessed, and by then the binding must already exist.
     */
    private val viewModel: CameraViewModel by viewModel { parametersOf(binding.cameraView, isBackCamera) }
    /**
     * The navigator is resolved with the host activity as its parameter.
     */
    private val navigator: CameraNavigator by inject { parametersOf(activity) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = McFragmentCameraBinding.inflate(inflater, container, false)
        Timber.tag("TAG_CAMERA").i("activity (camera) -> on create view")
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag("TAG_CAMERA").i("activity (camera) -> on activity created")
        // The current camera view is handed to the view model before the state observer and
        // listeners are attached.
        viewModel.onViewCreated(binding.cameraView)
        initReducer()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("TAG_CAMERA").i("activity (camera) -> on start")
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("TAG_CAMERA").i("activity (camera) -> on stop")
        viewModel.onStop()
    }

    private fun initListeners() {
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.let {
                    // Normalizes the slider position to a fraction of its maximum; for example,
                    // progress 25 with max 100 gives a zoom of 0.25. Programmatic changes also
                    // pass through, since fromUser is ignored.
                    val zoom: Float = progress.toFloat() / it.max
                    viewModel.onChangeZoom(zoom)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.captureButton.setOnClick {
            viewModel.onTakePhoto()
        }
        binding.flashButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onTurnOnFlash()
            } else {
                viewModel.onTurnOffFlash()
            }
        }
        // The button's tag is true while the back camera is active
        binding.cameraButton.setOnCheckedChangeListener { button, _ ->
            if (button.tag as Boolean) {
                // Each branch switches the view model and flips the tag, so the next toggle takes
                // the other branch; for example, a tag of true leads to the front camera and sets
                // the tag to false.
                viewModel.onSwitchFrontCamera()
                switchButtonToFrontCamera()
            } else {
                viewModel.onSwitchBackCamera()
                switchButtonToBackCamera()
            }
        }
        binding.remakeButton.setOnClick {
            viewModel.onRemakePhoto()
        }
        binding.doneButton.setOnClick {
            viewModel.onDonePhoto()
        }
        binding.cancelButton.setOnClick {
            viewModel.onCancelPhoto()
        }
    }

    private fun initReducer() {
        // The hasObservers guard keeps a repeated call from registering a second observer on the
        // same LiveData.
        viewModel.states.also { states ->
            if (states.hasObservers()) return@also
            states.observe(viewLifecycleOwner, object : Observer<CameraViewState> {
                override fun onChanged(state: CameraViewState) {
                    // Renders the LiveData's current value, which is nullable, so render accepts a
                    // nullable state.
                    render(states.value)
                }
            })
        }
    }

    private fun render(state: CameraViewState?) {
        Timber.tag("TAG_CAMERA").i("render (camera) -> ${state?.javaClass?.simpleName}")
        // A null state matches no branch, so it is only logged and nothing changes on screen.
        when (state) {
            is CameraViewState.ErrorState -> renderErrorState(state)
            is CameraViewState.PermissionsState -> renderPermissionsState(state)
            is CameraViewState.RestartedState -> renderRestartedState(state)
            is CameraViewState.PreviewState -> renderPreviewState(state)
            is CameraViewState.DonePhotoState -> renderDonePhotoState(state)
            is CameraViewState.RemakePhotoState -> renderRemakePhotoState()
            is CameraViewState.CancelPhotoState -> renderCancelPhotoState()
            is CameraViewState.CameraOrientationState -> renderCameraOrientationState(state)
        }
    }

    private fun renderErrorState(state: CameraViewState.ErrorState) {
        MessageUtils.showSnackbarMessage(binding.rootView, state.resIdText)
    }

    private fun renderPermissionsState(state: CameraViewState.PermissionsState) {
        // The controls stay locked and the explanatory text stays shown until a restart state
        // undoes both.
        disableCameraMenu()
        binding.cameraPermissionTextView.visibility = View.VISIBLE
        askPermissionsForCamera()
    }

    private fun askPermissionsForCamera() {
        // The view model restarts only when permission is granted; a refusal leaves the screen
        // disabled.
        askPermission(Manifest.permission.CAMERA) {
            viewModel.onRestart()
        }.onDeclined { }
    }

    private fun renderCameraOrientationState(state: CameraViewState.CameraOrientationState) {
        // The flag is compared to the same constant used as the button tag, so the icon and the
        // tag agree with the view model's camera.
        if (state.isBackCamera == BACK_CAMERA_ENABLE) {
            switchButtonToBackCamera()
        } else {
            switchButtonToFrontCamera()
        }
    }

    private fun renderRestartedState(state: CameraViewState.RestartedState) {
        if (state.isBackCamera == BACK_CAMERA_ENABLE) {
            switchButtonToBackCamera()
        } else {
            switchButtonToFrontCamera()
        }
        // Undoes what renderPermissionsState did, restoring the controls and hiding the permission
        // text.
        enableCameraMenu()
        binding.cameraPermissionTextView.visibility = View.GONE
    }

    private fun renderPreviewState(state: CameraViewState.PreviewState) {
        hideCameraMenu()
        showPreviewMenu()
        state.bitmapPhoto?.let { bitmapPhoto ->
            binding.previewImageView.loadImage(bitmapPhoto)
            // Counter-rotates the preview by the photo's rotation; for example, rotationDegrees of
            // 90 turns the image view by -90 degrees.
            binding.previewImageView.rotation = -bitmapPhoto.rotationDegrees.toFloat()
        }
    }

    private fun renderDonePhotoState(state: CameraViewState.DonePhotoState) {
        // Hands the saved photo file to the navigator, which ends the camera flow with a result.
        navigator.cameraTakePhotoComplete(state.file)
    }

    private fun renderRemakePhotoState() {
        hidePreviewMenu()
        showCameraMenu()
    }

    private fun renderCancelPhotoState() {
        navigator.cameraComplete()
    }

    private fun showPreviewMenu() {
        binding.previewMenu.visibility = View.VISIBLE
        binding.previewImageView.visibility = View.VISIBLE
    }

    private fun hidePreviewMenu() {
        // INVISIBLE, unlike GONE, keeps the views' layout space, so switching menus does not shift
        // the layout.
        binding.previewMenu.visibility = View.INVISIBLE
        binding.previewImageView.visibility = View.INVISIBLE
    }

    private fun showCameraMenu() {
        binding.apply {
            cameraMenu.visibility = View.VISIBLE
            zoomSeekBar.visibility = View.VISIBLE
        }
    }

    private fun hideCameraMenu() {
        binding.apply {
            cameraMenu.visibility = View.INVISIBLE
            zoomSeekBar.visibility = View.INVISIBLE
        }
    }

    private fun enableCameraMenu() {
        binding.apply {
            // The slider is disabled outright, while the buttons only stop responding to clicks.
            zoomSeekBar.isEnabled = true
            captureButton.isClickable = true
            flashButton.isClickable = true
            cameraButton.isClickable = true
        }
    }

    private fun disableCameraMenu() {
        binding.apply {
            zoomSeekBar.isEnabled = false
            captureButton.isClickable = false
            flashButton.isClickable = false
            cameraButton.isClickable = false
        }
    }

    private fun switchButtonToBackCamera() {
        binding.cameraButton.setBackgroundResource(R.drawable.ic_camera_back)
        binding.cameraButton.tag = BACK_CAMERA_ENABLE
    }

    private fun switchButtonToFrontCamera() {
        binding.cameraButton.setBackgroundResource(R.drawable.ic_camera_front)
        binding.cameraButton.tag = FRONT_CAMERA_ENABLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed, which
        // makes later access through binding throw.
        _binding = null
    }

    companion object {
        /**
         * These values double as the camera button's tag and as the orientation argument.
         */
        private const val BACK_CAMERA_ENABLE = true
        private const val FRONT_CAMERA_ENABLE = false

        /**
         * Defaults to the back camera when no flag is given, and stores the flag under the key
         * isBackCamera reads.
         */
        fun newInstance(isBackCamera: Boolean = BACK_CAMERA_ENABLE) = CameraFragment().apply {
            arguments = bundleOf(
                "ru.torronor.camera.ARG_KEY_ORIENTATION_CAMERA" to isBackCamera
            )
        }
    }
}
