/*
 * Draws one pack header with its sticker image. The background uses the accent color when the
 * holder's position equals the shared selectedPack, and the theme's header color otherwise. The
 * private onHeaderClick ignores taps on the pack that is already selected, records a new selection
 * in companion state that every holder shares, and then forwards the position to the adapter's
 * callback. Other holders keep their old background until they are bound again.
 */
package ru.mivitra.android.chat.stickerpack.ui.header

import android.util.TypedValue
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import ru.mivitra.android.chat.stickerpack.R
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.databinding.ChatStickersItemBaseBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class HeaderStickerViewHolder(
    private val binding: ChatStickersItemBaseBinding,
    private val onHeaderClick: (adapterPosition: Int) -> Unit
) : BaseViewHolder(binding.root) {

    private val stickerImageView: AppCompatImageView = binding.stickerIv
    private val stickerRootView: FrameLayout = binding.stickerRoot

    init {
        binding.root.setSafeOnClickListener(::onHeaderClick)
    }

    fun bindTo(headerSticker: Sticker, adapterPosition: Int) {
        // The attribute is resolved again on every bind, with references followed, and data is
        // read as the color value.
        val attributeColor = getAttributeHeaderColor(R.attr.chat_spin_headers_color)

        // selectedPack starts at 0, so the first header is highlighted until another one is
        // chosen.
        if (selectedPack == adapterPosition) {
            stickerRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.accent))
        } else {
            stickerRootView.setBackgroundColor(attributeColor)
        }

        stickerImageView.setImageURI(headerSticker.uri)
    }

    private fun getAttributeHeaderColor(@AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        stickerImageView.context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    private fun onHeaderClick(adapterPosition: Int) {
        // Returning early means that tapping the header that is already selected neither changes
        // the state nor notifies the caller.
        if (adapterPosition == selectedPack) return
        selectedPack = adapterPosition
        onHeaderClick.invoke(adapterPosition)
    }

    companion object {
        /**
         * This value lives in the companion object, so it is shared by all holders and adapters
         * and outlives any single list. Only onHeaderClick can change it.
         */
        internal var selectedPack: Int = 0
            private set
    }
}
