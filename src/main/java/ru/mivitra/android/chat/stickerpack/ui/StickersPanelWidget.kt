/*
 * Contract for opening the sticker panel, with an optional message to quote.
 */
package ru.mivitra.android.chat.stickerpack.ui

import ru.mivitra.components.coredata.entity.Message

interface StickersPanelWidget {
    fun showStickersPanel(quotedMessage: Message?)
}
