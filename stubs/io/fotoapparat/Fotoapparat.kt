/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers
 * over Android's camera API (android.hardware.Camera): opens the camera at the chosen lens with
 * the configuration's settings, shows its preview in a CameraView, takes JPEG photos, switches
 * lens, flash and zoom. Its work runs on the calling (main) thread, as Android's camera calls back
 * on the thread that opened it.
 */
package io.fotoapparat

import android.content.Context
import android.hardware.Camera
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.Frame
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import kotlin.math.roundToInt

class Fotoapparat(
    private val context: Context,
    private val view: io.fotoapparat.view.CameraView,
    private val logger: Logger,
    private var lensPosition: LensPositionSelector,
    private val scaleType: ScaleType,
    private var cameraConfiguration: CameraConfiguration,
    private val cameraErrorCallback: (CameraException) -> Unit
) {
    private var camera: Camera? = null
    private var cameraInfo: Camera.CameraInfo? = null
    private var started = false

    fun start() {
        if (started) return
        started = true
        open()
    }

    fun stop() {
        started = false
        close()
    }

    /** The photo comes once the camera has taken it; with no camera open there is none (null). */
    fun takePicture(): PhotoResult {
        val photo = PendingResult<Photo>()
        val camera = camera
        if (camera == null) {
            photo.complete(null)
        } else {
            logger.log("Taking a picture")
            camera.takePicture(null, null) { data, _ ->
                photo.complete(Photo(data ?: ByteArray(0), rotationDegrees()))
                // Android stops the preview for the picture: it goes on afterwards.
                if (this.camera === camera) camera.startPreview()
            }
        }
        return PhotoResult(photo)
    }

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (started) {
            close()
            open()
        }
    }

    fun updateConfiguration(cameraConfiguration: CameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration
        camera?.run { parameters = parameters.also(cameraConfiguration::applyTo) }
    }

    /** [level] from 0 (none) to 1 (the camera's greatest zoom). */
    fun setZoom(level: Float) {
        camera?.run {
            val parameters = parameters
            if (!parameters.isZoomSupported) return
            parameters.zoom = (level.coerceIn(0f, 1f) * parameters.maxZoom).roundToInt()
            this.parameters = parameters
        }
    }

    private fun open() {
        val lenses = (0 until Camera.getNumberOfCameras()).associateBy { id ->
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) LensPosition.Front else LensPosition.Back
        }
        val lens = lenses.keys.lensPosition()
            ?: return fail(CameraException("No camera at the chosen lens position among ${lenses.keys}"))
        val id = lenses.getValue(lens)
        try {
            val camera = Camera.open(id)
            cameraInfo = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            camera.parameters = camera.parameters.also(cameraConfiguration::applyTo)
            val previewSize = camera.parameters.previewSize?.let { Resolution(it.width, it.height) }
            cameraConfiguration.frameProcessor?.let { process ->
                camera.setPreviewCallback { data, _ -> process(Frame(previewSize ?: Resolution(0, 0), data)) }
            }
            camera.setDisplayOrientation(rotationDegrees())
            view.attach(camera, previewSize, scaleType)
            camera.startPreview()
            this.camera = camera
            logger.log("Camera $id ($lens) opened in ${context.packageName}")
        } catch (e: RuntimeException) {
            fail(CameraException("The camera $id ($lens) could not be opened", e))
        }
    }

    private fun close() {
        val camera = camera ?: return
        this.camera = null
        view.detach()
        camera.setPreviewCallback(null)
        camera.stopPreview()
        camera.release()
        logger.log("Camera closed")
    }

    /** How far the sensor's image is turned against a portrait screen (clockwise). */
    private fun rotationDegrees(): Int {
        val info = cameraInfo ?: return 0
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - info.orientation) % 360 else info.orientation
    }

    private fun fail(error: CameraException) {
        logger.log(error.message.orEmpty())
        cameraErrorCallback(error)
    }
}
