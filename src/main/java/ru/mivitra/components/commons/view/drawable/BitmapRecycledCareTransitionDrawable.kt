/*
 * Combines two layers so the second fades in over the first, and stops drawing any layer whose
 * BitmapDrawable bitmap has been recycled. startTransition sets an alpha range of 0 to 255 and a
 * starting state. The next draw records the start time, and later draws interpolate the alpha and
 * invalidate until the duration has passed. When a recycled bitmap is found, the transition ends
 * with the second layer fully shown and that frame is skipped. Layers 0 and 1 are read on every
 * draw.
 */
package ru.mivitra.components.commons.view.drawable

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock

class BitmapRecycledCareTransitionDrawable(layers: Array<Drawable>) :
    LayerDrawable(layers),
    Drawable.Callback {

    private companion object {

        const val TRANSITION_STARTING = 0
        const val TRANSITION_RUNNING = 1
        const val TRANSITION_NONE = 2
    }

    private var alphaValue = 0

    private var from = 0
    private var to = 0
    private var duration = 0

    private var startTimeMillis = 0L
    private var transitionState = TRANSITION_NONE

    private var firstDrawableIsRecycled = false
    private var secondDrawableIsRecycled = false

    override fun draw(canvas: Canvas) {
        var done = true
        when (transitionState) {
            TRANSITION_STARTING -> {
                // The first frame only records the start time and draws at alpha 0, and done stays
                // false so that invalidateSelf requests the next frame.
                startTimeMillis = SystemClock.uptimeMillis()
                done = false
                transitionState = TRANSITION_RUNNING
            }
            TRANSITION_RUNNING -> if (startTimeMillis >= 0) {
                val normalized: Float =
                    (SystemClock.uptimeMillis() - startTimeMillis) / duration.toFloat()
                done = normalized >= 1.0f
                // For example, with a duration of 300 ms and 150 ms elapsed, normalized is 0.5 and
                // the alpha is 127. Past 300 ms the ratio is clamped to 1, giving 255, and done
                // becomes true.
                alphaValue = (from + (to - from) * minOf(normalized, 1.0f)).toInt()
            }
        }
        val alpha = alphaValue
        val firstDrawable = getDrawable(0)
        val secondDrawable = getDrawable(1)
        // Each recycled flag is set only once, so the jump to the second layer happens on first
        // detection only. After that the recycled layer is skipped.
        if (!firstDrawableIsRecycled && firstDrawable is BitmapDrawable && (firstDrawable.bitmap?.isRecycled == true)) {
            showSecondLayer()
            firstDrawableIsRecycled = true
            return
        }
        if (!secondDrawableIsRecycled && secondDrawable is BitmapDrawable && (secondDrawable.bitmap?.isRecycled == true)) {
            showSecondLayer()
            secondDrawableIsRecycled = true
            return
        }
        // Once done, at most one layer is drawn: the first at alpha 0 or the second at 255. Before
        // any transition, the state is NONE with alpha 0, so only the first layer shows.
        if (done) {
            if (alpha == 0 && !firstDrawableIsRecycled) {
                firstDrawable.draw(canvas)
            }
            if (alpha == 0xFF && !secondDrawableIsRecycled) {
                secondDrawable.draw(canvas)
            }
        } else {
            if (!firstDrawableIsRecycled) firstDrawable.draw(canvas)
            if (alpha > 0 && !secondDrawableIsRecycled) {
                secondDrawable.alpha = alpha
                secondDrawable.draw(canvas)
                // The alpha is restored so that the second layer draws opaque when it is later
                // shown alone.
                secondDrawable.alpha = 0xFF
            }
            invalidateSelf()
        }
    }

    fun startTransition(durationMillis: Int) {
        from = 0
        to = 255
        alphaValue = 0
        duration = durationMillis
        transitionState = TRANSITION_STARTING
        invalidateSelf()
    }

    private fun showSecondLayer() {
        alphaValue = 255
        transitionState = TRANSITION_NONE
        invalidateSelf()
    }
}
