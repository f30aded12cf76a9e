/*
 * Supplies the row of sticker pack headers, one cell per entry of headerStickers, each bound to a
 * HeaderStickerViewHolder along with its position. Every cell gets an equal share of the parent's
 * width, and clicks are passed up through onHeaderClick.
 */
package ru.mivitra.android.chat.stickerpack.ui.header

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.databinding.ChatStickersItemBaseBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter

class HeaderStickerAdapter(
    private val onHeaderClick: (adapterPosition: Int) -> Unit
) : BaseAdapter<HeaderStickerViewHolder, ChatStickersItemBaseBinding>(ChatStickersItemBaseBinding::inflate) {

    /**
     * This is a plain property with no custom setter, so assigning a new list does not redraw
     * anything by itself.
     */
    var headerStickers = listOf<Sticker>()

    override fun provideViewHolder(
        binding: ChatStickersItemBaseBinding,
        viewType: Int
    ) = HeaderStickerViewHolder(binding, onHeaderClick)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderStickerViewHolder {
        val binding = inflater(LayoutInflater.from(context), parent, false)
        // Headers share the parent's width equally
        binding.root.layoutParams = LinearLayout.LayoutParams(
            parent.width / headerStickers.size, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        return provideViewHolder(binding, viewType)
    }

    override fun getItemCount(): Int = headerStickers.size

    override fun onBindViewHolder(holder: HeaderStickerViewHolder, position: Int) =
        holder.bindTo(headerStickers[position], position)
}
