/*
 * Text view that sizes itself to the tight ink bounds of its text rather than the font's line
 * height. It draws the text shifted so the glyphs start at the view's top-left corner. onMeasure
 * computes the bounds and caches the string, which onDraw then uses.
 */
package ru.mivitra.life.dialer.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class DialpadDigitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Filled during measurement and read while drawing, so it is allocated once.
     */
    private val textBounds: Rect = Rect()
    private lateinit var digitText: String

    override fun onDraw(canvas: Canvas?) {
        canvas?.let { canvas ->
            paint.color = currentTextColor

            // Offsetting by the negative bounds puts the ink at the origin; with top = -30, the
            // baseline lands at y = 30.
            canvas.drawText(
                digitText,
                (-textBounds.left).toFloat(),
                (-textBounds.top).toFloat(),
                paint
            )
        }
    }

    // Size the view to the tight bounds of the drawn glyphs
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        digitText = text.toString()

        paint.getTextBounds(digitText, 0, digitText.length, textBounds)

        // resolveSize lets parent constraints win; for example, under AT_MOST 20 a width of 25
        // becomes 20.
        setMeasuredDimension(
            View.resolveSize(textBounds.width(), widthMeasureSpec),
            View.resolveSize(textBounds.height(), heightMeasureSpec)
        )
    }

}
