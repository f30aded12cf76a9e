/*
 * Draws the theme's listDivider drawable along the bottom edge of each visible RecyclerView child,
 * indented at the start by a dimension resource. The drawable is painted over the item content.
 * getItemOffsets is not overridden, so no space is reserved and the dividers overlap the bottom of
 * each row.
 */
package ru.mivitra.calllog.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.calllog.R

class CallLogItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val startInset: Int = context.resources.getDimensionPixelSize(R.dimen.calllog_item_divider_inset)
    private val divider: Drawable?
    private val bounds: Rect = Rect()

    init {
        val attributes = context.obtainStyledAttributes(ATTRS)
        divider = attributes.getDrawable(0)
        attributes.recycle()
    }

    /**
     * If the theme defines no listDivider, nothing is drawn.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            return
        }

        drawDivider(c, parent)
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView) {
        // save and restore undo the clipRect below, so later drawing on this canvas is not
        // clipped.
        canvas.save()

        val left: Int
        val right: Int
        // With clipToPadding, dividers are clipped to the padded area and start after the left
        // padding plus the inset. Otherwise they run from the inset to the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + startInset
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = startInset
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps dividers attached to rows while they animate. The top
            // comes from the drawable's intrinsic height: bottom 200 with height 2 draws from 198
            // to 200.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
