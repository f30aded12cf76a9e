/*
 * Highlights the chat message at a target position once a scroll has fully stopped, then detaches
 * itself so it acts only once. The target position and the found view sit in shared Ref holders,
 * read and written only when the list goes idle.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import ru.torronor.torronor.megafon.R

/**
 * когда скролл до нужной позиции сообщения остановился, подсвечивает это сообщение
 * на 1 сек и снимает себя со списка
 */
class SmoothScrollListener(
    private val highlightedItem: Ref.ObjectRef<View?>,
    private val fragment: ChatFragment,
    private val newPos: Ref.IntRef,
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states pass through; only reaching idle does anything.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findViewByPosition gives null if that position is not laid out, so nothing is
            // tinted, yet the listener is still removed.
            highlightedItem.element = fragment.binding.recyclerView.layoutManager?.findViewByPosition(newPos.element)
            highlightedItem.element?.let {
                it.setBackgroundColor(
                    Color.argb(
                        90,
                        Color.red(fragment.resources.getColor(R.color.n_basic_green)),
                        Color.green(fragment.resources.getColor(R.color.n_basic_green)),
                        Color.blue(fragment.resources.getColor(R.color.n_basic_green))
                    )
                )
                // The tint is cleared after 1000 ms, unless the binding is already gone.
                fragment.handler.postDelayed(
                    {
                        if (fragment._binding != null){
                            it.setBackgroundResource(android.R.color.transparent)
                        }
                    },
                    1000
                )
            }
            fragment.binding.recyclerView.removeOnScrollListener(this)
        }
    }
}
