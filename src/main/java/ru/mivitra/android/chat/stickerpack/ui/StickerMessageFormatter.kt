package ru.mivitra.android.chat.stickerpack.ui

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack

/** Writes a sticker as a message's text, and reads the sticker id back from such a text. */
interface StickerMessageFormatter {

    fun stickerToString(stickerPack: StickerPack, sticker: Sticker): String?

    fun stringToStickerId(message: String): String?
}
