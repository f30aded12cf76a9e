/*
 * Draws a sticky section header over a RecyclerView. On each frame, onDrawOver takes the adapter
 * position of the top child, finds the nearest header at or above it and binds that header into a
 * holder of its own, kept outside the list. The holder is cached by position and view type and
 * dropped on any adapter change. fixHeaderLayoutSize gives that detached view its size, and the
 * header is drawn at the top or shifted up when the next header comes into contact with it.
 */
package ru.mivitra.feature.sharedcontent.common

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of [recyclerView] drawn over the list (a sticky
 * header); the next header pushes it up. [isHeader] tells the header positions apart.
 */
class HeaderItemDecoration(
    recyclerView: RecyclerView,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The last bound header and its position, reused across frames while that position still has
     * the same view type.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Positions moved: the cached header may stand for another item now.
            override fun onChanged() {
                currentHeader = null
            }

            // Every kind of change clears the cache, so the next frame rebinds the header with
            // current data.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // With no children, or a top child that has no adapter position, nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return
        // The y in the list where the header's bottom edge lies; the child spanning it decides
        // whether the header is pushed. With a 40 px header, no top padding and a header child
        // whose top is at 30, the sticky header is drawn 10 px higher, at -10.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint) ?: run {
            drawHeader(c, headerView, 0f)
            return
        }
        val childInContactPosition = parent.getChildAdapterPosition(childInContact)
        if (childInContactPosition != RecyclerView.NO_POSITION && isHeader(childInContactPosition)) {
            // The next section's header pushes this one up.
            drawHeader(c, headerView, (childInContact.top - headerView.height).toFloat())
        } else {
            drawHeader(c, headerView, 0f)
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        // Scans back from the item to position 0 for the nearest header; with none at or above it,
        // no header is drawn.
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        val cached = currentHeader
        if (cached != null && cached.first == headerPosition && cached.second.itemViewType ==
            adapter.getItemViewType(headerPosition)
        ) {
            return cached.second.itemView
        }
        @Suppress("UNCHECKED_CAST")
        val typedAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created and bound straight through the adapter and never added to the
        // list, so it has to be measured and laid out here before it can draw.
        val holder = typedAdapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        typedAdapter.onBindViewHolder(holder, headerPosition)
        fixHeaderLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, offsetY: Float) {
        // save and restore keep the translation from affecting whatever is drawn after the header.
        c.save()
        c.translate(0f, offsetY)
        header.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The top is inclusive and the bottom exclusive, so a child ending exactly at the
            // contact point is not the one in contact.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }
}

/** Measures and lays out a header view that is drawn over [parent] but is none of its children. */
fun fixHeaderLayoutSize(parent: ViewGroup, view: View) {
    // For a MATCH_PARENT view the width is exactly the list's width less its horizontal padding,
    // while the height is unspecified, so a WRAP_CONTENT header takes its natural height; a view
    // without layout params gets those two defaults.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
    val childWidthSpec = ViewGroup.getChildMeasureSpec(
        widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
    )
    val childHeightSpec = ViewGroup.getChildMeasureSpec(
        heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    )
    view.measure(childWidthSpec, childHeightSpec)
    // Laid out at the origin, so the header draws from the top of whatever translation drawHeader
    // sets.
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}
