/*
 * Storage and transport operations behind the send queue. MessageSendWorker reads the pending list
 * once per run and sends each item through sendMessage. Depending on the outcome it then calls
 * sendSucceed, sendFailed or sendPostponed. On a repeated timeout it calls none of them.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence

interface QueuedMessageInteractor {

    fun getQueuedMessagesList(): List<QueuedMessageDTO>

    fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        isPrivateChat: Boolean,
    ): Completable

    fun sendMessage(queuedMessage: QueuedMessageDTO): Single<ChatMessage.Sent>

    fun sendSucceed(
        messageLocalId: Long,
        smscMessageId: Long,
        messageId: Long,
        sentUnixTimestampInMs: Long,
    )

    /**
     * The server identifiers and timestamp are nullable because a message can fail permanently
     * without any reply from the server.
     */
    fun sendFailed(
        messageLocalId: Long,
        smscMessageId: Long?,
        messageId: Long?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
        statusCode: Int,
        chatId: Long,
    )

    fun sendPostponed(messageLocalId: Long)
}
