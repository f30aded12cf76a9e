/*
 * Draws a filled, anti-aliased oval in one color, inscribed in the drawable's bounds. Alpha and
 * color filter go to the single Paint and trigger a redraw.
 */
package ru.mivitra.shared.android.widget.ovaldrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class OvalDrawable(
        /**
         * Цвет отрисовки овала
         */
        private val color: Int = Color.WHITE) : Drawable() {

    /**
     * Границы овала, он просто вписан в них
     */
    private var placeholderBounds: RectF? = null
    /**
     * Кисть для отрисовки овала
     */
    private val paint = Paint()

    init {
        paint.let {
            it.isAntiAlias = true
            it.color = this.color
            it.style = Paint.Style.FILL
        }
    }

    override fun draw(canvas: Canvas) {
        // Bounds are refreshed on every draw, so the oval follows later setBounds calls.
        if (placeholderBounds == null) {
            // The RectF is created on the first draw and reused after that.
            placeholderBounds = RectF()
        }
        placeholderBounds!!.set(bounds)
        canvas.drawOval(placeholderBounds!!, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    /**
     * Read back from the paint, so before any setAlpha call it is the constructor color's alpha;
     * Color.WHITE gives 255.
     */
    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Always translucent, because the oval leaves the corners of its bounds uncovered.
        return PixelFormat.TRANSLUCENT
    }


}
