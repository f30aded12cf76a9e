/*
 * Lets DiffUtil compare an old and a new contact list by position, so a RecyclerView updates only
 * the rows that changed.
 */
package ru.mivitra.life.dialer.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.life.dialer.presentation.DialerContact

/** Rows are the same contact when their id and number match; unchanged when all fields match. */
class DialerContactDiffCallback(
    private val oldList: List<DialerContact>,
    private val newList: List<DialerContact>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * A contact whose number to dial changed counts as a different row, not as a changed one, even
     * with the same id.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old ->
            newList[newItemPosition].let { new -> old.id == new.id && old.msisdnToDial == new.msisdnToDial }
        }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
