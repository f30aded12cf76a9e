/*
 * Shows contacts in a RecyclerView, marks the selected ones, and groups rows under sticky headers
 * by the first letter of the name. updateList diffs the old and new contact and selection lists
 * with RbContactsDiffUtils, stores both, then dispatches the changes, so a change to selection
 * alone reaches the holder as a Bundle payload instead of a full rebind. Row clicks come back as
 * positions and are turned into contacts for the constructor callback.
 */
package ru.mivitra.rbcontactselector.presentation.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbcontactselectorBinding
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbcontactselectorStickyheaderBinding

class RbContactsAdapter(
    private val onContactClick: (ContactsItemModel) -> Unit
) : BaseAdapter<RbContactViewHolder, ItemRbcontactselectorBinding>(ItemRbcontactselectorBinding::inflate),
    StickyRecyclerHeadersAdapter<RbStickyHeaderViewHolder> {

    private var items = emptyList<ContactsItemModel>()
    private var selectedItems = emptyList<ContactsItemModel>()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun provideViewHolder(binding: ItemRbcontactselectorBinding, viewType: Int): RbContactViewHolder {
        return RbContactViewHolder(binding, ::onContactClick)
    }

    override fun onBindViewHolder(holder: RbContactViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RbContactViewHolder, position: Int, payloads: List<Any>) {
        // No payload means the row is new or fully changed, so name, avatar and check state are
        // all bound. Otherwise only the Bundle in the first payload is read, and only its selected
        // flag is applied.
        if (payloads.isEmpty()) {
            holder.bind(items[position], selectedItems.contains(items[position]))
        } else {
            val extras = payloads[0] as Bundle
            extras.keySet().forEach { keyExtra ->
                when (keyExtra) {
                    RbContactsDiffUtils.KEY_SELECTED_DIFF -> {
                        holder.bindSelected(extras.getBoolean(keyExtra))
                    }
                }
            }
        }
    }

    fun updateList(newContacts: List<ContactsItemModel>, selectedContacts: List<ContactsItemModel>) {
        val diff = DiffUtil.calculateDiff(
            RbContactsDiffUtils(
                oldContacts = items,
                newContacts = newContacts,
                oldSelectedContacts = selectedItems,
                newSelectedContacts = selectedContacts
            )
        )

        // Both lists are replaced after the diff has been computed from the old ones and before
        // dispatch, because dispatching triggers rebinds that read items and selectedItems.
        items = newContacts
        selectedItems = selectedContacts
        diff.dispatchUpdatesTo(this)
    }

    private fun onContactClick(position: Int) {
        onContactClick.invoke(items[position])
    }

    override fun getHeaderId(position: Int): Long {
        // The header id is the character code of the first letter, so "anna" gives 'A' (65) and an
        // empty name gives '#' (35). Rows with the same id share one header.
        return getContactFirstChat(position).code.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RbStickyHeaderViewHolder {
        val bindingHeader = ItemRbcontactselectorStickyheaderBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return RbStickyHeaderViewHolder(bindingHeader)
    }

    override fun onBindHeaderViewHolder(holderRb: RbStickyHeaderViewHolder, position: Int) {
        holderRb.bind(getContactFirstChat(position))
    }

    private fun getContactFirstChat(position: Int): Char {
        return items[position].displayName.getOrNull(0)?.uppercaseChar() ?: '#'
    }
}
