/*
 * Shows one group participant row with its name, an optional role label, an avatar and a delete
 * button. The adapter calls bind for a full refresh. It calls bindEditing when only the editing
 * flag changed, so toggling edit mode does not reload the avatar. Both click callbacks receive an
 * Int that the adapter treats as the item position.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.recycler

import android.graphics.Color

import androidx.core.view.isGone
import androidx.core.view.isVisible

import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.ItemGroupparticipantRbcontactprofileBinding

class RbGroupParticipantViewHolder(
    private val binding: ItemGroupparticipantRbcontactprofileBinding,
    onParticipantClick: (Int) -> Unit,
    onDeleteClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        binding.root.setSafeOnClickListener(onParticipantClick)
        binding.contactprofileItemParticipantDelete.setSafeOnClickListener(onDeleteClick)
    }

    /**
     * Built once on first use and reused across rebinds; each bind only swaps the image URI and
     * text before loading.
     */
    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(binding.contactprofileItemParticipantImage)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    fun bind(groupParticipant: RbGroupParticipant, isEditing: Boolean) = with(binding) {
        contactprofileItemParticipantName.text = groupParticipant.title
        // Hidden first so that a recycled row that showed a role for an earlier participant does
        // not keep it.
        contactprofileItemParticipantRole.isGone = true

        if (groupParticipant.isAdministrator) {
            contactprofileItemParticipantRole.isGone = false
            contactprofileItemParticipantRole.text =
                resources.getText(R.string.rbgroupchat_role_administrator)
        }

        // Checked after the administrator case, so a participant flagged as both shows the owner
        // label.
        if (groupParticipant.isOwner) {
            contactprofileItemParticipantRole.isGone = false
            contactprofileItemParticipantRole.text =
                resources.getText(R.string.rbgroupchat_role_owner)
        }

        // The owner and the current user never get a delete button, even in editing mode.
        contactprofileItemParticipantDelete.isVisible =
            isEditing && !groupParticipant.isOwner && !groupParticipant.isCurrentUser

        avatarLoader
            .setImageUri(groupParticipant.photoUri)
            .setText(groupParticipant.title)
            .load()
    }

    fun bindEditing(groupParticipant: RbGroupParticipant, isEditing: Boolean) =
        with(binding) {
            contactprofileItemParticipantDelete.isVisible =
                isEditing && !groupParticipant.isOwner && !groupParticipant.isCurrentUser
        }
}
