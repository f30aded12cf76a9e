/*
 * Supplies twenty drawable-backed stickers, each named after its drawable, as one pack. It is
 * built on LegacyResourceStickerPack rather than the extra variant that the other two shown packs
 * use. One lazily built list feeds both overridden properties, so the listing and the heading
 * share the same objects. The constructor's context is only passed to the superclass.
 */
package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.LegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

class DudeResourceStickerPack(context: Context) : LegacyResourceStickerPack(context) {
    /**
     * Created on first access and then cached. Both getters below return this same instance rather
     * than a copy.
     */
    private val dudeStickers: List<ResourceSticker> by lazy {
        // Ids 0 to 19 follow list order, so each sticker's position equals its id here. Only eight
        // entries pass an emoji; the rest keep the constructor's default.
        listOf(
            ResourceSticker(R.drawable.sticker_sick.toUri, uniqueId = 0, emoji = "\uD83E\uDD12"),
            ResourceSticker(R.drawable.sticker_good_morning.toUri, uniqueId = 1, emoji = "\uD83C\uDF1E"),
            ResourceSticker(R.drawable.sticker_angry.toUri, uniqueId = 2, emoji = "\uD83E\uDD2C"),
            ResourceSticker(R.drawable.sticker_gift.toUri, uniqueId = 3),
            ResourceSticker(R.drawable.sticker_call_me.toUri, uniqueId = 4),
            ResourceSticker(R.drawable.sticker_bye.toUri, uniqueId = 5),
            ResourceSticker(R.drawable.sticker_eat.toUri, uniqueId = 6),
            ResourceSticker(R.drawable.sticker_tea.toUri, uniqueId = 7),
            ResourceSticker(R.drawable.sticker_birthday.toUri, uniqueId = 8, emoji = "\uD83E\uDD73"),
            ResourceSticker(R.drawable.sticker_surprise.toUri, uniqueId = 9, emoji = "\uD83D\uDE2F"),
            ResourceSticker(R.drawable.sticker_cold.toUri, uniqueId = 10, emoji = "\uD83E\uDD76"),
            ResourceSticker(R.drawable.sticker_want_to_sleep.toUri, uniqueId = 11),
            ResourceSticker(R.drawable.sticker_lol.toUri, uniqueId = 12, emoji = "\uD83D\uDE02"),
            ResourceSticker(R.drawable.sticker_love.toUri, uniqueId = 13, emoji = "\uD83D\uDE0D"),
            ResourceSticker(R.drawable.sticker_salom.toUri, uniqueId = 14),
            ResourceSticker(R.drawable.sticker_thankyou.toUri, uniqueId = 15),
            ResourceSticker(R.drawable.sticker_scorching.toUri, uniqueId = 16),
            ResourceSticker(R.drawable.sticker_hundred.toUri, uniqueId = 17),
            ResourceSticker(R.drawable.sticker_goodnight.toUri, uniqueId = 18),
            ResourceSticker(R.drawable.sticker_ok.toUri, uniqueId = 19)
        )
    }

    override val stickers: List<Sticker> get() {
        return dudeStickers
    }

    override val headingSticker: Sticker get() {
        // Position 15 is sticker_thankyou, with id 15. The list must keep at least sixteen
        // entries, or this getter throws IndexOutOfBoundsException.
        return dudeStickers[15]
    }
}
