/*
 * Callback taking a sticker's message body plus an optional quoted message.
 */
package ru.mivitra.android.chat.stickerpack.domain

import ru.mivitra.components.coredata.entity.Message

interface StickerSendListener {
    fun onStickerSend(body: String, quotedMessage: Message?)
}
