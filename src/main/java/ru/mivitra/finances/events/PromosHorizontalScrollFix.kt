package ru.mivitra.finances.events

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Keeps a horizontal promotions list scrolling inside a vertical parent: once a drag goes more
 * sideways than up or down, the parents are asked not to take the touch over.
 */
class PromosHorizontalScrollFix : RecyclerView.SimpleOnItemTouchListener() {

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE ->
                if (abs(e.x - startX) > abs(e.y - startY)) {
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
        }
        return false
    }
}
