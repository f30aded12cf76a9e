/*
 * Resolves a sticker message string to a sticker or its URI. The formatter turns the text into a
 * uniqueId, which is then looked up pack by pack in the stickers list. A null message, a null id
 * from the formatter or no match all yield null.
 */
package ru.mivitra.android.chat.stickerpack.life

import android.net.Uri

import org.koin.standalone.KoinComponent

import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack
import ru.mivitra.android.chat.stickerpack.ui.StickerMessageFormatter

class LifeStickersDataSource(
    override val stickers: List<StickerPack>,
    private val formatter: StickerMessageFormatter
) : StickersDataSource, KoinComponent {

    override fun getUriByStickerMessage(message: String?): Uri? = getStickerByStickerMessage(message)?.uri

    override fun getStickerByStickerMessage(message: String?): Sticker? = message?.let { formatter.stringToStickerId(it) }?.run {
        stickers.getWithBody(this)
    }


    /**
     * Packs are scanned in list order, so an id present in several packs resolves to the earliest
     * one.
     */
    private fun List<StickerPack>.getWithBody(uniqueId: String): Sticker? {
        forEach { stickerPack ->
            stickerPack.byUniqueId(uniqueId)?.also {
                return it
            }
        }

        return null
    }
}
