/*
 * Holds one sticker cell: bindTo stores the sticker and shows its uri, and a tap reports the last
 * bound sticker.
 */
package ru.mivitra.android.chat.stickerpack.ui.sticker

import androidx.appcompat.widget.AppCompatImageView

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.databinding.ChatStickersItemBaseBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class StickerViewHolder(
    private val binding: ChatStickersItemBaseBinding,
    private val onClickSticker: (selectedSticker: Sticker) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        // The lambda reads sticker only when a tap happens. A tap before any bind finds null and
        // does nothing.
        binding.root.setOnClickListener {
            sticker?.let(onClickSticker)
        }
    }

    private val stickerImageView: AppCompatImageView = binding.stickerIv
    private var stickerPackId: String? = null
    private var position: Int? = null
    private var sticker: Sticker? = null

    /**
     * Binding again overwrites sticker, so a recycled view always reports the sticker it currently
     * shows.
     */
    fun bindTo(sticker: Sticker, adapterPosition: Int) {
        this.position = adapterPosition
        this.sticker = sticker
        stickerImageView.setImageURI(sticker.uri)
    }
}
