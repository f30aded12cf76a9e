/*
 * Receives swipes: left swipes carry a row position, right swipes none.
 */
package ru.mivitra.feature.chat.chat.messages.swipe

interface MessageSwipeListener {
    fun onMessageLeftSwipe(position: Int)
    fun onMessageRightSwipe()
}
