package ru.mivitra.shared.android.widget.ovaldrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Drawable для отрисовки овала с текстом в центре
 */
class OvalWithTextDrawable(
    /**
     * Текст, который будет отрисован в центре овала
     */
    private val text: String = TEXT_DEFAULT,

    /**
     * Размер текста в процентах от высоты овала
     */
    private val textSizePercentage: Int = TEXT_SIZE_PERCENTAGE_DEFAULT,

    /**
     * Цвет текста. Отображается в центре овала. По умолчанию цвет - контрастный фону черный или белый
     */
    private val textColor: Int = Color.TRANSPARENT,

    /**
     * Цвет фона овала
     */
    private val backgroundColor: Int = Color.WHITE
) : Drawable() {
    /**
     * Границы овала, он просто вписан в них
     */
    private var placeholderBounds: RectF? = null
    /**
     * x координата начала отрисовки текста
     */
    private var textStartXPoint = 0f
    /**
     * y координата начала отрисовки текста
     */
    private var textStartYPoint = 0f
    /**
     * Кисть для отрисовки текста
     */
    private val textPaint = Paint()
    /**
     * Кисть для отрисовки овала
     */
    private val backgroundPaint = Paint()

    init {
        textPaint.let {
            it.isAntiAlias = true
            it.color = getTextColor()
        }
        backgroundPaint.let {
            it.isAntiAlias = true
            it.color = backgroundColor
            it.style = Paint.Style.FILL
        }
    }

    override fun draw(canvas: Canvas) {
        if (placeholderBounds == null) {
            placeholderBounds = RectF(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat()
            )
            // Text size and position are computed on the first draw after the bounds are set or
            // changed.
            calculateTextDimens()
        }
        canvas.drawOval(placeholderBounds!!, backgroundPaint)
        canvas.drawText(text!!, textStartXPoint, textStartYPoint, textPaint)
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
     * Both paints share alpha after setAlpha. Before that, this reports the text color's own
     * alpha.
     */
    override fun getAlpha(): Int = textPaint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Получение цвета текста. Если цвет текста не был задан в конструкторе, выбирается черный или белый цвет в контраст цвету фона
     */
    private fun getTextColor(): Int {
        // TRANSPARENT marks "not set", so a fully transparent text color cannot be requested; it
        // becomes black or white instead.
        return if (textColor == Color.TRANSPARENT) getContrastBlackOrWhiteColor(
            backgroundColor
        ) else textColor
    }

    /**
     * Получение черного или белого цвета в контраст переданному цвету
     *
     * @param color  цвет фона, для которого необходимо выделить контрастный цвет
     * @return White (@android.graphics.Color #FFFFFF) or black (@android.graphics.Color #000000) depending
     * on what text color will look the best
     */
    private fun getContrastBlackOrWhiteColor(color: Int): Int {
        // Weighted brightness in 0..255 with integer division. For example, pure red gives 255 *
        // 299 / 1000 = 76, below 128, so the text is white; white gives 255, so the text is black.
        val y = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return if (y >= 128) Color.BLACK else Color.WHITE
    }

    /**
     * Расчитываются x и y координаты начала отрисовки текста. Текст вписывается по центру овала
     */
    private fun calculateTextDimens() {
        // Size is set first because measureText, ascent and descent below depend on it.
        textPaint!!.textSize = calculateTextSize()
        textStartXPoint = calculateTextStartXPoint()
        textStartYPoint = calculateTextStartYPoint()
    }

    private fun calculateTextSize(): Float {
        // For example, 40 percent of a 100 px high oval gives a 40 px text size.
        return textSizePercentage * bounds.height() / 100f
    }

    /**
     * Расчет х координаты начала отрисовки текста. При расчетах учитывается текст
     *
     * @return x координата начала отрисовки текста
     */
    private fun calculateTextStartXPoint(): Float {
        val centerXOfCircle = bounds.width() / 2f
        val widthOfText = textPaint!!.measureText(text!!)
        val halfWidthOfText = widthOfText / 2f
        // For example, an oval 100 wide and text 20 wide start the text at x = 40.
        return centerXOfCircle - halfWidthOfText
    }

    /**
     * Расчет y координаты начала отрисовки текста. При расчетах учитывается текст
     *
     * @return y координата начала отрисовки текста
     */
    private fun calculateTextStartYPoint(): Float {
        val centerYOfCircle = bounds.height() / 2f
        val a = textPaint.ascent()
        val d = textPaint.descent()
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // below the center. For example, center 50, ascent -30 and descent 8 give a baseline of 50
        // + 11 = 61.
        val halfHeightOfText = (a + d) / 2f
        return centerYOfCircle - halfHeightOfText
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        /**
         * Текст для отрисовки по умолчанию
         */
        private const val TEXT_DEFAULT = "-"

        /**
         * Размер текста по умолчанию в процентах от высоты овала
         */
        private const val TEXT_SIZE_PERCENTAGE_DEFAULT = 40
    }
}
