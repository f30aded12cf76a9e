/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers
 * over Android's camera API: the camera's parameter values that its selectors choose from.
 */
package io.fotoapparat.parameter

/** How the preview fills its view: cut at the edges to cover it, or whole inside it. */
enum class ScaleType { CenterCrop, CenterInside }

/** Which way the camera looks. */
enum class LensPosition { Back, Front }

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

/** Preview frames per second, in thousandths, as the camera gives them. */
data class FpsRange(val min: Int, val max: Int)

/** A focus, flash or anti-banding mode under the camera's own parameter value. */
data class FocusMode(val value: String)

data class Flash(val value: String)

data class AntiBandingMode(val value: String)
