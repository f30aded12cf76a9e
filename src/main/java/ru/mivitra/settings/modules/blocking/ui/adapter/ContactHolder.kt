/*
 * Binds one contact row. It loads the avatar with a fallback color chosen by the contact id, shows
 * the display name, and passes row taps to the adapter's listener together with the position given
 * at bind time.
 */
package ru.mivitra.settings.modules.blocking.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.torronor.shared.android.view.utils.loadAvatar
import ru.mivitra.settings.modules.blocking.R
import ru.mivitra.settings.modules.blocking.databinding.ItemContactBinding
import ru.mivitra.settings.modules.blocking.ui.item.ContactModel
import ru.mivitra.shared.android.utils.setOnClick

class ContactHolder(
    private val binding: ItemContactBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(model: ContactModel, listener: ContactsAdapter.Listener, position: Int) {
        // The fallback color depends on whether the id is even. For example, id 4 gives accent and
        // id 7 gives daisyBush, so a contact keeps the same color every time it is rebound.
        val defaultColor = if (model.id % 2 == 0L) R.color.accent else R.color.daisyBush
        binding.avatarView.loadAvatar(
            imageUri = model.avatarUri,
            name = model.displayName,
            colorResource = defaultColor
        )
        binding.nameTextView.text = model.displayName
        itemView.setOnClick {
            listener.onItemClick(model, position)
        }
    }
}
