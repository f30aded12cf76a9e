package ru.mivitra.android.chat.stickerpack.life.packs

import android.content.Context
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.ResourceSticker
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.LegacyResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ew.R

/**
 * Unlike the other two packs, this one extends LegacyResourceStickerPack. Its ids 0 to 19 start
 * the shared sequence, and the Nasreddin pack continues from 20.
 */
class DudeResourceStickerPack(context: Context) : LegacyResourceStickerPack(context) {
    /**
     * Built once, on first access. getStickers and getHeadingSticker both read this one instance.
     */
    private val dudeStickers: List<ResourceSticker> by lazy {
        listOf(
            ResourceSticker(R.drawable.sticker_sick.toUri, id = 0, possibleEmojiString = "\uD83E\uDD12"),
            ResourceSticker(R.drawable.sticker_good_morning.toUri, id = 1, possibleEmojiString = "\uD83C\uDF1E"),
            ResourceSticker(R.drawable.sticker_angry.toUri, id = 2, possibleEmojiString = "\uD83E\uDD2C"),
            ResourceSticker(R.drawable.sticker_gift.toUri, id = 3),
            ResourceSticker(R.drawable.sticker_call_me.toUri, id = 4),
            ResourceSticker(R.drawable.sticker_bye.toUri, id = 5),
            ResourceSticker(R.drawable.sticker_eat.toUri, id = 6),
            ResourceSticker(R.drawable.sticker_tea.toUri, id = 7),
            ResourceSticker(R.drawable.sticker_birthday.toUri, id = 8, possibleEmojiString = "\uD83E\uDD73"),
            ResourceSticker(R.drawable.sticker_surprise.toUri, id = 9, possibleEmojiString = "\uD83D\uDE2F"),
            ResourceSticker(R.drawable.sticker_cold.toUri, id = 10, possibleEmojiString = "\uD83E\uDD76"),
            ResourceSticker(R.drawable.sticker_want_to_sleep.toUri, id = 11),
            ResourceSticker(R.drawable.sticker_lol.toUri, id = 12, possibleEmojiString = "\uD83D\uDE02"),
            ResourceSticker(R.drawable.sticker_love.toUri, id = 13, possibleEmojiString = "\uD83D\uDE0D"),
            ResourceSticker(R.drawable.sticker_salom.toUri, id = 14),
            ResourceSticker(R.drawable.sticker_thankyou.toUri, id = 15),
            ResourceSticker(R.drawable.sticker_scorching.toUri, id = 16),
            ResourceSticker(R.drawable.sticker_hundred.toUri, id = 17),
            ResourceSticker(R.drawable.sticker_goodnight.toUri, id = 18),
            ResourceSticker(R.drawable.sticker_ok.toUri, id = 19)
        )
    }

    override fun getStickers(): List<Sticker> {
        return dudeStickers
    }

    override fun getHeadingSticker(): Sticker {
        // Index 15 is sticker_thankyou (id 15), because index and id match throughout this list.
        // Inserting or removing an entry before it would shift the heading to a different sticker.
        return dudeStickers[15]
    }
}
