/*
 * Passes every touch reaching the RecyclerView to the gesture detector but returns false, so it
 * never intercepts and scrolling and child clicks still work.
 */
package ru.mivitra.feature.chat.chat.messages.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MessageSwipeItemTouchListener(
    private val gestureDetector: GestureDetector
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    /**
     * Never called, because interception is never claimed.
     */
    override fun onTouchEvent(recycler: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
