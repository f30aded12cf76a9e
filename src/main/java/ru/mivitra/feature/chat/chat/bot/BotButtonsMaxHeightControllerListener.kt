package ru.mivitra.feature.chat.chat.bot

import android.view.View
import android.view.ViewTreeObserver

/**
 * Caps the bot's buttons panel: [adjusted] takes its [child]'s height up to [maxHeight] (the rest
 * scrolls). The height is set only when it changes, so a layout pass does not start another.
 */
class BotButtonsMaxHeightControllerListener(
    private val adjusted: View,
    private val child: View,
    private val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val height = minOf(child.height, maxHeight)
        val params = adjusted.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            adjusted.layoutParams = params
        }
    }
}
