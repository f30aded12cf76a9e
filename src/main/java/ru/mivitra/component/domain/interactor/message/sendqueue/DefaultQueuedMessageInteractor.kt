/*
 * Handles storage and sending for queued outgoing messages. Storage goes to MessageProvider and
 * the network call to MessageService. Saving assigns a random request id and then refreshes the
 * chat's last message from local data. The success, postponed and failure callbacks update the
 * stored message and its queue entry. sendMessage reuses the stored request id on every attempt
 * and marks an attempt as a retry once the retry counter is above zero.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import io.reactivex.Completable
import io.reactivex.Single
import java.security.SecureRandom
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.helpers.toPlibOutgoingMessage
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.provider.MessageProvider

class DefaultQueuedMessageInteractor(
    private val messageProvider: MessageProvider,
    private val messagesService: TorronorBackend.MessageService,
    private val chatInteractor: ChatInteractor
) : QueuedMessageInteractor {

    /**
     * The last-message update subscribes only after the save completes, so it reads the newly
     * stored message. A failed save skips the update and passes the error on.
     */
    override fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        isPrivateChat: Boolean
    ): Completable {
        return messageProvider
            .saveAndEnqueueMessage(
                message = message,
                quotedMessage = quotedMessage,
                forwardedMessage = forwardedMessage,
                chatType = if (isPrivateChat) ChatType.PRIVATE else ChatType.GROUP,
                requestId = createRequestId()
            )
            .andThen(
                chatInteractor.updateLastMessageFromLocal(chatId = message.chatId)
            )
    }

    /**
     * Records the server-assigned ids and send time for the locally stored message and updates its
     * queue entry.
     */
    override fun sendSucceed(
        messageLocalId: Long,
        smscMessageId: Long,
        messageId: Long,
        sentUnixTimestampInMs: Long
    ) {
        messageProvider.updateMessageAndQueueOnSendSucceed(
            messageLocalId = messageLocalId,
            smscMessageId = smscMessageId,
            messageId = messageId,
            sentUnixTimestampInMs = sentUnixTimestampInMs
        )
    }

    /**
     * Only bumps the retry counter, which turns the next sendMessage for this message into a retry
     * (isRetry true).
     */
    override fun sendPostponed(
        messageLocalId: Long
    ) {
        messageProvider.incrementSendingRetryCounter(messageLocalId)
    }

    /**
     * The ids and timestamp are nullable because a failed send may not have produced them. The
     * arguments are passed by position, so their order must match the provider's signature.
     */
    override fun sendFailed(
        messageLocalId: Long,
        smscMessageId: Long?,
        messageId: Long?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
        statusCode: Int,
        chatId: Long
    ) {
        messageProvider.updateMessageAndQueueOnSendFailed(
            messageLocalId,
            smscMessageId,
            messageId,
            sentUnixTimestampInMs,
            existence,
            statusCode,
            chatId
        )
    }

    override fun getQueuedMessagesList(): List<QueuedMessageDTO> {
        return messageProvider.getQueuedMessages()
    }

    override fun sendMessage(queuedMessage: QueuedMessageDTO): Single<ChatMessage.Sent> {
        // For example, retryCounter 0 sends with isRetry false, and 1 or more sends with isRetry
        // true. The requestId stays the one stored at save time.
        return messagesService.messageSend(
            chatMessage = queuedMessage.toPlibOutgoingMessage(),
            requestId = queuedMessage.requestId,
            isRetry = queuedMessage.retryCounter > 0
        )
    }

    private companion object {
        /**
         * Masking keeps the low 32 bits, so the id always falls in 0..4294967295. For example,
         * nextLong() returning -1 gives 4294967295.
         */
        private fun createRequestId(): Long {
            val random = SecureRandom()
            val long = random.nextLong()
            return long and 0xFFFFFFFFL
        }
    }
}
