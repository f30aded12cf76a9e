/*
 * Holds a sticky header layout from another binding class and writes the character given to bind
 * into its header text view.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import ru.mivitra.contactslist.databinding.ContactslistItemStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class StickyHeaderViewHolder(
    private val binding: ContactslistItemStickyheaderBinding
) :
    BaseViewHolder(binding.root) {

    fun bind(name: Char) {
        binding.contactslistItemHeaderText.text = name.toString()
    }
}
