/*
 * Turns flings on the message list into swipe callbacks. A fling counts only if its vertical
 * travel is within an eighth of screen height and its horizontal travel and speed pass a quarter
 * of screen width and 100 px/s. Example: on a 1080×2160 screen both limits are 270 px, so diffX
 * -300, diffY 50 and velocityX -800 make a left swipe. The listener then receives the position of
 * the row under the fling's start point.
 */
package ru.mivitra.feature.chat.chat.messages.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class MessageGestureListener(
    private val listener: MessageSwipeListener,
    private val recyclerView: RecyclerView
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Lazy, so resources are read on the first fling.
     */
    private val displayMetrics by lazy { recyclerView.resources.displayMetrics }
    private val xSwipeThreshold by lazy { displayMetrics.widthPixels / 4 }
    private val ySwipeThreshold by lazy { displayMetrics.heightPixels / 8 }
    private val swipeVelocityThreshold = 100

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return try {
            // A missing event counts as coordinate 0.
            val diffY: Float = (e2?.y ?: 0f) - (e1?.y ?: 0f)
            val diffX: Float = (e2?.x ?: 0f) - (e1?.x ?: 0f)
            val deltaYGreater = abs(diffY) > ySwipeThreshold
            val xSwipe =
                !deltaYGreater && abs(diffX) > xSwipeThreshold && abs(velocityX) > swipeVelocityThreshold
            val isRightSwipe = diffX > 0

            // Large vertical movement wins, so scrolling never triggers a swipe.
            when {
                deltaYGreater -> false
                xSwipe -> {
                    when (isRightSwipe) {
                        true -> handleRightSwipe()
                        false -> handleLeftSwipe(e1)
                    }
                    // The event is reported as consumed even if no row lies under the start point.
                    true
                }

                else -> false
            }
        } catch (e: Exception) {
            // Any failure is swallowed and reported as consumed.
            true
        }
    }

    private fun handleRightSwipe() {
        listener.onMessageRightSwipe()
    }

    private fun handleLeftSwipe(e1: MotionEvent?) {
        // The chain stops with no callback when the start event is null or no child view is under
        // it.
        e1?.let(::findView)?.let(::findPosition)?.let(listener::onMessageLeftSwipe)
    }

    private fun findView(e: MotionEvent): View? {
        return recyclerView.findChildViewUnder(e.x, e.y)
    }

    private fun findPosition(view: View): Int {
        return recyclerView.getChildPosition(view)
    }
}
