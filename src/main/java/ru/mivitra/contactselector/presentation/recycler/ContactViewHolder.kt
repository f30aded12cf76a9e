/*
 * Binds one contact row: the name, the visibility of the Torronor marker, and an avatar drawn by
 * one AvatarLoader that is reused across binds.
 */
package ru.mivitra.contactselector.presentation.recycler

import android.graphics.Color
import androidx.core.view.isVisible
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactselector.R
import ru.mivitra.contactselector.databinding.ItemContactselectorBinding
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class ContactViewHolder(
    private val binding: ItemContactselectorBinding,
    onClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {
    /**
     * Created lazily on the first bind and reused for every later item this holder shows; the
     * primary background set here is replaced on each bind.
     */
    private val avatarLoader by lazy {
        AvatarLoader(binding.contactselectorItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        itemView.setSafeOnClickListener(onClick)
    }

    fun bind(item: ContactsItem) {
        val displayName = item.displayName
        binding.contactselectorItemName.text = displayName
        binding.contactselectorItemTorronor.isVisible = item.isTorronorUser

        // Prefers actualAvatarUri and falls back to acpPhotoThumbUri. Even ids get accent and odd
        // ids get lifeSecondaryAccent, so id 4 gives accent and id 7 or -3 gives
        // lifeSecondaryAccent.
        avatarLoader
            .setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
            .setText(displayName)
            .setBackgroundColorRes(if (item.id % 2 == 0L) R.color.accent else R.color.lifeSecondaryAccent)
            .load()
    }
}
