/*
 * Adapter for the contact chips. Its item list is diffed by contact id, and it turns a chip's
 * click position back into the contact at that position.
 */
package ru.mivitra.rbcontactselector.presentation.recycler.chip

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.databinding.ItemChipRbcontactselectorBinding

class RbChipsAdapter(private val onChipClick: (ContactsItemModel) -> Unit) :
    BaseAdapter<RbChipViewHolder, ItemChipRbcontactselectorBinding>(ItemChipRbcontactselectorBinding::inflate) {

    /**
     * Entries are matched by ContactsItemModel::id when the list is replaced.
     */
    var items by diffedListBy(ContactsItemModel::id)

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(
        binding: ItemChipRbcontactselectorBinding,
        viewType: Int
    ): RbChipViewHolder {
        // Each holder gets the adapter's private position-based handler, not the outer item
        // callback.
        return RbChipViewHolder(binding, ::onChipClick)
    }

    override fun onBindViewHolder(holderRb: RbChipViewHolder, position: Int) {
        holderRb.bind(items[position])
    }

    /**
     * The contact is read from items when the click happens, so the current list is used. The
     * position must be a valid index.
     */
    private fun onChipClick(position: Int) {
        onChipClick.invoke(items[position])
    }

}
