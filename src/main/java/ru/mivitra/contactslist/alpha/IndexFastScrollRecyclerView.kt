/*
 * Draws an index bar and a letter preview over the list and turns touches on the bar into jumps.
 * The letters are read from the adapter each time they are needed, so new sections show on the
 * next draw. A press inside the bar is taken from the children by onInterceptTouchEvent.
 * onTouchEvent then maps each y to a section, scrolls to that section's first position and keeps
 * the section in previewSection, which draw uses to show the preview until the finger lifts. The
 * setters change a paint and redraw.
 */
package ru.mivitra.contactslist.alpha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with an alphabet index bar along its right edge. The letters are the sections of
 * the adapter (a [SectionIndexer]); touching a letter scrolls to its first item and shows the
 * letter large in a preview box.
 */
class IndexFastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Sizes are in dp turned into pixels; with density 2 the bar is 48 px wide, its margin is 8 px
     * and the preview is 128 px square.
     */
    private val density = resources.displayMetrics.density
    private val barWidth = 24 * density
    private val barMargin = 4 * density
    private val previewSize = 64 * density

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = 0xFF9E9E9E.toInt()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF000000.toInt() }
    private val previewTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textSize = 32 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    private var strokeVisible = true
    /**
     * Index of the section shown in the preview, or -1 when no drag on the bar is in progress; the
     * touch handlers use it to tell a bar drag from ordinary scrolling.
     */
    private var previewSection: Int = -1

    /**
     * Read from the adapter on every access and empty when the adapter is not a SectionIndexer or
     * has no sections, which hides the bar and turns off its touch handling.
     */
    private val sections: Array<out Any?>
        get() = (adapter as? SectionIndexer)?.sections ?: emptyArray()

    /**
     * Rebuilt from the current size on each access: a strip barWidth wide along the right edge,
     * inset by barMargin on the right, top and bottom; in a 1080 px wide view at density 2 it
     * spans x from 1024 to 1072.
     */
    private val barRect: RectF
        get() = RectF(width - barWidth - barMargin, barMargin, width - barMargin, height - barMargin)

    fun setIndexBarColor(@ColorRes color: Int) {
        barPaint.color = ContextCompat.getColor(context, color) or (barPaint.color and ALPHA_MASK)
        invalidate()
    }

    fun setIndexBarStrokeVisibility(visible: Boolean) {
        strokeVisible = visible
        invalidate()
    }

    fun setIndexBarTransparentValue(value: Float) {
        // The fraction is clamped to 0..1 and scaled to an alpha byte with truncation, so 0.5
        // gives 127 and 2 gives 255.
        barPaint.alpha = (value.coerceIn(0f, 1f) * 255).toInt()
        invalidate()
    }

    fun setIndexBarTextColor(@ColorRes color: Int) {
        textPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setPreviewColor(@ColorRes color: Int) {
        previewPaint.color = ContextCompat.getColor(context, color) or (previewPaint.color and ALPHA_MASK)
        invalidate()
    }

    fun setPreviewTransparentValue(value: Float) {
        previewPaint.alpha = (value.coerceIn(0f, 1f) * 255).toInt()
        invalidate()
    }

    /**
     * Overrides draw rather than onDraw so the bar and preview are painted after super.draw has
     * drawn the children, on top of them.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val letters = sections
        if (letters.isEmpty()) return
        val bar = barRect
        canvas.drawRect(bar, barPaint)
        if (strokeVisible) canvas.drawRect(bar, strokePaint)
        // Each letter gets an equal slice of the bar; with a 520 px bar and 26 letters the slice
        // is 20 px and letter i is centred at top + 20i + 10, with a third of the text size added
        // to move the baseline down so the glyph sits near the middle.
        val step = bar.height() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter.toString(), bar.centerX(), bar.top + step * i + step / 2 + textPaint.textSize / 3, textPaint)
        }
        // The preview is a rounded square centred in the whole view and is drawn only while
        // previewSection is a valid index.
        if (previewSection in letters.indices) {
            val box = RectF(
                (width - previewSize) / 2, (height - previewSize) / 2,
                (width + previewSize) / 2, (height + previewSize) / 2
            )
            canvas.drawRoundRect(box, 8 * density, 8 * density, previewPaint)
            canvas.drawText(letters[previewSection].toString(), box.centerX(), box.centerY() + previewTextPaint.textSize / 3, previewTextPaint)
        }
    }

    /**
     * A press that starts in the bar is claimed here, so the children never see it and the rest of
     * the gesture comes to onTouchEvent.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        (e.action == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN && !inBar(e) && previewSection < 0) return super.onTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Outside a bar drag, moves belong to normal scrolling; during one, moves beyond
                // the bar still pick a section because sectionAt clamps them.
                if (previewSection < 0 && !inBar(e)) return super.onTouchEvent(e)
                scrollToSection(sectionAt(e.y))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lifting ends a bar drag: the preview is cleared and redrawn away, while the end
                // of an ordinary gesture goes to the superclass.
                if (previewSection < 0) return super.onTouchEvent(e)
                previewSection = -1
                invalidate()
            }
        }
        return true
    }

    private fun inBar(e: MotionEvent) = sections.isNotEmpty() && barRect.contains(e.x, e.y)

    private fun sectionAt(y: Float): Int {
        val bar = barRect
        // Maps y onto the bar in proportion and clamps it: with the bar's top at 10, a height of
        // 260 and 26 sections, y 140 gives (130 / 260) * 26 = 13, and any y above or below the bar
        // lands on 0 or 25.
        return ((y - bar.top) / bar.height() * sections.size).toInt().coerceIn(0, sections.size - 1)
    }

    private fun scrollToSection(section: Int) {
        val indexer = adapter as? SectionIndexer ?: return
        previewSection = section
        val position = indexer.getPositionForSection(section)
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
        invalidate()
    }

    private companion object {
        /**
         * Selects the alpha byte of an ARGB colour; the colour setters use it to OR the paint's
         * current alpha into the newly resolved colour.
         */
        const val ALPHA_MASK = 0xFF000000.toInt()
    }
}
