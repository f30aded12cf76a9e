/*
 * Callbacks fired on swipe right (previous), swipe left (next) and single tap.
 */
package ru.mivitra.feature.chat.chat.viewer

interface MultiItemViewerListener {
    fun getImageMessageNext()
    fun getImageMessagePrev()
    fun onImageMessageClick()
}
