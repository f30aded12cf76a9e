/*
 * Shows contacts as chips. Holders report a position, and the adapter maps it back to a contact in
 * items. Assignments to items go through diffedListBy, keyed on ContactsItem id.
 */
package ru.mivitra.contactselector.presentation.recycler.chip

import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactselector.databinding.ItemChipContactselectorBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

class ChipsAdapter(private val onChipClick: (ContactsItem) -> Unit, )
    : BaseAdapter<ChipViewHolder, ItemChipContactselectorBinding>(ItemChipContactselectorBinding::inflate) {

    var items: List<ContactsItem> by diffedListBy(ContactsItem::id)

    override fun getItemCount() = items.size

    override fun provideViewHolder(binding: ItemChipContactselectorBinding, viewType: Int): ChipViewHolder {
        // This reference resolves to the private member that takes a position, not to the
        // constructor lambda of the same name.
        return ChipViewHolder(binding, ::onChipClick)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(items[position])
    }

    private fun onChipClick(position: Int) = onChipClick.invoke(items[position])
}
