/*
 * Shows one selected contact as a chip with its display name and a generated avatar. The holder
 * builds one avatar loader the first time it is used and keeps it for every later bind. Each bind
 * sets the image, the text and the background colour for the current contact, then starts loading.
 */
package ru.mivitra.rbcontactselector.presentation.recycler.chip

import android.graphics.Color
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.ItemChipRbcontactselectorBinding

class RbChipViewHolder(private val binding: ItemChipRbcontactselectorBinding,
                       onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    /**
     * The loader is created on first use and then reused, so these defaults are set only once per
     * holder. Each bind overrides the background colour.
     */
    private val avatarLoader by lazy {
        AvatarLoader(binding.itemChipsRbcontactselectorAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        // The click handler is registered once, when the holder is created, rather than on every
        // bind.
        binding.root.setSafeOnClickListener(onClick)
    }

    fun bind(item: ContactsItemModel) {
        val displayName = item.displayName
        binding.itemChipsRbcontactselectorName.text = displayName
        // The avatar image falls back to acpPhotoThumbUri when actualAvatarUri is null. For the
        // colour, id 4 gives accent and id 7 gives lifeSecondaryAccent. A negative odd id such as
        // -3 gives -1 from % 2, so it also gets lifeSecondaryAccent.
        avatarLoader
            .setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
            .setText(displayName)
            // Alternate the avatar background by contact id parity
            .setBackgroundColorRes(
                if (item.id % 2 == 0L) R.color.accent
                else R.color.lifeSecondaryAccent
            )
            .load()
    }

}
