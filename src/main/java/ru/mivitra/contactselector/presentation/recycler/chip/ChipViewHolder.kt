/*
 * Shows one contact as a chip with its name and avatar. The lazily built avatar loader is reused,
 * so each bind only replaces the image, text and background colour. The click handler is attached
 * once, at construction.
 */
package ru.mivitra.contactselector.presentation.recycler.chip

import android.graphics.Color
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactselector.R
import ru.mivitra.contactselector.databinding.ItemChipContactselectorBinding
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class ChipViewHolder(
    private val binding: ItemChipContactselectorBinding,
    onClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(binding.itemChipsGridAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        itemView.setSafeOnClickListener(onClick)
    }

    fun bind(item:ContactsItem) {
        val name = item.displayName

        binding.itemChipsGridName.setText(name)

        // Falls back to acpPhotoThumbUri when actualAvatarUri is null. The background chosen by id
        // parity replaces the primary colour set up in the loader: for example, id 4 gets accent
        // and id 7 gets lifeSecondaryAccent.
        avatarLoader.setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
            .setText(name)
            .setBackgroundColorRes(if (item.id % 2L == 0L) R.color.accent else R.color.lifeSecondaryAccent)
            .load()
    }
}
