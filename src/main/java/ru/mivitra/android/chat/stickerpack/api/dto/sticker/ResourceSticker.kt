/*
 * Sticker backed by a URI whose integer id is exposed as a string uniqueId, selectable and without
 * emoji by default.
 */
package ru.mivitra.android.chat.stickerpack.api.dto.sticker

import android.net.Uri

class ResourceSticker(
    override val uri: Uri?,
    uniqueId: Int,
    override val selectable: Boolean = true,
    override val emoji: String? = null
) : Sticker() {
    override val uniqueId = uniqueId.toString()
}
