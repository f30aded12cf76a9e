/*
 * Recolors chat message rows in a RecyclerView by finding the item view at a list position through
 * the layout manager. Message-based variants look the position up by messageIndex in the paged
 * list and delegate to position-based ones. Delayed variants post to a Handler built on the
 * calling thread's looper, so they must be called from a looper thread. Only rows currently laid
 * out can change, because a row without an attached view yields null and is skipped. @Synchronized
 * serializes the calls themselves, but the posted work runs later, outside that lock.
 */
package ru.mivitra.feature.chat.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import androidx.annotation.ColorRes
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.shared.android.utils.getColorCompat

/**
 * Default blink length in milliseconds.
 */
const val BLINK_DELAY = 1000L

@Synchronized
fun changeBackground(
    message: Message,
    messages: PagedList<Message>?,
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    @ColorRes colorRes: Int
) {
    // indexOfFirst gives -1 when no message matches, and that value is still passed on as the
    // position.
    messages?.indexOfFirst { it.messageIndex == message.messageIndex }?.let { position ->
        changeBackground(context, layoutManager, position, colorRes)
    }
}

@Synchronized
fun changeBackground(
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    position: Int,
    @ColorRes colorRes: Int,
    postDelay: Long
) {
    // postDelay is in milliseconds; the recolor runs on the handler's looper after that wait.
    Handler().postDelayed({
        changeBackground(context, layoutManager, position, colorRes)
    }, postDelay)
}

@Synchronized
fun changeBackground(
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    position: Int,
    @ColorRes colorRes: Int
) {
    val targetViewHolder = layoutManager?.findViewByPosition(position)
    // The result is a resolved color int, not a resource id.
    val unselectedColorId = context.resources.getColorCompat(colorRes)
    targetViewHolder?.setBackgroundColor(unselectedColorId)
}

/**
 * Replaces the row background with a two-layer TransitionDrawable that fades from transparent to
 * the color and back. Example with blinkDelay 1000: it fades in over 250 ms, and after 250 ms it
 * fades back over 750 ms.
 */
@Synchronized
fun changeBackground(
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    position: Int,
    @ColorRes colorRes: Int,
    postDelay: Int,
    blinkDelay: Int
) {
    val targetViewHolder = layoutManager?.findViewByPosition(position)
    val colorId = context.resources.getColorCompat(colorRes)
    val endDrawable = ColorDrawable(colorId)
    val startColorId = context.resources.getColorCompat(R.color.chat_transparent)
    val transparentColorDrawable = ColorDrawable(startColorId)
    val td = TransitionDrawable(arrayOf<Drawable>(transparentColorDrawable, endDrawable))
    targetViewHolder?.background = td
    // Cross-fade makes the first layer fade out while the second fades in, instead of drawing the
    // second layer over the first.
    td.isCrossFadeEnabled = true
    // 25% of the blink duration to selected color
    val onDelay = (blinkDelay / 4)
    // 75% of the blink duration to back to transparent
    val offDelay = blinkDelay * 3 / 4
    // enable smoothly blink
    td.startTransition(onDelay)
    // Posting the reverse after onDelay lets it start only once the forward fade has finished.
    Handler().postDelayed(
        { td.reverseTransition(offDelay) },
        onDelay.toLong()
    )
}

/**
 * Long delays are converted with toInt further down, so values above Int.MAX_VALUE wrap around.
 */
@Synchronized
fun blinkBackground(
    message: Message,
    messages: PagedList<Message>?,
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    @ColorRes colorRes: Int,
    blinkDelay: Long,
    postDelay: Long
) {
    messages?.indexOfFirst { it.messageIndex == message.messageIndex }?.let { position ->
        blinkBackground(context, layoutManager, position, colorRes, blinkDelay, postDelay)
    }
}

@Synchronized
fun blinkBackground(
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    position: Int,
    @ColorRes colorRes: Int,
    blinkDelay: Long,
    postDelay: Long
) {
    // After postDelay ms, runs the blink overload with both delays narrowed to Int.
    Handler().postDelayed({
        changeBackground(
            context,
            layoutManager,
            position,
            colorRes,
            postDelay.toInt(),
            blinkDelay.toInt()
        )
    }, postDelay)
}

/**
 * Resets the row to the chat_transparent color once revertDelay ms have passed.
 */
private fun revertBackground(
    context: Context,
    layoutManager: RecyclerView.LayoutManager?,
    position: Int,
    revertDelay: Long
) {
    Handler().postDelayed({
        changeBackground(context, layoutManager, position, R.color.chat_transparent)
    }, revertDelay)
}
