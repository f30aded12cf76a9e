package ru.mivitra.feature.chat.chat.messages.datasource

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the newest message in sight: the list is reversed, so a message that arrives or is sent
 * is inserted at position 0, and when the bottom of the list was shown the list scrolls to it.
 */
class MessagesAdapterDataObserver(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && layoutManager.findFirstVisibleItemPosition() <= 0) {
            layoutManager.scrollToPosition(0)
        }
    }
}
