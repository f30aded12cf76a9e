/*
 * Holds the inflated sticky header layout and shows the single character passed to bind as its
 * text, one character per header.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import ru.mivitra.contactslist.life.databinding.LifeContactsListItemStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class LifeStickyHeaderViewHolder(
    private val binding: LifeContactsListItemStickyheaderBinding
) :
    BaseViewHolder(binding.root) {

    fun bind(name: Char) {
        binding.contactslistItemHeaderText.text = name.toString()
    }
}
