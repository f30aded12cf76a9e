/*
 * Draws a dimmed overlay across the whole view with a rounded-rectangle window cut out of it and
 * outlined, as a frame for capturing a document. onSizeChanged builds the window rectangle.
 * Without yPosition, the window is placed around 40% of the view height using mHeight; with
 * yPosition, the window takes that pair as its top and bottom. The setters for mHeight and
 * yPosition rerun that calculation at the current size and invalidate. onDraw paints only while
 * isMaskDraw is true.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.calls.utils.dpToPx

class PassportCaptureMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * System display metrics, not the view's size, set the window width and every dp conversion
     * here.
     */
    private val metrics = Resources.getSystem().displayMetrics

    var isMaskDraw = false
        set(value) {
            field = value
            invalidate()
        }


    // Маска
    private val whiteBlackPaint = Paint()

    // Высота паспорта
    var mHeight = 239
        set(value) {
            field = value
            // The window is recalculated only once the view has a size; before layout, the first
            // onSizeChanged call picks up the new value.
            if (width > 0) onSizeChanged(width, height, width, height)
            invalidate()
        }

    /**
     * This is only an initial value; onSizeChanged overwrites mTop before the view is drawn.
     */
    var mTop: Float = metrics.heightPixels / 2f - mHeight

    var radius: Float = dpToPx(metrics, 24)

    /**
     * Receives the computed window top in pixels, and only on the path where yPosition is null.
     */
    var onTopInit: ((Float) -> Unit)? = null

    private val clearPaint = Paint()

    /**
     * Holds a colour resource id, not a colour; the setter resolves it into borderPaint.
     */
    var maskBorderColor: Int = R.color.separators_non_opaque
        set(value) {
            field = value
            borderPaint.color = ResourceColor.getColor(context, value)
            invalidate()
        }

    private val borderPaint = Paint()

    init {

        whiteBlackPaint.color = Color.parseColor("#CC000000")
        whiteBlackPaint.style = Paint.Style.FILL

        clearPaint.isAntiAlias = true
        // CLEAR erases every pixel the shape covers, which cuts the transparent window out of the
        // dim fill.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = ResourceColor.getColor(context, maskBorderColor)
        borderPaint.strokeWidth = dpToPx(metrics, 3)

    }

    /**
     * Holds the top and bottom of the window in pixels; while it is non-null, it overrides the
     * mHeight placement.
     */
    var yPosition: Pair<Float, Float>? = null
        set(value) {
            field = value
            if (width > 0) onSizeChanged(width, height, width, height)
            invalidate()
        }

    val transparentRect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The window is the screen width minus 32 dp, centred in the view. Example: if dpToPx(32)
        // gives 96 px on a 1080 px screen and view, the width is 984 and leftMargin is 48.
        val mWidth = metrics.widthPixels.toFloat() - dpToPx(metrics, 32)

        val leftMargin = (w - mWidth) / 2

        if (yPosition == null) {
            val height = dpToPx(metrics, mHeight)
            // Example: with h = 2000 and a height of 717 px, mTop = 800 − 358.5 = 441.5. A
            // negative result falls back to 96 dp.
            mTop = h * 0.4f - height / 2

            if (mTop < 0) mTop = dpToPx(metrics, 96)
            onTopInit?.invoke(mTop)
            transparentRect.set(leftMargin, mTop, leftMargin + mWidth, mTop + height)
        } else {
            // mTop follows the top from yPosition here, but onTopInit is not called on this path.
            mTop = yPosition!!.first

            transparentRect.set(leftMargin, yPosition!!.first, leftMargin + mWidth, yPosition!!.second)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isMaskDraw) {

            // The offscreen layer keeps CLEAR inside the layer; without it, the erase would punch
            // through to whatever sits beneath the view.
            val layerId = canvas.saveLayer(null, null)
            canvas.drawRect(0.0F, 0.0F, width.toFloat(), height.toFloat(), whiteBlackPaint)
            canvas.drawRoundRect(transparentRect, radius, radius, clearPaint)
            // The border is drawn after the clear so the outline stays visible on the cut edge.
            canvas.drawRoundRect(transparentRect, radius, radius, borderPaint)
            canvas.restoreToCount(layerId)
        }
    }

}
