/*
 * Lists the selectable stickers of the current stickerPack. Each holder reports a tapped sticker,
 * and the adapter pairs it with the pack that is set at that moment before calling
 * onStickerSelect.
 */
package ru.mivitra.android.chat.stickerpack.ui.sticker

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack
import ru.mivitra.android.chat.stickerpack.databinding.ChatStickersItemBaseBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter

class StickerAdapter(
    private val onStickerSelect: (stickerPack: StickerPack, selectedSticker: Sticker) -> Unit
) : BaseAdapter<StickerViewHolder, ChatStickersItemBaseBinding>(ChatStickersItemBaseBinding::inflate) {

    var stickerPack: StickerPack? = null

    /**
     * The getter reads stickerPack on each call, so the count and the binding follow the current
     * pack. A null pack or a null list gives zero items.
     */
    private val selecteableStickers get() = stickerPack?.selectableStickers.orEmpty()

    override fun provideViewHolder(binding: ChatStickersItemBaseBinding, viewType: Int) =
        StickerViewHolder(binding, ::onClickSticker)

    private fun onClickSticker(selectedSticker: Sticker) {
        // The pack used is the one set at click time, not at bind time. If it is null, the click
        // is dropped.
        stickerPack?.let { pack -> onStickerSelect(pack, selectedSticker) }
    }

    override fun getItemCount(): Int = selecteableStickers.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) =
        holder.bindTo(selecteableStickers[position], position)
}
