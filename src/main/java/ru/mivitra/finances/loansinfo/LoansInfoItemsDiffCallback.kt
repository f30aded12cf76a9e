package ru.mivitra.finances.loansinfo

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

/**
 * A loan is the same row across lists by its id; its row is rebound when anything in it changed.
 */
class LoansInfoItemsDiffCallback(
    private val oldItems: List<LoansInfoItem>,
    private val newItems: List<LoansInfoItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
