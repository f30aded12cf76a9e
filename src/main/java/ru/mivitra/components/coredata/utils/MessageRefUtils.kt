package ru.mivitra.components.coredata.utils

import ru.mivitra.components.coredata.entity.Message

/**
 * The reply reference (chat, backend index and SMSC id of the quoted message, and its text) as the
 * send queue reads it back; a null quote leaves the message as it is.
 */
fun Message.addRefQuoted(quoted: Message?): Message =
    if (quoted == null) this
    else copy(
        quotedChatId = quoted.chatId,
        quotedMessageId = quoted.messageIndex,
        quotedSmscMessageId = quoted.smscMessageId,
        quotedText = quoted.body
    )

/**
 * The forward reference (chat, backend index and SMSC id of the forwarded message, and its
 * sender); a null message leaves the message as it is.
 */
fun Message.addRefForward(forwarded: Message?): Message =
    if (forwarded == null) this
    else copy(
        isForwardedMessage = true,
        forwardedSenderMsisdn = forwarded.senderUserMsisdn,
        forwardedChatId = forwarded.chatId,
        forwardedMessageId = forwarded.messageIndex,
        forwardedSmscMessageId = forwarded.smscMessageId
    )
