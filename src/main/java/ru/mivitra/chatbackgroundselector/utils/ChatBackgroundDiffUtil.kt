/*
 * Diffs two lists of background strings for a RecyclerView, matching items by equal strings and
 * reporting as changed any item at the old or new selected background's position, so selection
 * highlighting gets rebound.
 */
package ru.mivitra.chatbackgroundselector.utils

import androidx.recyclerview.widget.DiffUtil

class ChatBackgroundDiffUtil(private val oldList: List<String>,
                             private val newList: List<String>,
                             oldBackground: String,
                             newBackground: String) : DiffUtil.Callback() {

    /**
     * indexOf gives -1 when the background is absent, which matches no position.
     */
    private val oldBackgroundPosition = oldList.indexOf(oldBackground)
    private val newBackgroundPosition = newList.indexOf(newBackground)

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldBackgroundPosition != oldItemPosition && newBackgroundPosition != newItemPosition
    }
}
