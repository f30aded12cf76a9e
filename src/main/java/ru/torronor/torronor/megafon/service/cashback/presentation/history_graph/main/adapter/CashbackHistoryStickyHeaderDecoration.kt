/*
 * Draws, over the history list, a copy of the header row for the section that the top visible row
 * belongs to. onDrawOver finds that header by walking adapter.items back from the top row to the
 * nearest String. It binds the header into one reused holder through getHeaderView, then shifts it
 * up when the next section's header is about to meet it.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main.adapter

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the date header of the topmost visible section pinned at the top of the history list. The
 * next section's header pushes it up as it arrives.
 */
class CashbackHistoryStickyHeaderDecoration(
    private val adapter: CashbackHistoryAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * Created on the first draw and rebound on every frame, so only one extra header view ever
     * exists.
     */
    private var headerHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        // Returns without drawing when no String comes at or before the top row, for example when
        // the items contain no headers.
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.items.getOrNull(it) is String } ?: return
        val header = getHeaderView(parent, headerPosition)

        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Example: with a header height of 48 and the next header's top at 20, the offset is
            // -28, so the pinned header slides up as the next one arrives. A top of 0 or less, or
            // one above 48, leaves the offset at 0.
            if (position > headerPosition && adapter.items.getOrNull(position) is String &&
                child.top in 1..header.height
            ) {
                offset = child.top - header.height
                break
            }
        }

        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun getHeaderView(parent: RecyclerView, position: Int): View {
        val holder = headerHolder
            ?: adapter.onCreateViewHolder(parent, CashbackHistoryAdapter.TYPE_HEADER).also { headerHolder = it }
        adapter.onBindViewHolder(holder, position)
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
