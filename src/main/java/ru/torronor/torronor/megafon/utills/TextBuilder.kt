/*
 * Builds one CharSequence out of several separately styled pieces. Each TextParams becomes a
 * SpannableString that carries three spans across its full length: a style span, a colour span and
 * a font-and-size span. TextUtils.concat then joins the pieces while keeping their spans.
 * CustomTypefaceSpan applies the font and size during both measuring and drawing.
 */
package ru.torronor.torronor.megafon.utills

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat

class TextBuilder(private var context: Context) {

    /**
     * fontSize is assigned directly to TextPaint.textSize, which is in pixels, not sp. If the font
     * does not load, the span changes neither the typeface nor the size.
     */
    class CustomTypefaceSpan(context: Context, fontFamilyResId: Int, private val fontSize: Int) :
        MetricAffectingSpan() {

        private val typeface: Typeface? = ResourcesCompat.getFont(context, fontFamilyResId)

        /**
         * Setting the paint here as well as at draw time keeps line measurement consistent with
         * the glyphs that are drawn.
         */
        override fun updateMeasureState(p: TextPaint) {
            typeface?.let {
                p.typeface = it
                p.textSize = fontSize.toFloat()
            }
        }

        override fun updateDrawState(p: TextPaint) {
            typeface?.let {
                p.typeface = it
                p.textSize = fontSize.toFloat()
            }
        }
    }

    /**
     * For example, two params with texts "Hi " and "there" give "Hi there", with each part keeping
     * its own style. No params gives an empty CharSequence.
     */
    fun build(vararg params: TextParams): CharSequence {

        val modified = params.map { item ->
            val span = SpannableString(item.text)
            applyTextStyle(
                span,
                item.fontFamily,
                item.color,
                item.fontSize,
                item.typeface
            )
            span
        }.toTypedArray()
        return TextUtils.concat(*modified)
    }

    private fun applyTextStyle(
        spannable: SpannableString,
        fontFamily: Int,
        color: Int,
        fontSize: Int,
        typeface: Int?,
    ) {
        // A null typeface becomes style 0, which is Typeface.NORMAL. The color argument is a
        // colour resource id, resolved with no theme.
        spannable.setSpan(
            StyleSpan(typeface ?: 0),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    context.resources,
                    color,
                    null
                )
            ), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            CustomTypefaceSpan(context, fontFamily, fontSize),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
