/*
 * Sends one view's touch events to the gesture detector, returning its result so that handled
 * events count as consumed.
 */
package ru.mivitra.feature.chat.chat.messages.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class MessageSwipeTouchListener(
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
