/*
 * Feeds every touch on a view to the gesture detector and always returns true. The view therefore
 * consumes each event, including ACTION_DOWN, and keeps receiving the rest of the gesture.
 */
package ru.mivitra.feature.chat.chat.viewer

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class MultiItemViewerTouchListener(private val gestureDetector: GestureDetector) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

}
