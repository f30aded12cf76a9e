/*
 * Feeds contacts to a RecyclerView and supplies sticky section headers keyed by each contact's
 * first letter. ContactViewHolder reports clicks as positions, and the adapter maps each position
 * back to the ContactsItem in items before calling onContactClick. getContactFirstChat sets both
 * the header id and the header label, so adjacent rows with the same initial share one header.
 */
package ru.mivitra.contactselector.presentation.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactselector.databinding.ItemContactselectorBinding
import ru.mivitra.contactselector.databinding.ItemContactselectorStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

class ContactsAdapter(
    private val onContactClick: (ContactsItem) -> Unit
) : BaseAdapter<ContactViewHolder, ItemContactselectorBinding>(ItemContactselectorBinding::inflate),
    StickyRecyclerHeadersAdapter<StickyHeaderViewHolder> {

    /**
     * Assignments go through diffedListBy with id as the key; getItemCount and every position
     * lookup read this property.
     */
    var items: List<ContactsItem> by diffedListBy(ContactsItem::id)

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(
        binding: ItemContactselectorBinding,
        viewType: Int
    ): ContactViewHolder {
        // ::onContactClick refers to the private (Int) overload, not the constructor lambda,
        // because the holder takes an (Int) -> Unit.
        return ContactViewHolder(binding, ::onContactClick)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getHeaderId(position: Int): Long {
        // The uppercase initial's char code, e.g. "anna" gives 'A' and id 65; an empty name gives
        // '#' and id 35.
        return getContactFirstChat(position).code.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        return StickyHeaderViewHolder(
            ItemContactselectorStickyheaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindHeaderViewHolder(holder: StickyHeaderViewHolder, position: Int) {
        holder.bind(getContactFirstChat(position))
    }

    private fun getContactFirstChat(position: Int): Char {
        return items[position].displayName.firstOrNull()?.uppercaseChar() ?: '#'
    }

    private fun onContactClick(position: Int) {
        onContactClick.invoke(items[position])
    }
}
