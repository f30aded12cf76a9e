/*
 * Draws a two-layer drawable whose second layer fades in over the first, and stops drawing any
 * BitmapDrawable layer whose bitmap has been recycled. startTransition sets the STARTING state;
 * the next draw records the start time and switches to RUNNING. Each later draw works out the
 * alpha from elapsed time and calls invalidateSelf until the duration has passed. A recycled first
 * bitmap switches straight to showing the second layer alone. A recycled second bitmap resets
 * alpha to 0, so only the first layer shows. The recycled flags are only ever set, never cleared.
 */
package ru.mivitra.feature.sharedcontent.common

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock

import kotlin.math.min

class BitmapRecycledCareTransitionDrawable(layers: Array<Drawable>) : LayerDrawable(layers),
    Drawable.Callback {

    /**
     * Current alpha of the second layer, from 0 (hidden) to 255 (opaque).
     */
    private var alphaValue = 0
    /**
     * Once set, the layer is skipped in every later draw.
     */
    private var firstDrawableIsRecycled = false
    private var secondDrawableIsRecycled = false
    private var from = 0
    private var to = 0
    private var duration = 0
    private var startTimeMillis: Long = 0
    private var transitionState = TRANSITION_NONE

    override fun draw(canvas: Canvas) {
        var done = true

        val tempTransitionState = transitionState
        val tempStartTimeMillis = startTimeMillis
        // On the first frame the start time is taken here rather than in startTransition, so any
        // wait before drawing does not shorten the fade; alpha stays 0 for this frame.
        if (tempTransitionState == TRANSITION_STARTING) {
            startTimeMillis = SystemClock.uptimeMillis()
            transitionState = TRANSITION_RUNNING
            done = false
        } else if (tempTransitionState == TRANSITION_RUNNING) {
            if (tempStartTimeMillis >= 0) {
                // Example: duration 300 and 150 ms elapsed give normalized 0.5, so alpha becomes
                // (0 + 255 * 0.5).toInt() = 127.
                val normalized =
                    (SystemClock.uptimeMillis() - tempStartTimeMillis).toFloat() / duration
                done = normalized >= 1.0f
                val value = min(normalized, 1.0f)
                alphaValue =
                    (from + (to - from) * value).toInt()
            }
        }
        // Alpha is captured before the recycled checks; those checks return early and their new
        // state applies from the next draw.
        val alpha = alphaValue
        val firstDrawable = getDrawable(0)
        val secondDrawable = getDrawable(1)

        // Если первый слой был удалён или имеет пустой Bitmap, то просто отображаем вышележащий.
        if (!firstDrawableIsRecycled) {
            (firstDrawable as? BitmapDrawable)?.let { firstBitmapDrawable ->
                if (firstBitmapDrawable.bitmap.isRecycled) {
                    // This frame draws nothing; the invalidation leads to a draw in the NONE state
                    // with alpha 255, which shows only the second layer.
                    showSecondLayer()
                    firstDrawableIsRecycled = true
                    return
                }
            }
        }

        // Если второй слой был удалён или имеет пустой Bitmap, то больше его не отрисовываем.
        if (!secondDrawableIsRecycled) {
            (secondDrawable as? BitmapDrawable)?.let { secondBitmapDrawable ->
                if (secondBitmapDrawable.bitmap.isRecycled) {
                    // The next draw runs in the NONE state with alpha 0 and shows only the first
                    // layer.
                    alphaValue = 0
                    transitionState = TRANSITION_NONE
                    invalidateSelf()
                    secondDrawableIsRecycled = true
                    return
                }
            }
        }
        // With no fade in progress, only the first layer is drawn at alpha 0 and only the second
        // at alpha 255.
        if (done) {
            if (alpha == 0) {
                if (!firstDrawableIsRecycled) {
                    firstDrawable.draw(canvas)
                }
            }
            if (alpha == 255) {
                if (!secondDrawableIsRecycled) {
                    secondDrawable.draw(canvas)
                }
            }
            return
        }
        if (!firstDrawableIsRecycled) {
            firstDrawable.draw(canvas)
        }
        if (alpha > 0) {
            if (!secondDrawableIsRecycled) {
                // The alpha is set only for this draw and put back to 0xFF afterwards, so the
                // layer is opaque when drawn any other way.
                secondDrawable.alpha = alpha
                secondDrawable.draw(canvas)
                secondDrawable.alpha = 0xFF
            }
        }
        // Asks for another frame so the fade keeps advancing until done.
        invalidateSelf()
    }

    /**
     * Begin the second layer on top of the first.
     * @param durationMillis The length of the transition in milliseconds
     */
    fun startTransition(durationMillis: Int) {
        from = 0
        to = 255
        alphaValue = 0
        duration = durationMillis
        // The state change takes effect on the next draw, which invalidateSelf requests.
        transitionState = TRANSITION_STARTING
        invalidateSelf()
    }

    /**
     * Show only the second layer.
     */
    private fun showSecondLayer() {
        alphaValue = 255
        transitionState = TRANSITION_NONE
        invalidateSelf()
    }

    companion object {
        /**
         * Drive draw: STARTING becomes RUNNING on the first frame, and NONE draws a single layer
         * by alphaValue.
         */
        private const val TRANSITION_STARTING = 0
        private const val TRANSITION_RUNNING = 1
        private const val TRANSITION_NONE = 2
    }
}
