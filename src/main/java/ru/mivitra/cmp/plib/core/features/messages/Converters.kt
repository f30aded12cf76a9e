/*
 * Converts wrapper-layer message, report, address, string-vector and file-info records into the
 * library's API models. Each function is a standalone extension with no shared state.
 * toChatMessageContent calls the two MsgAddress converters for its quote and forward links, and
 * toListStringOrEmpty is built on toListStringOrNull. Many nullable wrapper strings are replaced
 * with "" so the API models get non-null text.
 */
package ru.mivitra.cmp.plib.core.features.messages

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.api.messages.MessageRef
import ru.mivitra.cmp.plib.core.features.binary.FileInfo
import ru.mivitra.cmp.plib.helpers.aliasesToEmojis
import ru.mivitra.cmp.plibwrapper.FS_GetFileInfo_Rsp
import ru.mivitra.cmp.plibwrapper.Msg
import ru.mivitra.cmp.plibwrapper.MsgAddress
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Rep_Ind
import ru.mivitra.cmp.plibwrapper.StringVector

/**
 * Returns null when flag is false; otherwise the three numeric ids are widened to Long.
 */
fun MsgAddress.toQuotedMessageRef(): MessageRef? {
    if (!flag) return null

    return MessageRef(
        chatId = chat_id.toLong(),
        messageId = msg_index.toLong(),
        smscMessageId = sm_id.toLong()
    )
}

/**
 * Same mapping as toQuotedMessageRef; toChatMessageContent uses it for the forward link.
 */
fun MsgAddress.toForwardedMessageRef(): MessageRef? {
    if (!flag) return null

    return MessageRef(
        chatId = chat_id.toLong(),
        messageId = msg_index.toLong(),
        smscMessageId = sm_id.toLong()
    )
}

/**
 * Text passes through aliasesToEmojis. The quote is always null and all four Hindex values are 0,
 * because an incoming indication carries none of them. The confirm repeats the chat, message and
 * sm ids with the caller's requestId, so the receipt can be matched to this indication.
 */
fun Msg_Ind.toIncomingMessage(requestId: Long): ChatMessage.Event.IncomingMessage {
    return ChatMessage.Event.IncomingMessage(
        content = ChatMessage.Content(
            chatId = chat_id.toLong(),
            chatMessageId = msg_index.toLong(),
            smsCenterMessageId = sm_id.toLong(),
            submitDate = submit_date_time,
            senderUserId = snum ?: "",
            recipientUserId = dnum ?: "",
            channel = ChatMessage.Channel.fromBkend(channel),
            text = text?.aliasesToEmojis ?: "",
            quotedMessageRef = null,
            fileId = file_hash,
            fileType = ChatMessage.FileType.fromBkend(file_type),
            deletedHindex = 0L,
            readHindex = 0L,
            finalHindex = 0L,
            replaceHindex = 0L,
        ),
        confirm = ChatMessage.Confirm.IncomingMessage(
            requestId = requestId,
            chatId = chat_id.toLong(),
            messageId = msg_index.toLong(),
            smId = sm_id.toLong(),
            recipientUserId = dnum ?: "",
            senderUserId = snum ?: "",
        )
    )
}

/**
 * chatId comes from the argument, not from the record. Route is Sent only when type is 0; any
 * other value gives Received. For example, a quote whose part_text is "  " yields quotedText =
 * null. forward.snum and file_hash are passed as they are, with no empty-string fallback.
 */
fun Msg.toChatMessageContent(chatId: BigInteger): ChatMessage.Content {
    return ChatMessage.Content(
        chatId = chatId.toLong(),
        chatMessageId = msg_index.toLong(),
        smsCenterMessageId = sm_id.toLong(),
        serviceMessageId = service,
        submitDate = submit_date_time ?: "",
        deliveryDate = done_date_time ?: "",
        readDate = view_date_time ?: "",
        replaceDate = replace_date_time ?: "",
        senderUserId = sour_num ?: "",
        recipientUserId = dest_num ?: "",
        status = ChatMessage.Status.fromBkend(status),
        channel = ChatMessage.Channel.fromBkend(channel),
        text = text ?: "",
        quotedMessageRef = quote.link.toQuotedMessageRef(),
        forwardedMessageRef = forward.link.toForwardedMessageRef(),
        forwardedMessageSenderMsisdn = forward.snum,
        quotedText = quote.part_text?.takeUnless(String::isBlank),
        fileId = file_hash,
        fileType = ChatMessage.FileType.fromBkend(file_type),
        existence = ChatMessage.Existence.fromBkend(state),
        route = if (type == 0.toShort()) ChatMessage.Route.Sent else ChatMessage.Route.Received,
        deletedHindex = del_index.toLong(),
        readHindex = rep_read_index.toLong(),
        finalHindex = rep_final_index.toLong(),
        replaceHindex = msg_replace_index.toLong(),
    )
}

/**
 * Status is converted twice, once for the event and once for the confirm. dnum and snum go to the
 * confirm without an empty-string fallback.
 */
fun Rep_Ind.toUpdatedStatus(requestId: Long): ChatMessage.Event.UpdatedStatus {
    return ChatMessage.Event.UpdatedStatus(
        chatId = chat_id.toLong(),
        messageId = msg_index.toLong(),
        status = ChatMessage.Status.fromBkend(status),
        date = date_time ?: "",
        confirm = ChatMessage.Confirm.UpdatedStatus(
            requestId = requestId,
            chatId = chat_id.toLong(),
            messageId = msg_index.toLong(),
            smId = sm_id.toLong(),
            recipientUserId = dnum,
            senderUserId = snum,
            status = ChatMessage.Status.fromBkend(status),
        ),
    )
}

/**
 * Returns null for an empty vector, so callers can tell "no items" apart from a list.
 */
fun StringVector.toListStringOrNull(): List<String>? {
    if (size() == 0L) {
        return null
    }
    val list = mutableListOf<String>()
    // Copies by index from 0 to size-1, so the list keeps the vector's order.
    repeat(size().toInt()) { item ->
        list.add(get(item))
    }
    return list
}

/**
 * An empty vector gives emptyList() instead of null.
 */
fun StringVector.toListStringOrEmpty(): List<String> {
    return toListStringOrNull() ?: emptyList()
}

fun FS_GetFileInfo_Rsp.toFileInfo(): FileInfo {
    return FileInfo(
        smId = sm_id.toLong(),
        filename = file_name,
        fileExt = file_ext,
        fullSize = full_size.toLong()
    )
}
