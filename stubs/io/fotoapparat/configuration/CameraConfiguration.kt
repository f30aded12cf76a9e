/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * the camera's settings as selectors, applied to Android's camera parameters.
 */
package io.fotoapparat.configuration

import android.hardware.Camera
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.AntiBandingModeSelector
import io.fotoapparat.selector.FlashSelector
import io.fotoapparat.selector.FocusModeSelector
import io.fotoapparat.selector.FpsRangeSelector
import io.fotoapparat.selector.QualitySelector
import io.fotoapparat.selector.ResolutionSelector
import io.fotoapparat.selector.SensorSensitivitySelector

/** One preview frame: its size and its NV21 bytes. */
class Frame(val size: Resolution, val image: ByteArray)

data class CameraConfiguration(
    val previewResolution: ResolutionSelector,
    val previewFpsRange: FpsRangeSelector,
    val focusMode: FocusModeSelector,
    val flashMode: FlashSelector,
    val antiBandingMode: AntiBandingModeSelector,
    val jpegQuality: QualitySelector,
    val pictureResolution: ResolutionSelector,
    val sensorSensitivity: SensorSensitivitySelector,
    val frameProcessor: ((Frame) -> Unit)?
) {
    /**
     * Sets each value the selectors find among those the camera offers; a setting with nothing
     * offered or chosen stays as it was. Android's first camera API names no sensor sensitivity,
     * so [sensorSensitivity] has nothing to choose from.
     */
    internal fun applyTo(parameters: Camera.Parameters) {
        parameters.supportedPreviewSizes?.map { Resolution(it.width, it.height) }?.previewResolution()
            ?.let { parameters.setPreviewSize(it.width, it.height) }
        parameters.supportedPictureSizes?.map { Resolution(it.width, it.height) }?.pictureResolution()
            ?.let { parameters.setPictureSize(it.width, it.height) }
        parameters.supportedPreviewFpsRange?.map { FpsRange(it[0], it[1]) }?.previewFpsRange()
            ?.let { parameters.setPreviewFpsRange(it.min, it.max) }
        parameters.supportedFocusModes?.map(::FocusMode)?.focusMode()?.let { parameters.focusMode = it.value }
        parameters.supportedFlashModes?.map(::Flash)?.flashMode()?.let { parameters.flashMode = it.value }
        parameters.supportedAntibanding?.map(::AntiBandingMode)?.antiBandingMode()?.let { parameters.antibanding = it.value }
        (1..100).jpegQuality()?.let { parameters.jpegQuality = it }
    }
}
