package ru.mivitra.component.domain.interactor.message

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message

/**
 * A missing messageIndex or smscMessageId becomes -1 and a missing recipient becomes an empty
 * string. privateChat is true only for private chats.
 */
fun Message.toPlibStatusReadReport(chatType: ChatType) = ChatMessage.StatusReport(
    chatId = chatId,
    privateChat = ChatType.PRIVATE == chatType,
    messageId = messageIndex ?: -1,
    smId = smscMessageId ?: -1,
    senderUserId = senderUserMsisdn,
    recipientUserId = recipientUserMsisdn ?: "",
    status = ChatMessage.Status.Read,
)
