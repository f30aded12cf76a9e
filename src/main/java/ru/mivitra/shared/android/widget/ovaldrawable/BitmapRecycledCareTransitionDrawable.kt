/*
 * A two-layer drawable that fades the second layer in over the first. If either layer's bitmap has
 * been recycled, it jumps straight to the second layer instead. startTransition resets alpha to 0
 * and marks the state as starting; the next draw records the start time. Each later running draw
 * derives alpha from the elapsed time and calls invalidateSelf to request another frame until the
 * fade completes. Recycle flags are never cleared, so a flagged layer is never drawn again.
 */
package ru.mivitra.shared.android.widget.ovaldrawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock

/**
 * drawable для сохранения перехода между двумя аниморованными драаблами
 *  fallback для трансишена через альфа канал
 */
class BitmapRecycledCareTransitionDrawable(
        layers: Array<Drawable?>) : LayerDrawable(layers), Drawable.Callback {
    private var from: Int = 0
    private var to: Int = 0
    /**
     * Alpha applied to the second layer, from 0 to 255.
     */
    private var alphaValue: Int = 0
    private var firstDrawableIsRecycled: Boolean = false
    private var secondDrawableIsRecycled: Boolean = false
    private var duration = 0
    private var startTimeMillis: Long = 0
    private var transitionState = TRANSITION_NONE

    override fun draw(canvas: Canvas) {
        var done = true
        when (transitionState) {
            TRANSITION_STARTING -> {
                startTimeMillis = SystemClock.uptimeMillis()
                // This first frame keeps done false, so only the first layer is drawn at alpha 0,
                // and invalidateSelf schedules the first timed frame.
                done = false
                transitionState = TRANSITION_RUNNING
            }

            TRANSITION_RUNNING -> if (startTimeMillis >= 0) {
                // Example: with a duration of 300, 150 ms elapsed gives 0.5 and alpha 127, not
                // done; after 300 ms or more, the value is clamped to 1, alpha is 255 and done is
                // true.
                val normalized = ((SystemClock.uptimeMillis() - startTimeMillis).toFloat()
                        / duration)
                done = normalized >= 1.0f
                val value = Math.min(normalized, 1.0f)
                alphaValue = (from + (to - from) * value).toInt()
            }
        }
        val alpha = alphaValue
        val d1 = getDrawable(0)
        val d2 = getDrawable(1)
        // A recycled bitmap makes this frame draw nothing; showSecondLayer then sets alpha to 255
        // and stops the transition, so the next frame draws only the second layer unless it is
        // flagged too.
        if (!firstDrawableIsRecycled && d1 is BitmapDrawable) {
            val bitmap = d1.bitmap
            if (bitmap!!.isRecycled) {
                showSecondLayer()
                firstDrawableIsRecycled = true
                return
            }
        }
        if (!secondDrawableIsRecycled && d2 is BitmapDrawable) {
            val bitmap = d2.bitmap
            if (bitmap!!.isRecycled) {
                showSecondLayer()
                secondDrawableIsRecycled = true
                return
            }
        }
        // When done, alpha is either 0 (no transition yet) or 255 (finished, or after a recycled
        // layer), so only one layer is drawn.
        if (done) {
            if (alpha == 0) { // only the first layer is visible
                if (!firstDrawableIsRecycled) {
                    d1.draw(canvas)
                }
            }
            if (alpha == 0xFF) { // only the second layer is visible (opaque)
                if (!secondDrawableIsRecycled) {
                    d2.draw(canvas)
                }
            }
        } else {
            if (!firstDrawableIsRecycled) {
                d1.draw(canvas)
            }
            if (alpha > 0 && !secondDrawableIsRecycled) {
                // Alpha is set only for this draw and restored to opaque afterwards.
                d2.alpha = alpha
                d2.draw(canvas)
                d2.alpha = 0xFF
            }
            // Requests the next frame, which keeps the animation running.
            invalidateSelf()
        }
    }

    /**
     * Calling this mid-fade restarts it from alpha 0, showing the first layer again; the recycle
     * flags are kept.
     */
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

    companion object {
        /**
         * A transition is about to start.
         */
        private const val TRANSITION_STARTING = 0

        /**
         * The transition has started and the animation is in progress
         */
        private const val TRANSITION_RUNNING = 1

        /**
         * No transition will be applied
         */
        private const val TRANSITION_NONE = 2
    }
}
