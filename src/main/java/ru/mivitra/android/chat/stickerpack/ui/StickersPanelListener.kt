package ru.mivitra.android.chat.stickerpack.ui

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack

/** Hears the sticker picked in the stickers panel. */
interface StickersPanelListener {

    fun onStickerSelect(stickerPack: StickerPack, sticker: Sticker)
}
