/*
 * Binds one background tile in the list. The image and the check view both pass their clicks to
 * the same position callback given by the adapter. bind sets the check's enabled flag from the
 * selection and shows the default label only when asked. It then loads the URL into the image with
 * a cross-fade.
 */
package ru.mivitra.chatbackgroundselector.presentation.recycler

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.mivitra.chatbackgroundselector.databinding.ItemChatbackgroundselectorBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

internal class ChatBackgroundViewHolder(
    private val binding: ItemChatbackgroundselectorBinding,
    onClick: (position: Int) -> Unit,
) : BaseViewHolder(binding.root) {

    init {
        binding.chatbackgroundselectorItemImage.setSafeOnClickListener(onClick)
        binding.chatbackgroundselectorItemCheck.setSafeOnClickListener(onClick)
    }

    fun bind(backgroundUrl: String, isSelected: Boolean, isDefault: Boolean) {
        // Selection is shown through the check view's enabled flag, not a separate checked state.
        binding.chatbackgroundselectorItemCheck.isEnabled = isSelected
        if (isDefault) binding.chatbackgroundselectorItemTvDefault.visibility = View.VISIBLE
        else binding.chatbackgroundselectorItemTvDefault.visibility = View.GONE
        // Glide clears an earlier request on the same ImageView, so a recycled holder does not
        // show a stale image from its previous position.
        Glide
            .with(context)
            .load(backgroundUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.chatbackgroundselectorItemImage)
    }

}
