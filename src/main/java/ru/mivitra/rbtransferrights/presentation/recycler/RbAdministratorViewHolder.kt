/*
 * Binds one group administrator row: the name, an avatar with initials on an alternating
 * background, and either a role label or a delete button depending on owner status.
 */
package ru.mivitra.rbtransferrights.presentation.recycler

import android.graphics.Color
import androidx.core.view.isVisible
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbtransferrightsAdministratorsBinding

class RbAdministratorViewHolder(
    private val binding: ItemRbtransferrightsAdministratorsBinding,
    onAdministratorClick: (position: Int) -> Unit,
    onAdministratorDeleteClick: (position: Int) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Created on the first bind and reused on every later bind; the primary background set here is
     * replaced on each bind.
     */
    private val avatarLoader by lazy {
        AvatarLoader(binding.rbtransferrightsItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        // Both callbacks receive the row position, which the adapter maps back to an item.
        binding.root.setSafeOnClickListener(onAdministratorClick)
        binding.rbtransferrighsItemDelete.setSafeOnClickListener(onAdministratorDeleteClick)
    }

    fun bind(item: RbGroupAdministrator, owner: List<RbGroupAdministrator>) {
        val name = item.displayName
        binding.rbtransferrightsItemName.text = name
        // Ownership is matched by msisdn only, so an owner entry that differs in other fields
        // still counts.
        val isOwner = owner.map { it.msisdn }.contains(item.msisdn)
        binding.rbtransferrighsItemRole.isVisible = isOwner
        binding.rbtransferrighsItemDelete.isVisible = !isOwner
        avatarLoader.setImageUri(item.photoUri)
            .setText(name)
            .setBackgroundColorRes(
                if (adapterPosition % 2 == 0) R.color.accent else R.color.lifeSecondaryAccent
            )
            .load()
    }
}
