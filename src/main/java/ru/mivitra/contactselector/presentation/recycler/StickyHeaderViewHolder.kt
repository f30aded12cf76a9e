/*
 * Shows a section header whose text is the one character passed to bind, such as ContactsAdapter's
 * initial or '#'.
 */
package ru.mivitra.contactselector.presentation.recycler

import ru.mivitra.contactselector.databinding.ItemContactselectorStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class StickyHeaderViewHolder(
    private val binding: ItemContactselectorStickyheaderBinding
) : BaseViewHolder(binding.root) {
    fun bind(name: Char) {
        binding.contactslistItemHeaderText.text = name.toString()
    }
}
