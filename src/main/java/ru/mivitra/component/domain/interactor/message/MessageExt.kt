package ru.mivitra.component.domain.interactor.message

import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message

/**
 * A missing messageIndex or smscMessageId becomes -1 and a missing recipient becomes an empty
 * string. fromAgent is true only for private chats.
 */
fun Message.toPlibStatusReadReport(chatType: ChatType) = ChatMessage.StatusReport(
    chatId = chatId,
    fromAgent = ChatType.PRIVATE == chatType,
    chatMessageId = messageIndex ?: -1,
    smscMessageId = smscMessageId ?: -1,
    fromUserId = senderUserMsisdn,
    toUserId = recipientUserMsisdn ?: "",
    status = ChatMessage.Status.Read,
)
