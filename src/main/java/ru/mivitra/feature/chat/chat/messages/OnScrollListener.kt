/*
 * Reacts to each scroll of a RecyclerView list by fading and scaling a scroll-down button in or
 * out and by reporting whether the list is at adapter position 0, which it treats as the bottom.
 * onScrolled computes both results and hands the button to two helpers that animate only when its
 * visible state changes.
 */
package ru.mivitra.feature.chat.chat.messages

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OnScrollListener(
        private val linearLayoutManager: LinearLayoutManager,
        private val scrollDownButton: View,
        private val onReachedBottom: () -> Unit,
        private val onLeaveBottom: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var scrollDownButtonIsShown: Boolean = false
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(3f)
    private val animDurationInMs: Long = 400
    /**
     * Makes the first call animate whatever scrollDownButtonIsShown says, so the button's look
     * matches the list from the start.
     */
    private var isFirstScrolling: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleViewIndex = linearLayoutManager.findFirstVisibleItemPosition()
        val firstCompletelyVisibleViewIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleViewIndex == RecyclerView.NO_POSITION || firstVisibleViewIndex == 0) {
            hideScrollDownButton()
        } else {
            showScrollDownButton()
        }
        // Called on every scroll event, not only on changes. When item 0 is only partly visible
        // (first visible 0, first completely visible 1), the button is hidden but onLeaveBottom is
        // still called.
        if (firstCompletelyVisibleViewIndex == 0) {
            onReachedBottom.invoke()
        } else {
            onLeaveBottom.invoke()
        }
        isFirstScrolling = false
    }

    private fun hideScrollDownButton() {
        if (isFirstScrolling || scrollDownButtonIsShown) {
            scrollDownButton
                    .animate()
                    .alpha(0f).scaleX(0f).scaleY(0f)
                    .setDuration(animDurationInMs)
                    .setInterpolator(interpolator)
                    .start()
            scrollDownButtonIsShown = false
        }
    }

    private fun showScrollDownButton() {
        if (isFirstScrolling || !scrollDownButtonIsShown) {
            scrollDownButton
                    .animate()
                    .alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(animDurationInMs)
                    .setInterpolator(interpolator)
                    .start()
            scrollDownButtonIsShown = true
        }
    }
}
