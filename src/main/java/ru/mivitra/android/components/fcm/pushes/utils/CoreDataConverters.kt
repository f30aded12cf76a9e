/*
 * Converts a message data push into a core-data Message entity for the receiving user. It fixes
 * the fields that describe an incoming message delivered over the PUSH channel. The push's own
 * fields supply the chat, ids, sender and text, and a single parsed timestamp fills all three time
 * fields.
 */
package ru.mivitra.android.components.fcm.pushes.utils

import java.util.concurrent.TimeUnit
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.shared.lib.time.utils.TimeUtils

internal fun DataPush.MessageDataPush.toCoreDataEntityMessage(recipientUserMsisdn: String): Message {
    // The pattern expects exactly six fractional-second digits followed by a literal Z, and the
    // result is parsed in milliseconds.
    val timestampParsed = TimeUtils.parse(timestamp, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", TimeUnit.MILLISECONDS)
    // recipientMsisdn comes from the caller, not the push. timestamp, createdAtCustomer and
    // createdAt all take the same parsed value.
    return Message(
        chatId = chatId,
        externalId = messageId,
        smsCenterMessageId = smsCenterMessageId,
        parts = 255.toShort(),
        senderMsisdn = this.senderMsisdn,
        recipientMsisdn = recipientUserMsisdn,
        isIncoming = true,
        channelType = MessageChannel.PUSH,
        status = MessageStatus.DELIVERED,
        statusCode = 200,
        isExists = MessageExistence.EXISTS,
        text = text,
        fileType = MessageFileType.UNDEFINED,
        timestamp = timestampParsed,
        createdAtCustomer = timestampParsed,
        createdAt = timestampParsed,
    )
}
