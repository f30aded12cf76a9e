/*
 * Turns gestures on the viewer into listener calls. A mostly horizontal fling moves to the
 * previous or next image, and a single tap reports a click. Swipe distances are compared against
 * fractions of the screen size, read lazily from the view's resources.
 */
package ru.mivitra.feature.chat.chat.viewer

import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class MultiItemViewerGestureListener(val listener: MultiItemViewerListener, val view: View) :
    GestureDetector.SimpleOnGestureListener() {

    private val displayMetrics: DisplayMetrics by lazy { view.resources.displayMetrics }
    /**
     * A horizontal swipe must exceed a quarter of the width, and vertical drift must stay within
     * an eighth of the height; on a 1080x2400 screen these limits are 270 and 300 pixels.
     */
    private val xSwipeThreshold: Int by lazy { displayMetrics.widthPixels / 4 }
    private val ySwipeThreshold: Int by lazy { displayMetrics.heightPixels / 8 }
    private val swipeVelocityThreshold = 100

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean =
        try {
            // A missing event counts as coordinate 0.
            val diffY = (e2?.y ?: 0f) - (e1?.y ?: 0f)
            val diffX = (e2?.x ?: 0f) - (e1?.x ?: 0f)
            // Vertical movement beyond the threshold cancels the fling, however far it moved
            // sideways.
            val LOCK = abs(diffY) > ySwipeThreshold
            val needChange =
                !LOCK && abs(diffX) > xSwipeThreshold && abs(velocityX) > swipeVelocityThreshold
            // Example: diffX -400, diffY 50 and velocityX -1500 on that screen pass every check,
            // and because the swipe is leftward it calls getImageMessageNext.
            val isSwipeRight = diffX > 0
            if (LOCK) {
                false
            } else if (needChange) {
                if (isSwipeRight)
                    listener.getImageMessagePrev()
                else
                    listener.getImageMessageNext()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception is swallowed and the fling is reported as handled.
            true
        }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        listener.onImageMessageClick()

        // SimpleOnGestureListener returns false here, so the tap is not reported as consumed.
        return super.onSingleTapUp(e)
    }
}
