/*
 * Declares the message store's operations, mostly keyed by chatId together with a message index,
 * local id or smscMessageId. Most calls return RxJava types for callers to subscribe to. A few
 * return plain values or Unit and finish before returning, such as insertMessage,
 * getQueuedMessages and the send-result updates. Outgoing messages pass through a queue:
 * saveAndEnqueueMessage adds one, getQueuedMessages reads the queue, and the retry counter,
 * removeFromQueue and the two updateMessageAndQueueOnSend methods take the result of each send.
 */
package ru.mivitra.components.coredata.provider

import androidx.paging.DataSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.dao.ChatCountersDTO
import ru.mivitra.components.coredata.dao.MessageMinMaxIndexDTO
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.dto.AttachmentsWithoutFileInfoDto
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.components.coredata.entity.MessageStatus

interface MessageProvider {
    companion object {
        /**
         * Inferred as Int and not const: 24 * 60 * 60 * 1000 = 86,400,000, below Int.MAX_VALUE,
         * but multiplying it by 30 gives 2,592,000,000, which would overflow Int.
         */
        val messageUploadExpireThresholdMs = 24 * 60 * 60 * 1000 // 24 hours
    }

    fun getLastMessage(chatId: Long): Single<Message>

    fun getLastExistsMessage(chatId: Long): Single<Message>

    fun getLastExistsOrDeletedMessage(chatId: Long): Single<Message>

    /**
     * Maybe, so a subscriber must handle completion without a value as well as an emitted Long.
     */
    fun getLastUnreadMessageIndex(chatId: Long): Maybe<Long>

    /**
     * Int position, the same key type as the paging source from getMessagesAsDataSource.
     */
    fun getRowNumber(chatId: Long, localId: Long): Single<Int>

    @Deprecated("use setStatusRead")
    fun setStatus(chatId: Long, messageId: Long, status: MessageStatus): Single<Int>

    fun setStatusRead(chatId: Long, messageId: Long): Single<Int>

    // ! Should be runSerialized
    fun setAllMessagesStatusRead(chatId: Long): Single<Int>

    fun setStatusForMessageIds(chatId: Long, ids: List<Long>, status: MessageStatus): Single<Int>

    fun getMinMaxIndex(chatId: Long): Maybe<MessageMinMaxIndexDTO>

    fun getMaxBackendMessageIndex(chatId: Long): Maybe<Long>

    fun getMessageWithChatMessageId(chatId: Long, messageId: Long): Single<Message>

    /**
     * Returns a plain List, so the lookup blocks the caller instead of being deferred.
     */
    fun getMissedMessageIdsInRange(chatId: Long, start: Long, end: Long): List<Long>

    fun insertMessage(message: Message): Long

    fun insertMessagesAsSingle(messages: List<Message>): Single<List<Long>>

    fun updateMessages(messages: List<Message>): Completable

    fun updateMessage(message: Message): Single<Int>

    fun updateReadMessagesMetaData(messages: List<Message>): Completable

    fun updateFinalMessagesMetaData(messages: List<Message>): Completable

    @Deprecated("use deleteMessageFromList ")
    fun deleteMessage(message: Message): Int

    @Deprecated("use deleteMessageFromList ")
    fun deleteMessage(messageId: Long, chatId: Long): Int

    /**
     * @param messageIndex - invitation.index or message.index
     * @param chatId - chatId or invitationsChatId (WithholdChat.id)
     * @return - 1 - is deleted or 0 - otherwise
     */
    fun deleteMessageFromList(chatId: Long, messageIndex: Long): Single<Int>

    /**
     * @param ids - ids for deleting
     * @param chatId - chatId or invitationsChatId (WithholdChat.id)
     * @return - Number of rows deleted
     * For deleting with indexes see [deleteMessageFromList]
     */
    fun deleteMessagesFromList(chatId: Long, ids: List<Long>): Single<Int>

    /**
     * These Maybe<List<Long>> reads can signal nothing in two ways, by completing empty or by
     * emitting an empty list, and callers must handle both.
     */
    fun getChatFinalMessages(chatId: Long): Maybe<List<Long>>

    // list, which will appear on read chat
    fun getChatUnreadMessages(chatId: Long): Maybe<List<Long>>

    fun getChatDeletedMessages(chatId: Long): Maybe<List<Long>>

    // -----counters-----
    fun getChatMessageCounters(chatId: Long): Maybe<ChatCountersDTO>

    /**
     * An Observable, unlike the Single lookups, so it may emit more than once for the same
     * message.
     */
    fun getMessageWithStatus(chatId: Long, messageId: Long, expectedStatus: MessageStatus): Observable<Message>

    fun getOutgoingMessages(): Single<List<Message>>

    fun getMessagesAsDataSource(chatId: Long): DataSource.Factory<Int, Message>

    fun getMessagesWithFilesToUpload(): Observable<List<Message>>

    /**
     * Keyed by smscMessageId instead of chatId or local id, like the updateMessageFileInfo
     * overloads below.
     */
    fun setMessageFileUploadStatus(
        smscMessageId: Long,
        fileUploadStatus: MessageFileUploadStatus
    ): Single<Int>

    fun isMessageVisible(localId: Long?): Single<Boolean>

    fun getMessagesWithoutFileInfo(): List<AttachmentsWithoutFileInfoDto>

    /**
     * The four updateMessageFileInfo overloads differ only in argument count (4, 7, 2 and 3), and
     * every argument after smscMessageId is nullable, so a wrong number of positional paths picks
     * another overload; named arguments avoid this.
     */
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileLocalPath: String?
    ): Single<Int>

    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileUri: String?,
        fileLocalPath: String?,
        filePreviewUri: String?,
        filePreviewLocalPath: String?
    ): Single<Int>

    fun updateMessageFileInfo(
        smscMessageId: Long,
        filePreviewLocalPath: String?
    ): Single<Int>

    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileOriginalLocalPath: String?,
        filePreviewLocalPath: String?
    ): Single<Int>

    /**
     * Takes a fileId besides smscMessageId and returns Completable, with no row count, unlike the
     * upload status setter.
     */
    fun setMessageFileDownloadStatus(
        smscMessageId: Long,
        fileId: Long,
        newDownloadStatus: MessageFileDownloadStatus
    ): Completable

    /**
     * quotedMessage and forwardedMessage may each be null; the returned Completable gives back no
     * local id.
     */
    fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        chatType: ChatType,
        requestId: Long
    ): Completable

    /**
     * Synchronous, like incrementSendingRetryCounter and both updateMessageAndQueueOnSend methods;
     * in this queue group only saveAndEnqueueMessage and removeFromQueue return Completable.
     */
    fun getQueuedMessages(): List<QueuedMessageDTO>

    fun incrementSendingRetryCounter(messageLocalId: Long)

    fun removeFromQueue(messageLocalId: Long): Completable

    /**
     * On success every id and the timestamp are non-null; the failure variant makes them nullable
     * and adds existence, statusCode and chatId.
     */
    fun updateMessageAndQueueOnSendSucceed(
        messageLocalId: Long,
        smscMessageId: Long,
        messageId: Long,
        sentUnixTimestampInMs: Long
    )

    fun updateMessageAndQueueOnSendFailed(
        messageLocalId: Long,
        smscMessageId: Long?,
        messageId: Long?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
        statusCode: Int,
        chatId: Long
    )

    /** The chat's image message with this index. */
    fun getImageMessage(chatId: Long, messageId: Long): Single<Message>

    /** The chat's next (newer) image message after the one with this index. */
    fun getImageMessageNext(chatId: Long, messageId: Long): Single<Message>

    /** The chat's previous (older) image message before the one with this index. */
    fun getImageMessagePrev(chatId: Long, messageId: Long): Single<Message>

    /** The indexes of the chat's image messages, oldest first. */
    fun getImageMessageIndexList(chatId: Long): Single<List<Long>>
}
