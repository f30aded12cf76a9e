/*
 * Shows group participants as rows of GroupParticipantViewHolder on the shared BaseAdapter. The
 * holder reports a tap on a row, or on its delete control, by position. The adapter looks up the
 * participant at that position in items and passes it to onParticipantClick or
 * onParticipantDeleteClick. The tapped row must therefore still be in items when the callback
 * runs.
 */
package ru.mivitra.contactprofile.presentation.recycler

import ru.mivitra.contactprofile.databinding.ItemGroupparticipantContactprofileBinding
import ru.mivitra.contactprofile.domain.model.GroupParticipant
import ru.mivitra.contactprofile.presentation.recycler.viewholder.GroupParticipantViewHolder
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

internal class GroupParticipantsAdapter(
    private val onParticipantClick: (GroupParticipant) -> Unit,
    private val onParticipantDeleteClick: (GroupParticipant) -> Unit,
) : BaseAdapter<GroupParticipantViewHolder, ItemGroupparticipantContactprofileBinding>(
    inflater = ItemGroupparticipantContactprofileBinding::inflate
) {

    /**
     * List updates go through diffedListBy keyed on msisdn, so two participants with the same
     * msisdn count as one identity.
     */
    var items: List<GroupParticipant> by diffedListBy(GroupParticipant::msisdn)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun provideViewHolder(
        binding: ItemGroupparticipantContactprofileBinding,
        viewType: Int,
    ): GroupParticipantViewHolder {
        return GroupParticipantViewHolder(
            binding = binding,
            onParticipantClick = ::onParticipantClick,
            onDeleteClick = ::onParticipantDeleteClick
        )
    }

    override fun onBindViewHolder(
        holder: GroupParticipantViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    private fun onParticipantClick(position: Int) {
        onParticipantClick.invoke(items[position])
    }

    /**
     * Only passes the participant on; items is left unchanged here, so the row stays until a new
     * list is assigned.
     */
    private fun onParticipantDeleteClick(position: Int) {
        onParticipantDeleteClick.invoke(items[position])
    }

}
