/*
 * Supplies thirty-four numbered drawable stickers as one pack built on
 * ExtraLegacyResourceStickerPack, the largest of the shown packs. As in the other packs, one lazy
 * list is the single source for both the sticker listing and the heading. List order therefore
 * decides which sticker the heading shows.
 */
package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.ExtraLegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

class NasreddinIshakResourceStickerPack(context: Context) : ExtraLegacyResourceStickerPack(context) {
    /**
     * Initialized once, on the first read of either overridden property. Later reads reuse it and
     * do not rebuild the toUri values.
     */
    private val nasreddinStickers: List<ResourceSticker> by lazy {
        // Ids run from 20 to 53 in list order, starting right after DudeResourceStickerPack's 0 to
        // 19, so zero-based position n carries id n plus 20. Six entries (sticker_15, 18, 20, 27,
        // 31 and 34) pass false as a positional third argument. Every other entry omits that
        // argument and gets the constructor's default. Eight entries set emoji by name.
        listOf(
            ResourceSticker(R.drawable.sticker_01.toUri, uniqueId = 20, emoji = "🙄"),
            ResourceSticker(R.drawable.sticker_02.toUri, uniqueId = 21, emoji = "🥳"),
            ResourceSticker(R.drawable.sticker_03.toUri, uniqueId = 22),
            ResourceSticker(R.drawable.sticker_04.toUri, uniqueId = 23),
            ResourceSticker(R.drawable.sticker_05.toUri, uniqueId = 24),
            ResourceSticker(R.drawable.sticker_06.toUri, uniqueId = 25),
            ResourceSticker(R.drawable.sticker_07.toUri, uniqueId = 26),
            ResourceSticker(R.drawable.sticker_08.toUri, uniqueId = 27),
            ResourceSticker(R.drawable.sticker_09.toUri, uniqueId = 28),
            ResourceSticker(R.drawable.sticker_10.toUri, uniqueId = 29),
            ResourceSticker(R.drawable.sticker_11.toUri, uniqueId = 30),
            ResourceSticker(R.drawable.sticker_12.toUri, uniqueId = 31),
            ResourceSticker(R.drawable.sticker_13.toUri, uniqueId = 32),
            ResourceSticker(R.drawable.sticker_14.toUri, uniqueId = 33),
            ResourceSticker(R.drawable.sticker_15.toUri, uniqueId = 34, false),
            ResourceSticker(R.drawable.sticker_16.toUri, uniqueId = 35, emoji = "\uD83E\uDD23"),
            ResourceSticker(R.drawable.sticker_17.toUri, uniqueId = 36),
            ResourceSticker(R.drawable.sticker_18.toUri, uniqueId = 37, false),
            ResourceSticker(R.drawable.sticker_19.toUri, uniqueId = 38),
            ResourceSticker(R.drawable.sticker_20.toUri, uniqueId = 39, false),
            ResourceSticker(R.drawable.sticker_21.toUri, uniqueId = 40),
            ResourceSticker(R.drawable.sticker_22.toUri, uniqueId = 41, emoji = "\uD83E\uDD28"),
            ResourceSticker(R.drawable.sticker_23.toUri, uniqueId = 42),
            ResourceSticker(R.drawable.sticker_24.toUri, uniqueId = 43, emoji = "\uD83D\uDE2D"),
            ResourceSticker(R.drawable.sticker_25.toUri, uniqueId = 44, emoji = "\uD83D\uDE34"),
            ResourceSticker(R.drawable.sticker_26.toUri, uniqueId = 45, emoji = "\uD83E\uDD29"),
            ResourceSticker(R.drawable.sticker_27.toUri, uniqueId = 46, false),
            ResourceSticker(R.drawable.sticker_28.toUri, uniqueId = 47, emoji = "\uD83E\uDD2D"),
            ResourceSticker(R.drawable.sticker_29.toUri, uniqueId = 48),
            ResourceSticker(R.drawable.sticker_30.toUri, uniqueId = 49),
            ResourceSticker(R.drawable.sticker_31.toUri, uniqueId = 50, false),
            ResourceSticker(R.drawable.sticker_32.toUri, uniqueId = 51),
            ResourceSticker(R.drawable.sticker_33.toUri, uniqueId = 52),
            ResourceSticker(R.drawable.sticker_34.toUri, uniqueId = 53, false),
        )
    }

    override val stickers: List<Sticker> get() {
        return nasreddinStickers
    }

    override val headingSticker: Sticker get() {
        // Zero-based index 4 is sticker_05, with id 24, not the first sticker. Inserting or
        // removing an entry before it moves the heading to a different sticker.
        return nasreddinStickers[4]
    }
}
