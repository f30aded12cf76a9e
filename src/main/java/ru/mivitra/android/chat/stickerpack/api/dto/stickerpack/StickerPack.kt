/*
 * Base sticker pack whose derived values are computed lazily, once per instance, from the
 * subclass's stickers list. Values are cached, so later changes to that list are not seen.
 */
package ru.mivitra.android.chat.stickerpack.api.dto.stickerpack

import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker

abstract class StickerPack {
    abstract val stickers: List<Sticker>
    abstract val headingSticker: Sticker

    val containsUnselectable: Boolean by lazy {
        stickers.any { it.selectable.not() }
    }

    val selectableStickers: List<Sticker> by lazy {
        when {
            containsUnselectable -> stickers.filter { it.selectable }
            else -> stickers
        }
    }

    /**
     * Стикеры набора по uniqueId для быстрого поиска
     */
    private val backRef: Map<String, Sticker> by lazy {
        // associateBy keeps the last sticker for a duplicate uniqueId.
        stickers.associateBy { it.uniqueId }
    }

    fun byUniqueId(uniqueId: String): Sticker? = backRef[uniqueId]
}
