package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.ExtraLegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

/**
 * Its 34 stickers take ids 20 to 53, between the Dude pack (0 to 19) and the Bird pack (54 to 67).
 * Together the three packs cover 0 to 67 with no gaps or repeats.
 */
class NasreddinIshakResourceStickerPack(context: Context) : ExtraLegacyResourceStickerPack(context) {
    /**
     * Built once, on first access. getStickers returns this instance itself rather than a copy.
     */
    private val nasreddinStickers: List<ResourceSticker> by lazy {
        // The bare false fills the third constructor parameter by position. Entries that set only
        // possibleEmojiString pass it by name instead.
        listOf(
            ResourceSticker(R.drawable.sticker_01.toUri, id = 20, possibleEmojiString = "🙄"),
            ResourceSticker(R.drawable.sticker_02.toUri, id = 21, possibleEmojiString = "🥳"),
            ResourceSticker(R.drawable.sticker_03.toUri, id = 22),
            ResourceSticker(R.drawable.sticker_04.toUri, id = 23),
            ResourceSticker(R.drawable.sticker_05.toUri, id = 24),
            ResourceSticker(R.drawable.sticker_06.toUri, id = 25),
            ResourceSticker(R.drawable.sticker_07.toUri, id = 26),
            ResourceSticker(R.drawable.sticker_08.toUri, id = 27),
            ResourceSticker(R.drawable.sticker_09.toUri, id = 28),
            ResourceSticker(R.drawable.sticker_10.toUri, id = 29),
            ResourceSticker(R.drawable.sticker_11.toUri, id = 30),
            ResourceSticker(R.drawable.sticker_12.toUri, id = 31),
            ResourceSticker(R.drawable.sticker_13.toUri, id = 32),
            ResourceSticker(R.drawable.sticker_14.toUri, id = 33),
            ResourceSticker(R.drawable.sticker_15.toUri, id = 34, false),
            ResourceSticker(R.drawable.sticker_16.toUri, id = 35, possibleEmojiString = "\uD83E\uDD23"),
            ResourceSticker(R.drawable.sticker_17.toUri, id = 36),
            ResourceSticker(R.drawable.sticker_18.toUri, id = 37, false),
            ResourceSticker(R.drawable.sticker_19.toUri, id = 38),
            ResourceSticker(R.drawable.sticker_20.toUri, id = 39, false),
            ResourceSticker(R.drawable.sticker_21.toUri, id = 40),
            ResourceSticker(R.drawable.sticker_22.toUri, id = 41, possibleEmojiString = "\uD83E\uDD28"),
            ResourceSticker(R.drawable.sticker_23.toUri, id = 42),
            ResourceSticker(R.drawable.sticker_24.toUri, id = 43, possibleEmojiString = "\uD83D\uDE2D"),
            ResourceSticker(R.drawable.sticker_25.toUri, id = 44, possibleEmojiString = "\uD83D\uDE34"),
            ResourceSticker(R.drawable.sticker_26.toUri, id = 45, possibleEmojiString = "\uD83E\uDD29"),
            ResourceSticker(R.drawable.sticker_27.toUri, id = 46, false),
            ResourceSticker(R.drawable.sticker_28.toUri, id = 47, possibleEmojiString = "\uD83E\uDD2D"),
            ResourceSticker(R.drawable.sticker_29.toUri, id = 48),
            ResourceSticker(R.drawable.sticker_30.toUri, id = 49),
            ResourceSticker(R.drawable.sticker_31.toUri, id = 50, false),
            ResourceSticker(R.drawable.sticker_32.toUri, id = 51),
            ResourceSticker(R.drawable.sticker_33.toUri, id = 52),
            ResourceSticker(R.drawable.sticker_34.toUri, id = 53, false),
        )
    }

    override fun getStickers(): List<Sticker> {
        return nasreddinStickers
    }

    override fun getHeadingSticker(): Sticker {
        // Index 4 is sticker_05 (id 24). In this list each id equals its index plus 20, so
        // inserting or reordering entries ahead of it changes which sticker heads the pack.
        return nasreddinStickers[4]
    }
}
