/*
 * Row holder variant that uses its own module's binding and resources. It shows the display name,
 * loads the avatar image or a lettered placeholder, and shows the Torronor mark only for Torronor
 * users. Clicks on the row and on the avatar report the adapter position.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import android.graphics.Color
import android.view.View
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.contactslist.life.R
import ru.mivitra.contactslist.life.databinding.LifeContactsListItemBinding
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.setOnClick

class LifeContactViewHolder(private val binding: LifeContactsListItemBinding, onClick: (position: Int) -> Unit) :
    BaseViewHolder(binding.root) {

    private val contactName by lazy { binding.contactslistItemContactName }
    private val torronorMark by lazy { binding.contactslistItemContactPolyphonemark }
    private val avatar = binding.contactslistItemContactAvatar

    private val avatarLoader by lazy {
        AvatarLoader(binding.contactslistItemContactAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        // Both views share this lambda, which calls back only while hasPosition holds.
        val clickLambda = { if (hasPosition) onClick(adapterPosition) }
        binding.itemContactAllLayout.setOnClick(clickLambda)
        avatar.setOnClick(clickLambda)
    }

    fun bind(item: FullContactDTO) {
        // Even ids use accent and odd ids use lifeSecondaryAccent, so id 3 gets the latter.
        val backgroundColor = if (item.contact.id % 2 == 0L) R.color.accent else R.color.lifeSecondaryAccent
        // Prefers actualAvatarUri and falls back to acpPhotoThumbUri when it is null.
        val url = item.contact.actualAvatarUri ?: item.contact.acpPhotoThumbUri
        val displayName = item.contact.displayName
        contactName.text = item.contact.displayName
        avatarLoader
            .setImageUri(url)
            .setText(displayName)
            .setBackgroundColorRes(backgroundColor)
            .load()

        torronorMark.visibility = if (item.contact.isTorronorUser) View.VISIBLE else View.GONE
    }
}
