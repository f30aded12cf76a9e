/*
 * Drives a camera screen: lifecycle calls start, stop and re-initialise the injected Camera on the
 * current CameraView, user actions go to that camera, and outcomes reach the UI as CameraViewState
 * values posted to states. A photo is saved to the file kept in currentPhoto and also shown as a
 * quarter-scale preview bitmap. onDonePhoto later hands that file back. The camera is initialised
 * at construction, again on restart, and again when a new view arrives.
 */
package ru.mivitra.camera.modules

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.result.transformer.scaled
import io.fotoapparat.view.CameraView

import java.io.File

import ru.mivitra.camera.camera.Camera
import ru.mivitra.camera.utils.FileUtils
import ru.mivitra.camera.utils.PERMISSION_CAMERA
import ru.mivitra.camera.utils.checkPermission

import timber.log.Timber

class CameraViewModel(
    application: Application,
    private var camera_view: CameraView,
    private val camera: Camera,
    private val isBackCamera: Boolean
) : AndroidViewModel(application) {

    /**
     * Set only after saveToFile returns without throwing; onDonePhoto reads it.
     */
    private lateinit var currentPhoto: File

    /**
     * postValue is used throughout, so states can be posted from any thread. If several are posted
     * before the main thread runs, observers see only the last one.
     */
    val states: MutableLiveData<CameraViewState> by lazy { MutableLiveData<CameraViewState>() }

    init {
        camera.init(camera_view, getApplication<Application>(), isBackCamera)
    }

    fun onStart() {
        Timber.d("onStart()")
        // Without permission the camera is not started, and the UI gets PermissionsState instead
        // of the orientation state.
        if (isNotCameraPermissionGranted()) {
            states.postValue(CameraViewState.PermissionsState())
            return
        }
        states.postValue(CameraViewState.CameraOrientationState(isBackCamera))
        camera.start()
    }

    fun onStop() {
        Timber.d("onStop()")
        // Mirrors onStart: with no permission the camera was never started, so it is not stopped.
        if (isNotCameraPermissionGranted()) return
        camera.stop()
    }

    fun onRestart() {
        Timber.d("onRestart()")
        states.postValue(CameraViewState.RestartedState(isBackCamera))
        camera.init(camera_view, getApplication<Application>(), isBackCamera)
        camera.start()
    }

    /**
     * A recreated fragment view brings a new camera view: the camera is set up on it, so the
     * preview leaves the destroyed one.
     */
    fun onViewCreated(cameraView: CameraView) {
        if (cameraView == camera_view) return
        camera_view = cameraView
        camera.init(camera_view, getApplication<Application>(), isBackCamera)
    }

    fun onTakePhoto() {
        Timber.d("onTakePhoto()")
        val result = camera.takePhoto()
        savePhoto(result)
        // SCALED_FACTOR 0.25 shrinks each side to a quarter, so 4000x3000 becomes 1000x750. The
        // bitmap arrives asynchronously in whenDone and may be null.
        result.toBitmap(scaled(SCALED_FACTOR))
            .whenDone(object : WhenDoneListener<BitmapPhoto> {
                override fun whenDone(bitmapPhoto: BitmapPhoto?) {
                    states.postValue(CameraViewState.PreviewState(bitmapPhoto))
                }
            })
    }

    private fun savePhoto(photo: PhotoResult) {
        Timber.d("savePhoto() -> photo: $photo")
        try {
            val file = FileUtils.createImageFile()
            photo.saveToFile(file)
            currentPhoto = file
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun onTurnOnFlash() {
        Timber.d("onTurnOnFlash()")
        camera.turnOnFlash()
    }

    fun onTurnOffFlash() {
        Timber.d("onTurnOffFlash()")
        camera.turnOffFlash()
    }

    fun onSwitchFrontCamera() {
        Timber.d("onSwitchFrontCamera()")
        camera.switchToFrontCamera()
    }

    fun onSwitchBackCamera() {
        Timber.d("onSwitchBackCamera()")
        camera.switchToBackCamera()
    }

    fun onChangeZoom(level: Float) {
        Timber.d("onChangeZoom()")
        camera.setZoom(level)
    }

    fun onRemakePhoto() {
        Timber.d("onRemakePhoto()")
        states.postValue(CameraViewState.RemakePhotoState())
    }

    fun onDonePhoto() {
        Timber.d("onDonePhoto()")
        states.postValue(CameraViewState.DonePhotoState(currentPhoto))
    }

    fun onCancelPhoto() {
        Timber.d("onCancelPhoto()")
        states.postValue(CameraViewState.CancelPhotoState())
    }

    private fun isNotCameraPermissionGranted() =
        !PERMISSION_CAMERA.checkPermission(getApplication<Application>())

    companion object {
        private const val SCALED_FACTOR = 0.25F
    }
}
