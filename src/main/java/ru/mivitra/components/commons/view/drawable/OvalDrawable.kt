/*
 * Fills its bounds with an antialiased oval in one colour, for use as a placeholder. The oval
 * rectangle is built from the width and height of the bounds on the first draw, cached, and
 * dropped on each bounds change. Alpha and the colour filter go straight to the single paint and
 * trigger a redraw.
 */
package ru.mivitra.components.commons.view.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Плейсхолдер-изображение для использования в качестве placeholder-ов непосредственно в коде
 */
class OvalDrawable(
    @ColorInt private val color: Int = Color.WHITE,
) : Drawable() {

    /**
     * Built from the bounds at the first draw and reused until the bounds change.
     */
    private var placeholderBounds: RectF? = null
    private val paint = Paint().apply {
        isAntiAlias = true
        // The qualified this is needed because Paint has its own color property. The colour is
        // copied into the paint once.
        this.color = this@OvalDrawable.color
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        canvas.drawOval(
            placeholderBounds
                ?: RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
                    .also { placeholderBounds = it },
            paint
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Clearing the cache makes the next draw rebuild the rectangle from the new size.
        placeholderBounds = null
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * Reported as translucent because the oval leaves the corners of the bounds unpainted and the
     * alpha can be lowered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
