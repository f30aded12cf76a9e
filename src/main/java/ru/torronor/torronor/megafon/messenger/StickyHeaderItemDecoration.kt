/*
 * Draws a pinned copy of the current section header over the top of a RecyclerView on every frame.
 * onDrawOver takes the adapter position of the topmost child and asks the listener for that item's
 * header position. It then inflates, binds and sizes a fresh header view. The header is drawn at
 * the top, or, when the next header row touches its bottom edge, shifted up so the incoming header
 * seems to push it out.
 */
package ru.torronor.torronor.megafon.messenger

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.feature.sharedcontent.common.fixHeaderLayoutSize

/**
 * Keeps the header of the topmost visible group drawn over the top of the list; the next header
 * pushes it up as it arrives. The adapter says which rows are headers and binds the header view.
 */
class StickyHeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /**
     * Height of the last sized sticky header. fixLayoutSize writes it and getChildInContact reads
     * it during the same draw.
     */
    private var stickyHeaderHeight = 0

    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeaderData(header: View, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // Skips the frame while the top child has no adapter position, as happens during removal
        // animations.
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        val currentHeader = getHeaderViewForItem(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)
        val contactPoint = currentHeader.bottom
        // contactPoint is the sticky header's bottom edge. The child spanning that line decides
        // whether the header is being pushed.
        val childInContact = getChildInContact(parent, contactPoint, headerPosition)

        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }
        drawHeader(c, currentHeader)
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId = listener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        listener.bindHeaderData(header, headerPosition)
        return header
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: a header height of 48 and a next-header top of 30 give a translation of -18, so
        // the sticky header slides up 18 px.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPos: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            var heightTolerance = 0
            if (currentHeaderPos != i) {
                val isChildHeader = listener.isHeader(parent.getChildAdapterPosition(child))
                if (isChildHeader) {
                    // Stretches a shorter header row so that contact starts when the sticky header
                    // reaches it. Example: sticky height 48, a 32-tall row at top 20 gets bottom
                    // 52 + 16 = 68, which still spans contactPoint 48.
                    heightTolerance = stickyHeaderHeight - child.height
                }
            }
            val childBottomPosition = if (child.top > 0) child.bottom + heightTolerance else child.bottom
            if (childBottomPosition > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        fixHeaderLayoutSize(parent, view)
        stickyHeaderHeight = view.measuredHeight
    }
}
