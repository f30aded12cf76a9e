/*
 * Tells DiffUtil how two call-log snapshots relate: a row keeps its identity when its callId
 * matches, and it is redrawn when the two items are not equal.
 */
package ru.mivitra.calllog.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.calllog.domain.CallLogItem

internal class CallLogDiffCallback(private val oldList: List<CallLogItem>,
                                   private val newList: List<CallLogItem>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCall = oldList[oldItemPosition]
        val newCall = newList[newItemPosition]
        // Entries that share a callId count as the same row, and this includes several entries
        // with an empty callId.
        return oldCall.callId == newCall.callId
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCall = oldList[oldItemPosition]
        val newCall = newList[newItemPosition]
        // When the items are equal, the row is left unchanged and is not rebound.
        return oldCall == newCall
    }
}
