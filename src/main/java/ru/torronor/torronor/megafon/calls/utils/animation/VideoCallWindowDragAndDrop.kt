/*
 * Turns a view into a draggable floating window that snaps to a screen corner when released. One
 * touch listener handles the gesture: a press records the start point, each move shifts the view
 * by the finger's change since the previous event, and a release either animates the view into a
 * corner or counts as a click. The touch coordinates are kept in fields between events, so a
 * gesture needs its press before its moves and release. pushWindowToCorner picks the corner from
 * the view's centre and stores it in corner.
 */
package ru.torronor.torronor.megafon.calls.utils.animation

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import ru.torronor.torronor.megafon.calls.utils.dpToPx

class VideoCallWindowDragAndDrop(
    private var initialX: Float = 0f,
    private var initialY: Float = 0f,
    private var firstX: Float = 0f,
    private var firstY: Float = 0f,

    private var lastX: Float = 0f,
    private var lastY: Float = 0f
) {
    companion object {
        private const val DURATION_MILLIS = 1000L
        private const val LIMIT_DURATION_MILLIS = 700f
        /**
         * Raw-pixel threshold on either axis, so a one-pixel move between press and release
         * already counts as a drag, not a tap.
         */
        private const val DISTANCE_FOR_SWITCHING_LAYOUT = 0.8f
        const val DISTANCE_CORNER_DP = 16
        const val BOTTOM_DISTANCE = 90
        const val TOP_DISTANCE = 90
        const val BOTTOM_DISTANCE_WHEN_INCOME_MICROPHONE_OFF = 40
    }

    /**
     * System display metrics, used for every dp-to-pixel conversion.
     */
    private val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    /**
     * Corner chosen on the last drag release; BottomEnd until the first drag.
     */
    var corner: PushToCorner = PushToCorner.BottomEnd

    /**
     * The three lambdas are called only at release, so the margins and height used for snapping
     * reflect the state at that moment.
     */
    fun touchListener(
        parent: View,
        topDistance: () -> Int = { 0 },
        bottomDistance: () -> Int = { 0 },
        parentHeight: () -> Int = { parent.height - metrics.dpToPx(BOTTOM_DISTANCE) }
    ) = View.OnTouchListener { view, event ->
        val screenWidth = parent.width

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.rawX
                initialY = event.rawY
                firstX = event.rawX
                firstY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> run {
                lastX = event.rawX
                lastY = event.rawY
                // Applies only the step since the last event because firstX/firstY are moved
                // forward below; finger at 100, then 130, then 140 shifts the view by 30 and then
                // by 10.
                view.x = view.x + (lastX - firstX)
                view.y = view.y + (lastY - firstY)
                firstX = lastX
                firstY = lastY
            }

            MotionEvent.ACTION_UP -> {
                // Compares the release point with the press point, not the previous move; from
                // rawX 200, a release at 201 passes 200.8 and snaps.
                if (
                    event.rawX >= initialX + DISTANCE_FOR_SWITCHING_LAYOUT ||
                    event.rawX <= initialX - DISTANCE_FOR_SWITCHING_LAYOUT ||
                    event.rawY >= initialY + DISTANCE_FOR_SWITCHING_LAYOUT ||
                    event.rawY <= initialY - DISTANCE_FOR_SWITCHING_LAYOUT
                ) {
                    view.apply {
                        when (
                            pushWindowToCorner(
                                view.width,
                                view.height,
                                view.x.toInt(),
                                view.y.toInt()
                            )
                        ) {
                            // The corner margin and the extra top distance are added in dp before
                            // one conversion to pixels.
                            PushToCorner.TopStart -> animate()
                                .x(metrics.dpToPx(DISTANCE_CORNER_DP).toFloat())
                                .y(metrics.dpToPx(DISTANCE_CORNER_DP + topDistance()).toFloat())

                            PushToCorner.TopEnd -> animate()
                                .x(screenWidth.toFloat() - width - metrics.dpToPx(DISTANCE_CORNER_DP))
                                .y(metrics.dpToPx(DISTANCE_CORNER_DP + topDistance()).toFloat())

                            // At density 3 with a 1080 px parent and a 300 px view, x = 1080 - 300
                            // - 48 = 732.
                            PushToCorner.BottomEnd -> animate()
                                .x(screenWidth.toFloat() - width - metrics.dpToPx(DISTANCE_CORNER_DP))
                                .y(parentHeight().toFloat() - height - metrics.dpToPx(DISTANCE_CORNER_DP + bottomDistance()))

                            PushToCorner.BottomStart -> animate()
                                .x(metrics.dpToPx(DISTANCE_CORNER_DP).toFloat())
                                .y(parentHeight().toFloat() - height - metrics.dpToPx(DISTANCE_CORNER_DP + bottomDistance()))
                        }
                            .setDuration(250L)
                            .start()

                    }
                } else {
                    // The finger did not move, so the touch is handled as a click and consumed.
                    view.performClick()
                    return@OnTouchListener true
                }
                return@OnTouchListener false
            }

            else -> return@OnTouchListener false
        }
        // Press and move are consumed so the view keeps getting the rest of the gesture.
        return@OnTouchListener true
    }

    sealed class PushToCorner {
        object TopStart : PushToCorner()
        object TopEnd : PushToCorner()
        object BottomStart : PushToCorner()
        object BottomEnd : PushToCorner()

        fun isInTop(): Boolean = this is TopStart || this is TopEnd
        fun isInBottom(): Boolean = this is BottomStart || this is BottomEnd
    }

    private fun pushWindowToCorner(
        widthView: Int,
        heightView: Int,
        initialX: Int,
        initialY: Int
    ): PushToCorner {
        // The quadrant is split at the screen's midpoints, while the snap targets above use the
        // parent's size.
        val metrics = Resources.getSystem().displayMetrics
        val widthScreen = metrics.widthPixels
        val heightScreen = metrics.heightPixels
        // Uses the view's centre; a view at x 500 and 300 wide has centre 650, right of 540 on a
        // 1080 px screen.
        val finalX = initialX + widthView / 2
        val finalY = initialY + heightView / 2

        val semiWidthScreen = (widthScreen / 2)
        val semiHeightScreen = (heightScreen / 2)

        val isLeft = finalX < semiWidthScreen
        val isTop = finalY < semiHeightScreen
        // A centre exactly on a midpoint is not less than it, so it goes to the end or bottom
        // side.
        this.corner = if (isLeft && isTop) {
            PushToCorner.TopStart
        } else if (isLeft) {
            PushToCorner.BottomStart
        } else if (isTop) {
            PushToCorner.TopEnd
        } else {
            PushToCorner.BottomEnd
        }
        return this.corner
    }
}
