/*
 * Binds one group participant row: the name text and an avatar loaded from the participant's photo
 * URI and title. The avatar loader is built lazily once per holder and reused on every bind, and
 * two click callbacks are attached once at construction.
 */
package ru.mivitra.contactprofile.presentation.recycler.viewholder

import android.graphics.Color
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.databinding.ItemGroupparticipantContactprofileBinding
import ru.mivitra.contactprofile.domain.model.GroupParticipant
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class GroupParticipantViewHolder(
    private val binding: ItemGroupparticipantContactprofileBinding,
    onParticipantClick: (Int) -> Unit,
    onDeleteClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * The color, background and fade settings are applied only once, when the loader is first
     * used. Each later bind only changes the URI and the text.
     */
    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(binding.contactprofileItemParticipantImage)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    init {
        // The delete view has its own callback, separate from the callback for the whole row.
        binding.root.setSafeOnClickListener(onParticipantClick)
        binding.contactprofileItemParticipantDelete.setSafeOnClickListener(onDeleteClick)
    }

    fun bind(groupParticipant: GroupParticipant) {
        binding.contactprofileItemParticipantName.text = groupParticipant.title
        // The title goes both to the name view and to the loader. load() comes last, after the
        // setters have set the URI and the text.
        avatarLoader.setImageUri(groupParticipant.photoUri)
            .setText(groupParticipant.title)
            .load()
    }
}
