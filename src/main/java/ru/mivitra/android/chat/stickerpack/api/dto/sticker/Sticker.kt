package ru.mivitra.android.chat.stickerpack.api.dto.sticker

import android.net.Uri

/** One sticker of a pack: its picture, the id its messages carry, and the emoji it may stand for. */
abstract class Sticker {
    abstract val uri: Uri?
    abstract val uniqueId: String
    abstract val selectable: Boolean
    abstract val emoji: String?
}
