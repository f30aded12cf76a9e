/*
 * Renders one contact row: an avatar, the name, and a check view whose selected state shows
 * whether the contact is chosen. The adapter calls bind for a full refresh and bindSelected when
 * only the selection changed, and taps on the check view go to the position callback.
 */
package ru.mivitra.rbcontactselector.presentation.recycler

import android.graphics.Color
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbcontactselectorBinding

class RbContactViewHolder(
    private val binding: ItemRbcontactselectorBinding,
    onClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        binding.rbcontactselectorItemChecked.setSafeOnClickListener(onClick)
    }

    fun bind(item: ContactsItemModel, isSelected: Boolean) {
        val nameChat = item.displayName
        binding.rbcontactselectorItemName.text = nameChat
        // The avatar URI falls back to acpPhotoThumbUri when actualAvatarUri is null, and the
        // background alternates by id parity, so id 4 gets accent and id 7 gets
        // lifeSecondaryAccent.
        avatarLoader.setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
            .setText(nameChat)
            .setBackgroundColorRes(if (item.id % 2 == 0L) R.color.accent else R.color.lifeSecondaryAccent)
            .load()

        bindSelected(isSelected)
    }

    fun bindSelected(isSelected: Boolean) {
        binding.rbcontactselectorItemChecked.isSelected = isSelected
    }

    private val avatarLoader by lazy {
        AvatarLoader(binding.rbcontactselectorItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }
}
