/*
 * Lists the contacts picked for a new group. It turns each row's position-based clicks into
 * callbacks that receive the ContactsItem itself. The item count, binding and click lookups all
 * read the same items list, so a position out of its range throws.
 */
package ru.mivitra.createchat.presentation.screen.group.recycler

import ru.mivitra.chat.create.databinding.ItemGroupparticipantCreatechatBinding
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

class GroupParticipantsAdapter(
    private val onContactClick: (item: ContactsItem) -> Unit,
    private val onDeleteContactClick: (item: ContactsItem) -> Unit
) : BaseAdapter<ContactViewHolder, ItemGroupparticipantCreatechatBinding>(ItemGroupparticipantCreatechatBinding::inflate) {

    /**
     * Assignments go through diffedListBy, keyed on ContactsItem::id.
     */
    var items: List<ContactsItem> by diffedListBy(ContactsItem::id)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Each ::onContactClick reference here resolves to the private (Int) -> Unit function below,
     * not to the constructor lambda, because of the expected parameter type.
     */
    override fun provideViewHolder(
        binding: ItemGroupparticipantCreatechatBinding,
        viewType: Int
    ): ContactViewHolder = ContactViewHolder(
        binding = binding,
        onClick = ::onContactClick,
        onDeleteClick = ::onDeleteContactClick
    )

    private fun onContactClick(position: Int) {
        onContactClick.invoke(items[position])
    }

    private fun onDeleteContactClick(position: Int) {
        onDeleteContactClick.invoke(items[position])
    }
}
