package ru.mivitra.android.chat.stickerpack.domain

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.LegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack
import ru.mivitra.android.chat.stickerpack.ui.StickerMessageFormatter

/**
 * A legacy pack's sticker is sent as "#sticker#<id>", any other as the id between U+E000 markers
 * (the two forms the chat recognises as a sticker message).
 */
class DefaultStickerMessageFormatter : StickerMessageFormatter {

    override fun stickerToString(stickerPack: StickerPack, sticker: Sticker): String? =
        if (stickerPack is LegacyResourceStickerPack) "$LEGACY_PREFIX${sticker.uniqueId}"
        else "$MARKER${sticker.uniqueId}$MARKER"

    override fun stringToStickerId(message: String): String? =
        STICKER.matchEntire(message)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }

    private companion object {
        const val MARKER = "\uE000"
        const val LEGACY_PREFIX = "#sticker#"
        val STICKER = Regex("\uE000(\\d+)\uE000|#sticker#(\\d+)")
    }
}
