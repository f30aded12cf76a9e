package ru.torronor.torronor.megafon.utills.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose last lines fade out at the bottom, for collapsed descriptions; the fade's
 * length is [FADE_LENGTH_FACTOR] times the line height (0 shows the text without a fade).
 */
class FadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f

    override fun getBottomFadingEdgeStrength(): Float = if (FADE_LENGTH_FACTOR > 0f) 1f else 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setFadingEdgeLength((lineHeight * FADE_LENGTH_FACTOR).toInt())
    }

    companion object {
        @JvmField
        var FADE_LENGTH_FACTOR = 1f
    }
}
