/*
 * Binds a sticky header label showing the single letter the adapter derived from a contact name,
 * such as "A".
 */
package ru.mivitra.rbcontactselector.presentation.recycler

import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbcontactselectorStickyheaderBinding

class RbStickyHeaderViewHolder(
    private val binding: ItemRbcontactselectorStickyheaderBinding
) : BaseViewHolder(binding.root) {

    fun bind(name: Char) {
        binding.contactslistItemHeaderText.text = name.toString()
    }

}
