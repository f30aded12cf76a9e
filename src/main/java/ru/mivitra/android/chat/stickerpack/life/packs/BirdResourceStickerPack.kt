/*
 * Supplies fourteen drawable-backed stickers as one pack built on ExtraLegacyResourceStickerPack.
 * A single lazily built list backs both overridden properties, so the listing and the heading
 * refer to the same ResourceSticker objects.
 */
package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.ExtraLegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

class BirdResourceStickerPack(context: Context) : ExtraLegacyResourceStickerPack(context) {
    /**
     * Built once, on the first read of stickers or headingSticker, and reused after that; Kotlin's
     * default lazy mode synchronizes this first build.
     */
    private val birdStickers: List<ResourceSticker> by lazy {
        // Ids run from 54 to 67 in list order. They continue right after
        // NasreddinIshakResourceStickerPack's range of 20 to 53, so none of the shown packs share
        // an id.
        listOf(
            ResourceSticker(R.drawable.sticker_35.toUri, uniqueId = 54),
            ResourceSticker(R.drawable.sticker_36.toUri, uniqueId = 55),
            ResourceSticker(R.drawable.sticker_37.toUri, uniqueId = 56),
            ResourceSticker(R.drawable.sticker_38.toUri, uniqueId = 57),
            ResourceSticker(R.drawable.sticker_39.toUri, uniqueId = 58, emoji = "🤨"),
            ResourceSticker(R.drawable.sticker_40.toUri, uniqueId = 59),
            ResourceSticker(R.drawable.sticker_41.toUri, uniqueId = 60, emoji = "\uD83E\uDD2A"),
            ResourceSticker(R.drawable.sticker_42.toUri, uniqueId = 61, emoji = "\uD83E\uDD29"),
            ResourceSticker(R.drawable.sticker_43.toUri, uniqueId = 62),
            ResourceSticker(R.drawable.sticker_44.toUri, uniqueId = 63),
            ResourceSticker(R.drawable.sticker_45.toUri, uniqueId = 64),
            ResourceSticker(R.drawable.sticker_46.toUri, uniqueId = 65),
            ResourceSticker(R.drawable.sticker_47.toUri, uniqueId = 66),
            ResourceSticker(R.drawable.sticker_48.toUri, uniqueId = 67),
        )
    }

    override val stickers: List<Sticker> get() {
        return birdStickers
    }

    override val headingSticker: Sticker get() {
        // Index 0 is the sticker_35 entry with id 54. Reordering the list changes the heading.
        return birdStickers[0]
    }
}
