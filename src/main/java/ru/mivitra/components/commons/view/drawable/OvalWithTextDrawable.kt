/*
 * Draws a filled oval with one line of text centred on it, as a placeholder. The text colour is
 * fixed at construction: it is the given textColor, or black or white chosen from the background's
 * brightness when textColor is transparent. Text size and start point depend on the bounds, so
 * they are recomputed together with the cached oval rectangle on the first draw after a bounds
 * change. Alpha and the colour filter are applied to both paints.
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
class OvalWithTextDrawable(
    private val text: String = TEXT_DEFAULT,
    private val textSizePercentage: Int = TEXT_SIZE_PERCENTAGE_DEFAULT,
    @ColorInt private val textColor: Int = Color.TRANSPARENT,
    @ColorInt private val backgroundColor: Int = Color.WHITE,
) : Drawable() {

    private companion object {

        const val TEXT_DEFAULT = "-"
        const val TEXT_SIZE_PERCENTAGE_DEFAULT = 40
    }

    /**
     * Text size and position are computed together with this oval at the first draw after the
     * bounds are set or changed.
     */
    private var placeholderBounds: RectF? = null

    private var textStartXPoint: Float = 0f
    private var textStartYPoint: Float = 0f
    private val textPaint = Paint().apply {
        isAntiAlias = true
        // Runs during property initialization and reads only constructor properties, which are
        // already set.
        color = getTextColor()
    }
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = backgroundColor
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        canvas.drawOval(
            placeholderBounds ?: RectF(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat()
            ).also {
                placeholderBounds = it
                // Runs only when the rectangle is rebuilt, so the text is not measured again on
                // every frame.
                calculateTextDimens()
            },
            backgroundPaint
        )
        // The text is drawn after the oval so it appears on top.
        canvas.drawText(text, textStartXPoint, textStartYPoint, textPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        placeholderBounds = null
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * setAlpha gives both paints the same value, so after it the text paint's alpha stands for
     * both.
     */
    override fun getAlpha(): Int = textPaint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Устанавливка переданного значения textColor
     * В случае, если значение не задано (`Color.TRANSPARENT`),
     * происходит подсчёт контраста для textColor
     */
    @ColorInt
    private fun getTextColor(): Int {
        return when {
            textColor != Color.TRANSPARENT -> textColor
            else -> getContrastBlackOrWhiteColor(backgroundColor)
        }
    }

    /**
     * Подсчёт контраста для определения цвета текста (чёрный или белый)
     */
    @ColorInt
    private fun getContrastBlackOrWhiteColor(@ColorInt color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // This is a weighted brightness from 0 to 255. For example, pure red (255,0,0) gives 76,
        // so the text is white. Yellow (255,255,0) gives 225 and the default white gives 255, so
        // the text is black.
        val yiq = (r * 299 + g * 587 + b * 114) / 1000
        return when {
            yiq >= 128 -> Color.BLACK
            else -> Color.WHITE
        }
    }

    private fun calculateTextDimens() {
        // The size must be set first, because the width and the ascent and descent measured next
        // depend on it.
        textPaint.textSize = calculateTextSize()
        textStartXPoint = calculateTextStartXPoint()
        textStartYPoint = calculateTextStartYPoint()
    }

    private fun calculateTextSize(): Float {
        // For example, a height of 100 px at the default 40 percent gives a 40 px text size.
        return bounds.height() * textSizePercentage / 100f
    }

    private fun calculateTextStartXPoint(): Float {
        val textWidth = textPaint.measureText(text)
        // Starting half the text width left of the centre centres the text horizontally.
        return bounds.width() / 2f - textWidth / 2f
    }

    private fun calculateTextStartYPoint(): Float {
        // ascent is negative, so with ascent -30 and descent 8 the sum is -22. The baseline then
        // sits 11 px below the centre, which centres the glyph box vertically.
        val textHeight = textPaint.descent() + textPaint.ascent()
        return bounds.height() / 2f - textHeight / 2f
    }
}
