/*
 * Adapter for the participant list. Replacing items is diffed by id, and owner and administrators
 * are passed to every holder on bind. Holders report clicks as positions, and private handlers map
 * these back to items before calling the constructor callbacks.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.recycler

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.databinding.ItemGroupparticipantRbgroupchatBinding

class GroupParticipantsAdapter(private val onContactClick: (ContactsItemModel) -> Unit, private val onDeleteContactClick: (ContactsItemModel) -> Unit) :
    BaseAdapter<ContactViewHolder, ItemGroupparticipantRbgroupchatBinding>(
        ItemGroupparticipantRbgroupchatBinding::inflate
    ) {

    /**
     * The diffedListBy delegate is keyed by id, so rows with the same id are treated as the same
     * item.
     */
    var items: List<ContactsItemModel> by diffedListBy(ContactsItemModel::id)
    /**
     * These are plain fields, so changing them does not refresh rows that are already bound. The
     * new value applies from the next bind.
     */
    var owner: List<ContactsItemModel> = emptyList()
    var administrators: List<ContactsItemModel> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position], owner, administrators)
    }

    override fun provideViewHolder(
        binding: ItemGroupparticipantRbgroupchatBinding,
        viewType: Int
    ): ContactViewHolder {
        // These bound references resolve to the private Int handlers, not the constructor lambdas,
        // because the expected type is (Int) -> Unit.
        return ContactViewHolder(binding, this::onContactClick, this::onDeleteContactClick)
    }

    private fun onContactClick(position: Int) {
        // Reads the current items, so the position must still be in range when the click arrives.
        onContactClick.invoke(items[position])
    }

    private fun onDeleteContactClick(position: Int) {
        onDeleteContactClick.invoke(items[position])
    }
}
