package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same space, in pixels, around every item of a list: left, top, right and bottom.
 * The factories pick which sides get it.
 */
class SpacesItemDecoration private constructor(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(left, top, right, bottom)
    }

    companion object {
        fun allCornerSpace(allSpace: Int) = SpacesItemDecoration(allSpace, allSpace, allSpace, allSpace)

        fun horizontalCornerSpace(space: Int) = SpacesItemDecoration(space, 0, space, 0)

        fun verticalCornerSpace(space: Int) = SpacesItemDecoration(0, space, 0, space)

        fun cornerSpace(left: Int, top: Int, right: Int, bottom: Int) =
            SpacesItemDecoration(left, top, right, bottom)
    }
}
