package ru.mivitra.shared.android.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two lists of entities: the same entity is found by the key [identifierReceiver] gives,
 * and its row is redrawn when the entity is no longer equal to the old one.
 */
class EntityDiffCallback<Item, PrimaryKey>(
    private val oldItems: List<Item>,
    private val newItems: List<Item>,
    private val identifierReceiver: (Item) -> PrimaryKey
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        identifierReceiver(oldItems[oldItemPosition]) == identifierReceiver(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
