package ru.mivitra.android.chat.stickerpack.api

import android.net.Uri
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack

/** The app's sticker packs, and the sticker that a sticker message names. */
interface StickersDataSource {

    val stickers: List<StickerPack>

    fun getUriByStickerMessage(message: String?): Uri?

    fun getStickerByStickerMessage(message: String?): Sticker?
}
