/*
 * Shows one chosen group participant as a list row with a name and an avatar. Click listeners for
 * the row and its delete button are attached once in init and report a position. bind refills the
 * same views whenever the row is reused.
 */
package ru.mivitra.createchat.presentation.screen.group.recycler

import android.graphics.Color
import ru.mivitra.chat.create.R
import ru.mivitra.chat.create.databinding.ItemGroupparticipantCreatechatBinding
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class ContactViewHolder(
    private val binding: ItemGroupparticipantCreatechatBinding,
    onClick: (position: Int) -> Unit,
    onDeleteClick: (position: Int) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * The loader is built on the first bind and then reused. bind replaces the primary background
     * set here on every call.
     */
    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(binding.groupparticipantItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        with(binding) {
            root.setSafeOnClickListener(onClick)
            groupparticipantItemDelete.setSafeOnClickListener(onDeleteClick)
        }
    }

    fun bind(item: ContactsItem) {
        val name = item.displayName
        with(binding) {
            groupparticipantItemName.text = name
            // The photo falls back from actualAvatarUri to acpPhotoThumbUri. The background
            // alternates by position: rows 0 and 2 get accent, and row 1 gets lifeSecondaryAccent.
            avatarLoader
                .setImageUri(item.actualAvatarUri ?: item.acpPhotoThumbUri)
                .setText(name)
                .setBackgroundColorRes(if (adapterPosition % 2 == 0) R.color.accent else R.color.lifeSecondaryAccent)
                .load()
        }
    }
}
