/*
 * Recycler adapter that shows contacts grouped under sticky headers by the first character of each
 * display name. Assigning items diffs the old and new lists by contact id and notifies the view.
 * Row holders report clicks by position, which the adapter maps back to the contact and passes to
 * the constructor callback.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.contactslist.databinding.ContactslistItemBinding
import ru.mivitra.contactslist.databinding.ContactslistItemStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.shared.android.utils.EntityDiffCallback

abstract class ContactsListAdapter(private val onContactClick: (item: FullContactDTO) -> Unit) :
        BaseAdapter<ContactViewHolder, ContactslistItemBinding>(ContactslistItemBinding::inflate),
        StickyRecyclerHeadersAdapter<StickyHeaderViewHolder> {

    var items: List<FullContactDTO> = listOf()
        set(value) {
            // The diff is computed against the old list before field is replaced, and it matches
            // entries by contact.id.
            val diffResult = DiffUtil.calculateDiff(EntityDiffCallback(field, value) { it.contact.id })
            // Stored as a new ArrayList, so later adding or removing entries in the caller's list
            // does not change the adapter's contents.
            field = ArrayList(value)
            diffResult.dispatchUpdatesTo(this)
            // full refresh after the diff update
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun provideViewHolder(binding: ContactslistItemBinding, viewType: Int) =
            ContactViewHolder(binding, ::onContactClick)

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) =
            holder.bind(items[position])


    /**
     * Rows with the same first character share one header id: 'A' gives 65, and an empty name
     * falls back to '#', which gives 35.
     */
    override fun getHeaderId(position: Int) = getContactFirstChat(position).code.toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        return with(ContactslistItemStickyheaderBinding.inflate(LayoutInflater.from(context), parent, false)) {
            StickyHeaderViewHolder(this)
        }
    }

    override fun onBindHeaderViewHolder(holder: StickyHeaderViewHolder, position: Int) {
        holder.bind(getContactFirstChat(position))
    }

    private fun getContactFirstChat(position: Int): Char {
        val displayName = items[position].contact.displayName
        return if (displayName.isEmpty()) '#' else displayName[0]
    }

    /**
     * Maps a holder's position back to its contact for the outer callback.
     */
    private fun onContactClick(position: Int) {
        onContactClick.invoke(items[position])
    }
}
