/*
 * Keeps a row of dot images in a LinearLayout in step with a RecyclerView and highlights the dot
 * for the first fully visible item on each scroll. updateDots grows or shrinks the row to a given
 * count, adding dots at the end and removing them from the front. Adding dots resets the highlight
 * to the first dot.
 */
package ru.mivitra.finances.events.recyclerview

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.R

class OnScrollListenerWithDotIndicators(
    private val linearLayoutManager: LinearLayoutManager,
    private val context: Context,
    private val dotsLinearLayout: LinearLayout
) : RecyclerView.OnScrollListener() {

    private val dots = arrayListOf<ImageView>()

    fun updateDots(countDots: Int) {
        // Equal counts fall to the else branch with zero dots to remove, which leaves the row
        // untouched.
        if (countDots > dots.size) {
            addBottomDots(countDots - dots.size)
        } else {
            delBottomDots(dots.size - countDots)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When no item is completely visible the layout manager reports -1, getChildAt then
        // returns null, and the dots keep their current state.
        bottomDotsTransaction(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
    }

    private fun delBottomDots(countDots: Int) {
        (1..countDots).forEach { _ ->
            dotsLinearLayout.removeView(dots[0])
            dots.removeAt(0)
        }
    }

    private fun addBottomDots(countDots: Int) {
        (0 until countDots).forEach { _ ->
            val view = ImageView(context)
            view.setImageResource(R.drawable.ic_dot_not_check)
            view.setPadding(15, 0, 15, 0)
            dotsLinearLayout.addView(view)
            dots.add(view)
        }
        bottomDotsTransaction(0)
    }

    /**
     * Marks the child at pos as checked and every other child as unchecked, reading the layout's
     * children rather than the dots list.
     */
    private fun bottomDotsTransaction(pos: Int) {
        (dotsLinearLayout.getChildAt(pos) as? ImageView)?.let { view ->
            view.setImageResource(R.drawable.ic_dot_check)
            (0 until dotsLinearLayout.childCount).forEach { index ->
                (dotsLinearLayout.getChildAt(index) as? ImageView)?.let { dotView ->
                    if (index != pos) {
                        dotView.setImageResource(R.drawable.ic_dot_not_check)
                    }
                }
            }
        }
    }
}
