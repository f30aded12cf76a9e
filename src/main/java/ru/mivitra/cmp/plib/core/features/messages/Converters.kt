package ru.mivitra.cmp.plib.core.features.messages

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.api.messages.MessageRef
import ru.mivitra.cmp.plib.core.features.binary.FileInfo
import ru.mivitra.cmp.plib.helpers.getAliasesToEmojis
import ru.mivitra.cmp.plibwrapper.FS_GetFileInfo_Rsp
import ru.mivitra.cmp.plibwrapper.Msg
import ru.mivitra.cmp.plibwrapper.MsgAddress
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Rep_Ind
import ru.mivitra.cmp.plibwrapper.StringVector

/**
 * A cleared flag yields null, and the chat, index and SMS-centre fields are then ignored.
 */
fun MsgAddress.toQuotedMessageRef(): MessageRef? {
    if (!flag) return null

    return MessageRef(
        chatId = chat_id.toLong(),
        messageIndex = msg_index.toLong(),
        smsCenterMessageId = sm_id.toLong()
    )
}

/**
 * Same null-on-cleared-flag rule as toQuotedMessageRef.
 */
fun MsgAddress.toForwardedMessageRef(): MessageRef? {
    if (!flag) return null

    return MessageRef(
        chatId = chat_id.toLong(),
        messageIndex = msg_index.toLong(),
        smsCenterMessageId = sm_id.toLong()
    )
}

/**
 * The quote link and the delete, read, final and replace indexes are always null or zero here.
 * Null numbers become "".
 */
fun Msg_Ind.toIncomingMessage(requestId: Long): ChatMessage.Event.IncomingMessage {
    return ChatMessage.Event.IncomingMessage(
        content = ChatMessage.Content(
            chatId = chat_id.toLong(),
            messageIndex = msg_index.toLong(),
            smsCenterMessageId = sm_id.toLong(),
            submitDateTime = submit_date_time,
            senderNumber = snum ?: "",
            receiverNumber = dnum ?: "",
            channel = ChatMessage.Channel.fromBkend(channel),
            messageText = text?.getAliasesToEmojis() ?: "",
            quoteLink = null,
            fileHash = file_hash,
            fileType = ChatMessage.FileType.fromBkend(file_type),
            deleteIndex = 0L,
            lastReadIndex = 0L,
            lastFinalIndex = 0L,
            replaceMessageIndex = 0L,
        ),
        confirm = ChatMessage.Confirm.IncomingMessage(
            requestId = requestId,
            chatId = chat_id.toLong(),
            messageIndex = msg_index.toLong(),
            smsCenterMessageId = sm_id.toLong(),
            receiverNumber = dnum ?: "",
            senderNumber = snum ?: "",
        )
    )
}

/**
 * The chat id comes from the argument, not from the Msg itself.
 */
fun Msg.toChatMessageContent(chatId: BigInteger): ChatMessage.Content {
    return ChatMessage.Content(
        chatId = chatId.toLong(),
        messageIndex = msg_index.toLong(),
        smsCenterMessageId = sm_id.toLong(),
        attributes = service,
        submitDateTime = submit_date_time ?: "",
        doneDateTime = done_date_time ?: "",
        viewDateTime = view_date_time ?: "",
        replaceDateTime = replace_date_time ?: "",
        senderNumber = sour_num ?: "",
        receiverNumber = dest_num ?: "",
        status = ChatMessage.Status.fromBkend(status),
        channel = ChatMessage.Channel.fromBkend(channel),
        messageText = text ?: "",
        quoteLink = quote.link.toQuotedMessageRef(),
        forwardLink = forward.link.toForwardedMessageRef(),
        forwardNumber = forward.snum,
        quotePartText = quote.part_text?.takeUnless(String::isBlank),
        fileHash = file_hash,
        fileType = ChatMessage.FileType.fromBkend(file_type),
        existence = ChatMessage.Existence.fromBkend(state),
        route = if (type == 0.toShort()) ChatMessage.Route.Sent else ChatMessage.Route.Received,
        deleteIndex = del_index.toLong(),
        lastReadIndex = rep_read_index.toLong(),
        lastFinalIndex = rep_final_index.toLong(),
        replaceMessageIndex = msg_replace_index.toLong(),
    )
}

fun Rep_Ind.toUpdatedStatus(requestId: Long): ChatMessage.Event.UpdatedStatus {
    return ChatMessage.Event.UpdatedStatus(
        chatId = chat_id.toLong(),
        messageIndex = msg_index.toLong(),
        status = ChatMessage.Status.fromBkend(status),
        dateTime = date_time ?: "",
        confirm = ChatMessage.Confirm.UpdatedStatus(
            requestId = requestId,
            chatId = chat_id.toLong(),
            messageIndex = msg_index.toLong(),
            smsCenterMessageId = sm_id.toLong(),
            receiverNumber = dnum,
            senderNumber = snum,
            status = ChatMessage.Status.fromBkend(status),
        ),
    )
}

/**
 * An empty vector gives null, not an empty list.
 */
fun StringVector.toListStringOrNull(): List<String>? {
    if (size() == 0L) {
        return null
    }
    val list = mutableListOf<String>()
    repeat(size().toInt()) { item ->
        list.add(get(item))
    }
    return list
}

/**
 * Same as toListStringOrNull, except that an empty vector gives an empty list.
 */
fun StringVector.toListStringOrEmpty(): List<String> {
    return toListStringOrNull() ?: emptyList()
}

fun FS_GetFileInfo_Rsp.toFileInfo(): FileInfo {
    return FileInfo(
        fileHash = sm_id.toLong(),
        fileName = file_name,
        fileExtension = file_ext,
        fileSize = full_size.toLong()
    )
}
