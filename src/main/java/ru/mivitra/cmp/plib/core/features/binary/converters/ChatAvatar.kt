/*
 * Builds the chat-avatar upload and download requests, each carrying only the fragment's chatId. A
 * new request is created on every read of either property.
 */
package ru.mivitra.cmp.plib.core.features.binary.converters

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plibwrapper.FS_GetChatAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_PutChatAvatar_Req

internal val BinaryFragment.ChatAvatar.uploadReq
    get() = FS_PutChatAvatar_Req().apply {
        chat_id = chatId
    }

internal val BinaryFragment.ChatAvatar.downloadReq
    get() = FS_GetChatAvatar_Req().apply {
        chat_id = this@downloadReq.chatId
    }
