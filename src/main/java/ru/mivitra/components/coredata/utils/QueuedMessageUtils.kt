/*
 * Builds a QueuedMessage from the message's chatId plus the given local id, chat type and request
 * id. No other Message field is carried over.
 */
package ru.mivitra.components.coredata.utils

import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.QueuedMessage

fun generateQueuedMessage(message: Message, messageLocalId: Long, chatType: ChatType, requestId: Long) =
    QueuedMessage(
        messageLocalId                = messageLocalId,
        chatId                        = message.chatId,
        chatType                      = chatType,
        requestId                     = requestId
    )
