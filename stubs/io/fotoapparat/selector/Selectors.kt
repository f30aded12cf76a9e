/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * selectors, each picking one of the values the camera offers (or none).
 */
package io.fotoapparat.selector

import android.hardware.Camera
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

typealias LensPositionSelector = Iterable<LensPosition>.() -> LensPosition?
typealias ResolutionSelector = Iterable<Resolution>.() -> Resolution?
typealias FpsRangeSelector = Iterable<FpsRange>.() -> FpsRange?
typealias FocusModeSelector = Iterable<FocusMode>.() -> FocusMode?
typealias FlashSelector = Iterable<Flash>.() -> Flash?
typealias AntiBandingModeSelector = Iterable<AntiBandingMode>.() -> AntiBandingMode?
typealias QualitySelector = IntRange.() -> Int?
typealias SensorSensitivitySelector = Iterable<Int>.() -> Int?

/** The first of [selectors] that finds a value. */
fun <T> firstAvailable(vararg selectors: Iterable<T>.() -> T?): Iterable<T>.() -> T? =
    { selectors.asSequence().mapNotNull { it(this) }.firstOrNull() }

/** [value] when the camera offers it. */
private fun <T> single(value: T): Iterable<T>.() -> T? = { value.takeIf { it in this } }

fun back(): LensPositionSelector = single(LensPosition.Back)
fun front(): LensPositionSelector = single(LensPosition.Front)

fun highestResolution(): ResolutionSelector = { maxByOrNull { it.area } }
fun highestFps(): FpsRangeSelector = { maxWithOrNull(compareBy<FpsRange>({ it.max }, { it.min })) }
fun lowestSensorSensitivity(): SensorSensitivitySelector = { minOrNull() }
fun manualJpegQuality(quality: Int): QualitySelector = { quality.takeIf { it in this } }

fun continuousFocusPicture(): FocusModeSelector = single(FocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
fun autoFocus(): FocusModeSelector = single(FocusMode(Camera.Parameters.FOCUS_MODE_AUTO))
fun fixed(): FocusModeSelector = single(FocusMode(Camera.Parameters.FOCUS_MODE_FIXED))

fun off(): FlashSelector = single(Flash(Camera.Parameters.FLASH_MODE_OFF))
fun on(): FlashSelector = single(Flash(Camera.Parameters.FLASH_MODE_ON))

fun auto(): AntiBandingModeSelector = single(AntiBandingMode(Camera.Parameters.ANTIBANDING_AUTO))
fun hz50(): AntiBandingModeSelector = single(AntiBandingMode(Camera.Parameters.ANTIBANDING_50HZ))
fun hz60(): AntiBandingModeSelector = single(AntiBandingMode(Camera.Parameters.ANTIBANDING_60HZ))
fun none(): AntiBandingModeSelector = single(AntiBandingMode(Camera.Parameters.ANTIBANDING_OFF))
