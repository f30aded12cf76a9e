/*
 * Shows call log entries in a list through the shared BaseAdapter, with one
 * ItemCallContactprofileBinding per row. Each CallViewHolder reports a click by its row position.
 * The adapter turns that position back into the entry from items and passes the entry to the
 * constructor's onClick callback.
 */
package ru.mivitra.contactprofile.presentation.recycler

import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.contactprofile.databinding.ItemCallContactprofileBinding
import ru.mivitra.contactprofile.presentation.recycler.viewholder.CallViewHolder
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

internal class CallsAdapter(
    private val onClick: (CallLogEntry) -> Unit,
) : BaseAdapter<CallViewHolder, ItemCallContactprofileBinding>(ItemCallContactprofileBinding::inflate) {

    /**
     * Assigning a new list goes through the diffedListBy delegate, keyed on callId, so entries
     * that share a callId are matched as the same row.
     */
    var items: List<CallLogEntry> by diffedListBy(CallLogEntry::callId)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun provideViewHolder(
        binding: ItemCallContactprofileBinding,
        viewType: Int,
    ): CallViewHolder {
        return CallViewHolder(
            binding = binding,
            onClick = ::onClick
        )
    }

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Reads items when the click happens, so it returns the entry at that position in the current
     * list; a position outside the list throws.
     */
    private fun onClick(position: Int) {
        onClick.invoke(items[position])
    }

}
