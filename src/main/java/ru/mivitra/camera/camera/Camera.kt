/*
 * Wraps one Fotoapparat instance bound to a CameraView. init builds it from a fixed base
 * configuration with the back or front lens, and the other methods forward to it. init must come
 * first: before it, the nullable calls do nothing and takePhoto throws. Lens switches pass the
 * base configuration again, while flash changes pass a copy that differs only in flash mode.
 * CameraModule registers this class as a Koin single, so a later init replaces the instance that
 * earlier callers used.
 */
package ru.mivitra.camera.camera

import android.content.Context
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.fileLogger
import io.fotoapparat.log.loggers
import io.fotoapparat.log.logcat
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.front
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.lowestSensorSensitivity
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.view.CameraView

class Camera {
    private var fotoapparat: Fotoapparat? = null
    /**
     * Each firstAvailable picks the first option the device supports, in the order listed; a
     * camera without continuous picture focus falls back to autofocus, then to fixed. The flash
     * starts off.
     */
    private val configuration = CameraConfiguration(
        previewResolution = highestResolution(),
        previewFpsRange = highestFps(),
        focusMode = firstAvailable(
            continuousFocusPicture(),
            autoFocus(),
            fixed()
        ),
        flashMode = off(),
        antiBandingMode = firstAvailable(
            auto(),
            hz50(),
            hz60(),
            none()
        ),
        jpegQuality = manualJpegQuality(90),
        pictureResolution = highestResolution(),
        sensorSensitivity = lowestSensorSensitivity(),
        frameProcessor = { }
    )

    fun init(view: CameraView, context: Context, isBackCamera: Boolean) {
        // Logs go to both logcat and a file, and the empty error callback ignores camera errors.
        fotoapparat = Fotoapparat(
            context = context,
            view = view,
            logger = loggers(
                logcat(),
                fileLogger(context)
            ),
            lensPosition = if (isBackCamera) back() else front(),
            scaleType = ScaleType.CenterCrop,
            cameraConfiguration = configuration,
            cameraErrorCallback = { }
        )
    }

    fun start() {
        fotoapparat?.start()
    }

    fun stop() {
        fotoapparat?.stop()
    }

    fun takePhoto(): PhotoResult {
        // Throws NullPointerException if init has not run.
        return fotoapparat!!.takePicture()
    }

    fun switchToFrontCamera() {
        fotoapparat?.switchTo(lensPosition = front(), cameraConfiguration = configuration)
    }

    fun switchToBackCamera() {
        fotoapparat?.switchTo(lensPosition = back(), cameraConfiguration = configuration)
    }

    fun turnOnFlash() {
        // Copies the base configuration each time, so the flash mode is the only setting that
        // differs from it.
        fotoapparat?.updateConfiguration(configuration.copy(flashMode = on()))
    }

    fun turnOffFlash() {
        fotoapparat?.updateConfiguration(configuration.copy(flashMode = off()))
    }

    fun setZoom(level: Float) {
        fotoapparat?.setZoom(level)
    }
}
