package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.ExtraLegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

/**
 * Its 14 stickers take ids 54 to 67, directly after the Nasreddin pack's 20 to 53. The three packs
 * share one id sequence with no gaps or repeats.
 */
class BirdResourceStickerPack(context: Context) : ExtraLegacyResourceStickerPack(context) {
    /**
     * Built once, on first access; every later call gets this same list instance.
     */
    private val birdStickers: List<ResourceSticker> by lazy {
        listOf(
            ResourceSticker(R.drawable.sticker_35.toUri, id = 54),
            ResourceSticker(R.drawable.sticker_36.toUri, id = 55),
            ResourceSticker(R.drawable.sticker_37.toUri, id = 56),
            ResourceSticker(R.drawable.sticker_38.toUri, id = 57),
            ResourceSticker(R.drawable.sticker_39.toUri, id = 58, possibleEmojiString = "🤨"),
            ResourceSticker(R.drawable.sticker_40.toUri, id = 59),
            ResourceSticker(R.drawable.sticker_41.toUri, id = 60, possibleEmojiString = "\uD83E\uDD2A"),
            ResourceSticker(R.drawable.sticker_42.toUri, id = 61, possibleEmojiString = "\uD83E\uDD29"),
            ResourceSticker(R.drawable.sticker_43.toUri, id = 62),
            ResourceSticker(R.drawable.sticker_44.toUri, id = 63),
            ResourceSticker(R.drawable.sticker_45.toUri, id = 64),
            ResourceSticker(R.drawable.sticker_46.toUri, id = 65),
            ResourceSticker(R.drawable.sticker_47.toUri, id = 66),
            ResourceSticker(R.drawable.sticker_48.toUri, id = 67),
        )
    }

    override fun getStickers(): List<Sticker> {
        return birdStickers
    }

    override fun getHeadingSticker(): Sticker {
        // Index 0 is sticker_35 (id 54). Reordering the list changes which sticker heads the pack.
        return birdStickers[0]
    }
}
