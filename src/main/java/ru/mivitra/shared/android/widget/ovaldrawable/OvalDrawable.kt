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
        // Bounds are captured on the first draw only, at origin (0,0). Later setBounds calls do
        // not resize the oval.
        if (placeholderBounds == null) {
            placeholderBounds = RectF(
                    0f,
                    0f,
                    bounds.width().toFloat(),
                    bounds.height().toFloat()
            )
        }
        canvas.drawOval(placeholderBounds!!, paint)
    }

    override fun setAlpha(alpha: Int) {
        // Replaces the alpha channel of the fill color.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Translucent because pixels outside the oval stay transparent.
        return PixelFormat.TRANSLUCENT
    }


}
