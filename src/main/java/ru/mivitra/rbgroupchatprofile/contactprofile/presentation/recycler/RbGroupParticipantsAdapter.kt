package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.recycler

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant
import ru.mivitra.rolebasedgroupchat.databinding.ItemGroupparticipantRbcontactprofileBinding

/**
 * Feeds participant rows to a RecyclerView and turns row clicks into participant callbacks by
 * looking up the position in the current list. Callers push data only through updateList, which
 * diffs old against new. When only edit mode flips, payload binds update just the delete buttons.
 */
class RbGroupParticipantsAdapter(
    private val onParticipantClick: (RbGroupParticipant) -> Unit,
    private val onParticipantDeleteClick: (RbGroupParticipant) -> Unit
) : BaseAdapter<RbGroupParticipantViewHolder, ItemGroupparticipantRbcontactprofileBinding>(
    ItemGroupparticipantRbcontactprofileBinding::inflate
) {
    private var isEditing = false
    // updateList dispatches its own diff (it also tells the editing flag's change), so the list is a plain field
    private var items: List<RbGroupParticipant> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(
        binding: ItemGroupparticipantRbcontactprofileBinding,
        viewType: Int
    ): RbGroupParticipantViewHolder =
        RbGroupParticipantViewHolder(
            binding,
            this::onParticipantClick,
            this::onParticipantDeleteClick
        )

    /**
     * Left empty because all binding happens in the payload overload, which RecyclerView calls
     * with an empty payload list for a full bind.
     */
    override fun onBindViewHolder(holder: RbGroupParticipantViewHolder, position: Int) = Unit

    override fun onBindViewHolder(holder: RbGroupParticipantViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list means a new or fully changed row, so the name, role, avatar
            // and delete button are all set.
            holder.bind(items[position], isEditing)
        } else {
            // Only the last payload is read.
            val bundle = payloads.last() as Bundle
            bundle.keySet().forEach { key ->
                when (key) {
                    RbGroupParticipantsDiffUtils.KEY_EDITING_DIFF -> {
                        val isEditingPayload = bundle.getBoolean(key)
                        // For example, switching edit mode on with an unchanged list yields a
                        // payload with isEditing true for every row, so only the delete buttons
                        // change.
                        holder.bindEditing(items[position], isEditingPayload)
                    }
                }
            }
        }
    }

    fun updateList(newItems: List<RbGroupParticipant>, isEditingNew: Boolean) {
        // The callback gets the old list and flag before they are overwritten; computing it after
        // assignment would compare the new data with itself.
        val callback = RbGroupParticipantsDiffUtils(items, newItems, isEditing, isEditingNew)
        val result = DiffUtil.calculateDiff(callback)
        // Assigned before dispatching, since rows rebound after dispatch read items and isEditing.
        items = newItems
        isEditing = isEditingNew
        result.dispatchUpdatesTo(this)
    }

    private fun onParticipantClick(position: Int) {
        onParticipantClick.invoke(items[position])
    }

    private fun onParticipantDeleteClick(position: Int) {
        onParticipantDeleteClick.invoke(items[position])
    }
}
