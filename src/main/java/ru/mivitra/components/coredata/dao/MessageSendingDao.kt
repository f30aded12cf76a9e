/*
 * Manages the outgoing queue: queuedMessage rows linked to message rows by messageLocalId.
 * saveAndEnqueueMessage stores the message, with any quote and forward references, and its queue
 * entry in one transaction. On success the entry is removed and the message gets its server ids,
 * SENT, code 200 and EXISTS. On failure the entry stays with status ERROR and the message gets
 * SEND_ERROR and a sort value taken from MessageDao. Both helper DAOs are taken from the database
 * when the object is built.
 */
package ru.mivitra.components.coredata.dao

import androidx.annotation.VisibleForTesting
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.entity.QueuedMessage
import ru.mivitra.components.coredata.entity.QueuedMessageStatus
import ru.mivitra.components.coredata.utils.addRefForward
import ru.mivitra.components.coredata.utils.addRefQuoted
import ru.mivitra.components.coredata.utils.generateQueuedMessage

@Dao
@Suppress("FunctionName")
abstract class MessageSendingDao(
    db: PDatabase
) {

    /**
     * Used by the send-failed path to read the chat's highest backend index.
     */
    @VisibleForTesting
    val messageDao: MessageDao = db.messageDao()

    @VisibleForTesting
    val insertMessageDao: InsertMessageDao = db.insertMessageDao()

    @Query(
        """
        SELECT M.*, MSG.smscMessageId 
        FROM queuedMessage M 
        JOIN message MSG ON M.messageLocalId = MSG.localId
        LEFT JOIN messageReferenceForwarding MRF ON M.messageLocalId = MRF.messageId
        LEFT JOIN messageReferenceQuoting MRQ ON M.messageLocalId = MRQ.messageId
        WHERE M.status < 2 OR MRF.isForwardedMessageSent = 0 OR MRQ.isQuotedMessageSent = 0
    """
    )
    /**
     * The inner JOIN drops queue entries whose message row no longer exists. An entry is returned
     * while its numeric status is below 2, or while a forward or quote reference is still marked
     * unsent.
     */
    abstract fun getQueuedMessages(): List<QueuedMessageDTO>

    @Query(
        """
        SELECT M.*
        FROM queuedMessage M 
        WHERE messageLocalId = :messageLocalId LIMIT 1
    """
    )
    /**
     * Returns null when the message is not in the queue.
     */
    abstract fun getQueuedMessage(messageLocalId: Long): QueuedMessage?

    @Query("UPDATE queuedMessage SET retryCounter = (retryCounter + 1) WHERE messageLocalId = :messageLocalId")
    abstract fun incrementRetryCounter(messageLocalId: Long)

    /**
     * Changes nothing if the message is not queued.
     */
    @Query("UPDATE queuedMessage SET status = :status WHERE messageLocalId = :messageLocalId")
    abstract fun updateQueuedMessageStatus(
        messageLocalId: Long,
        status: QueuedMessageStatus,
    )

    /**
     * A conflicting queue row is replaced rather than kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertQueuedMessage(queuedMessage: QueuedMessage)

    @Query("DELETE FROM queuedMessage WHERE messageLocalId = :messageLocalId")
    abstract fun removeMessageFromQueue(messageLocalId: Long)

    @Query(
        "UPDATE message SET messageId = :messageIndex, messageIdForSorting = :messageIdForSorting, " +
            "smscMessageId = :smscMessageId, " +
            "status = :status, statusCode = :statusCode, sentUnixTimestampInMs = :sentUnixTimestampInMs, " +
            "existence = :existence " +
            "WHERE localId = :localId"
    )
    /**
     * Writes every listed column unconditionally, storing NULL for null arguments. Returns 0 when
     * no row has this localId.
     */
    abstract fun updateMessageByMessageSendResult(
        localId: Long,
        messageIndex: Long?,
        messageIdForSorting: Long?,
        smscMessageId: Long?,
        status: MessageStatus,
        statusCode: Int?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
    ): Int

    /**
     * Delegates to updateMessageByMessageSendResult inside a transaction.
     */
    @Transaction
    open fun updateMessageByMessageSendResultAndLinkedLists(
        localId: Long,
        messageIndex: Long?,
        messageIdForSorting: Long?,
        smscMessageId: Long?,
        status: MessageStatus,
        statusCode: Int?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
    ) {
        updateMessageByMessageSendResult(
            localId,
            messageIndex,
            messageIdForSorting,
            smscMessageId,
            status,
            statusCode,
            sentUnixTimestampInMs,
            existence
        )
    }

    @Transaction
    open fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        chatType: ChatType,
        requestId: Long
    ) {
        val messageWithRef =
            message.addRefQuoted(quotedMessage).addRefForward(forwardedMessage)
        // The returned localId links the queue entry to the stored message row.
        val messageLocalId = insertMessageDao.insertMessageInList(messageWithRef)
        // The queue entry is generated from the message as passed in, without the attached
        // references, plus its new localId.
        insertQueuedMessage(
            generateQueuedMessage(
                message,
                messageLocalId,
                chatType,
                requestId
            )
        )
    }

    @Transaction
    open fun updateMessageAndQueueOnSendSucceed(
        messageLocalId: Long,
        smscMessageId: Long,
        messageIndex: Long,
        sentUnixTimestampInMs: Long
    ) {
        // Removing the entry and updating the row share one transaction, so either both happen or
        // neither does.
        removeMessageFromQueue(messageLocalId)
        // messageIdForSorting takes the server index, so the sent message sorts among the backend
        // messages.
        updateMessageByMessageSendResult(
            localId = messageLocalId,
            messageIndex = messageIndex,
            messageIdForSorting = messageIndex,
            smscMessageId = smscMessageId,
            status = MessageStatus.SENT,
            statusCode = 200,
            sentUnixTimestampInMs = sentUnixTimestampInMs,
            existence = MessageExistence.EXISTS
        )
    }

    @Transaction
    open fun updateMessageAndQueueOnSendFailed(
        messageLocalId: Long,
        smscMessageId: Long?,
        messageId: Long?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
        statusCode: Int,
        chatId: Long
    ) {
        // The entry is kept with status ERROR instead of being removed.
        updateQueuedMessageStatus(messageLocalId, QueuedMessageStatus.ERROR)

        // onErrorComplete turns an error into an empty result, and blockingGet(0L) gives 0 when it
        // is empty. Example: if the chat's highest backend index is 42, the failed message sorts
        // at 42. The call blocks the calling thread.
        val sortingValue = messageDao.getMaxBackendMessageIndex(chatId)
            .onErrorComplete()
            .blockingGet(0L)

        updateMessageByMessageSendResult(
            localId = messageLocalId,
            messageIndex = messageId,
            messageIdForSorting = sortingValue,
            smscMessageId = smscMessageId,
            status = MessageStatus.SEND_ERROR,
            statusCode = statusCode,
            sentUnixTimestampInMs = sentUnixTimestampInMs,
            existence = existence
        )
    }
}
