/*
 * Binds one participant row: the name, the avatar, and either an owner role label or a delete
 * button. Clicks on the row and on the delete icon go through setSafeOnClickListener to callbacks
 * supplied by the adapter, which take an Int.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.recycler

import android.graphics.Color
import android.view.View
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.ItemGroupparticipantRbgroupchatBinding

class ContactViewHolder(
    private val binding: ItemGroupparticipantRbgroupchatBinding,
    onClick: (Int) -> Unit,
    onDeleteClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Built on first bind and then reused each time this recycled holder is rebound. The
     * background colour set here is replaced on every bind.
     */
    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(binding.groupparticipantItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        binding.root.setSafeOnClickListener(onClick)
        binding.groupparticipantItemDelete.setSafeOnClickListener(onDeleteClick)
    }

    fun bind(
        item: ContactsItemModel,
        owner: List<ContactsItemModel>,
        administrators: List<ContactsItemModel>
    ) {
        val name = item.displayName
        binding.groupparticipantItemName.text = name

        // The owner is shown with a role label and cannot be removed
        when {
            // Matches by msisdn, so an owner entry with the same msisdn counts even if it is a
            // different object.
            owner.any { it.msisdn == item.msisdn } -> {
                binding.groupparticipantItemRole.visibility = View.VISIBLE
                binding.groupparticipantItemRole.text = resources.getText(R.string.rbgroupchat_role_owner)
                binding.groupparticipantItemDelete.visibility = View.GONE
            }

            else -> {
                // Both views are set in each branch because a recycled holder would otherwise keep
                // the previous row's role and delete state.
                binding.groupparticipantItemRole.visibility = View.GONE
                binding.groupparticipantItemDelete.visibility = View.VISIBLE
            }
        }

        // Uses the thumbnail when there is no actual avatar. The background alternates by
        // position: 0 and 2 get accent, 1 gets the secondary accent.
        avatarLoader.setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
            .setText(name)
            .setBackgroundColorRes(if (adapterPosition % 2 == 0) R.color.accent else R.color.lifeSecondaryAccent)
            .load()
    }
}
