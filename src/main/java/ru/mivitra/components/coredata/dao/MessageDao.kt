/*
 * Room DAO for the message table. It reads a chat's messages (the latest, one by index, or a paged
 * list), updates status, timestamps, existence and file columns, and builds per-chat id lists and
 * counters. The default methods marked @Transaction run several generated queries in one
 * transaction. updateMessagesMetaData runs update1 and then updateExistence for each message.
 * setStatusRead looks up a messageId and then marks rows read. The list-based methods split their
 * input into chunks of SQLITE_MAX_VARIABLE_NUMBER and add up the affected-row counts.
 */
package ru.mivitra.components.coredata.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.math.max

import ru.mivitra.components.coredata.dto.AttachmentsWithoutFileInfoDto
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.components.coredata.entity.MessageStatus

import timber.log.Timber

@Dao
@Suppress("FunctionName")
interface MessageDao {

    // Returns the highest message index among the updated messages, or 0 if none were updated.
    @Transaction
    fun updateMessagesMetaData(messages: List<Message>): Long {
        // Logs under the same STATUS_SYNC tag that setStatusRead uses.
        Timber.tag("STATUS_SYNC").d("updateMessagesMetaData($messages)")
        var maxIndex = 0L
        // An empty list returns 0 without touching the database.
        if (messages.isEmpty()) {
            return maxIndex
        }
        // Messages with no index, or flagged isDeleted, are skipped and do not count toward
        // maxIndex. Example: indexes 5, null, 9 (deleted) and 7 update only 5 and 7, so the method
        // returns 7.
        val messagesToUpdate = messages.filter { message ->
            with(message) { messageIndex != null && !isDeleted }
        }
        messagesToUpdate
            .forEach { message ->
                message.messageIndex?.let { messageIndex ->
                    maxIndex = max(maxIndex, messageIndex)
                    // update1 matches the row by chatId and messageIndex and writes the
                    // timestamps, status and serviceMessageId under its own status guard.
                    update1(
                        message.chatId,
                        message.messageIndex!!,
                        message.readUnixTimestampInMs,
                        message.deliveredUnixTimestampInMs,
                        message.sentUnixTimestampInMs,
                        message.status,
                        message.serviceMessageId
                    )
                    // Existence is written by a separate query because its guard differs: it
                    // changes only rows whose existence is currently EXISTS.
                    updateExistence(message.chatId, messageIndex, message.existence)
                }
            }

        return maxIndex
    }

    /**
     * Example: 2000 chat ids become chunks of 900, 900 and 200, so three DELETEs run in one
     * transaction and the result is the total rows removed. An empty list runs no query and
     * returns 0.
     */
    @Transaction
    fun deleteAllMessagesInChats(chatIds: List<Long>): Int {

        return chatIds.chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .map { deleteAllMessagesInChatsQuery(it) }.sum()
    }

    /**
     * REPLACE deletes a conflicting row and inserts the new one. The returned Long is the new row
     * id, and the list and Single variants below work the same way.
     */
    @Deprecated("use methods from  insertMessageDao")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: Message): Long

    @Deprecated("use methods from  insertMessageDao")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<Message>): List<Long>

    @Deprecated("use methods from  insertMessageDao")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessagesAsSingle(messages: List<Message>): Single<List<Long>>

    /**
     * Compares the argument with the messageId column, not messageIndex. Returns null when no row
     * matches.
     */
    @Query("SELECT * FROM message WHERE chatId = :chatId AND messageId = :messageIndex LIMIT 1")
    fun getMessage(chatId: Long, messageIndex: Long): Message?

    @Query("SELECT messageId FROM message WHERE chatId = :chatId AND messageIndex = :messageIndex AND messageIdForSorting IS NULL AND status != 'OUTGOING'")
    fun getMessageId(chatId: Long, messageIndex: Long): Long?

    @Query(
        "SELECT * FROM message WHERE chatId = :chatId AND " +
            "existence IN (:existence) " +
            "ORDER BY messageIdForSorting DESC, localId DESC LIMIT 1"
    )
    /**
     * Returns the newest row by messageIdForSorting, with localId breaking ties. Room's Single
     * emits an error when no row matches.
     */
    fun getLastExistsMessage(
        chatId: Long,
        existence: MessageExistence = MessageExistence.EXISTS
    ): Single<Message>

    /**
     * The boolean ORDER BY term puts rows whose existence is EXISTS or DELETED before all others.
     * Rows with existence ADDED or a NULL messageId are excluded.
     */
    @Query(
        "SELECT * FROM message WHERE chatId = :chatId AND messageId IS NOT NULL " +
            "AND existence != 'ADDED' " +
            "ORDER BY existence IN ('EXISTS', 'DELETED') DESC, messageIdForSorting DESC, localId DESC LIMIT 1"
    )
    fun getLastExistsOrDeletedMessage(chatId: Long): Single<Message>

    /**
     * SQLite sorts NULL messageIdForSorting lowest, so with DESC those rows come last. The Maybe
     * completes empty when the chat has no messages.
     */
    @Query("SELECT * FROM message WHERE chatId = :chatId ORDER BY messageIdForSorting DESC LIMIT 1")
    fun getLastMessage(chatId: Long): Maybe<Message>

    /**
     * Compares the argument with the messageId column. The Single errors when nothing matches.
     */
    @Query("SELECT * FROM message WHERE chatId = :chatId AND messageId = :messageIndex")
    fun getMessageWithChatMessageId(
        chatId: Long,
        messageIndex: Long
    ): Single<Message>

    /**
     * The Observable re-queries whenever the message table changes. It emits nothing while no row
     * has the expected status.
     */
    @Query("SELECT * FROM message WHERE chatId = :chatId AND messageId = :messageIndex AND status = :expectedStatus")
    fun getMessageWithStatus(
        chatId: Long,
        messageIndex: Long,
        expectedStatus: MessageStatus
    ): Observable<Message>

    /**
     * Sorting by localId returns outgoing messages in the order they were stored.
     */
    @Transaction
    @Query("SELECT * FROM message WHERE status = :defaultMessageStatus ORDER BY localId ASC")
    fun getOutgoingMessages(
        defaultMessageStatus: MessageStatus = MessageStatus.OUTGOING
    ): Single<List<Message>>

    /**
     * Rows whose status is INCOMING or UNKNOWN are left unchanged. Returns the number of rows
     * changed.
     */
    @Query("UPDATE message SET status = :status WHERE status NOT IN('INCOMING', 'UNKNOWN') AND messageIndex = :messageIndex AND chatId = :chatId")
    fun updateMessageStatus(chatId: Long, messageIndex: Long, status: MessageStatus): Int

    @Query(
        "UPDATE message SET readUnixTimestampInMs = :readUnixTimestampInMs, " +
            "deliveredUnixTimestampInMs = :deliveredUnixTimestampInMs, " +
            "sentUnixTimestampInMs = :sentUnixTimestampInMs, " +
            "status = :status, serviceMessageId = :serviceMessageId " +
            "WHERE (status NOT IN('INCOMING', 'UNKNOWN') OR status != :status) AND messageIndex = :messageIndex AND chatId = :chatId"
    )
    /**
     * The guard lets an INCOMING or UNKNOWN row change only when the new status differs from the
     * stored one; every other status is always overwritten. A null :status makes the second test
     * NULL, so INCOMING and UNKNOWN rows are then left unchanged.
     */
    fun update1(
        chatId: Long,
        messageIndex: Long,
        readUnixTimestampInMs: Long?,
        deliveredUnixTimestampInMs: Long?,
        sentUnixTimestampInMs: Long?,
        status: MessageStatus?,
        serviceMessageId: Short?
    ): Int

    @Query("UPDATE message SET existence = :existence " +
        "WHERE messageIndex = :messageIndex AND chatId = :chatId AND existence IN (:exExists)")
    /**
     * Only rows currently EXISTS are changed; for example, a DELETED row keeps its existence.
     * exExists is bound through IN, so the default keeps that guard.
     */
    fun updateExistence(
        chatId: Long,
        messageIndex: Long,
        existence: MessageExistence?,
        exExists: MessageExistence = MessageExistence.EXISTS
    ): Int

    /**
     * The overloads below differ by parameter count. Each one matches rows by smscMessageId and
     * writes only the columns it lists, storing NULL for null arguments.
     */
    @Query(
        "UPDATE message SET fileLocalPath = :fileOriginalLocalPath, filePreviewLocalPath = :filePreviewLocalPath " +
            "WHERE smscMessageId = :smscMessageId"
    )
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileOriginalLocalPath: String?,
        filePreviewLocalPath: String?
    ): Int

    @Query(
        "UPDATE message SET filePreviewLocalPath = :filePreviewLocalPath " +
            "WHERE smscMessageId = :smscMessageId"
    )
    /**
     * Writes only the preview path and leaves the original file path as it is.
     */
    fun updateMessageFileInfo(
        smscMessageId: Long,
        filePreviewLocalPath: String?
    ): Int

    @Query(
        "UPDATE message " +
            "SET fileName = :fileName, fileSize = :fileSize, fileUri = :fileUri, fileLocalPath = :fileLocalPath, filePreviewUri = :filePreviewUri, filePreviewLocalPath = :filePreviewLocalPath " +
            "WHERE smscMessageId = :smscMessageId"
    )
    /**
     * Writes every file column at once, including both URIs.
     */
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileUri: String?,
        fileLocalPath: String?,
        filePreviewUri: String?,
        filePreviewLocalPath: String?
    ): Int

    @Query(
        "UPDATE message SET fileName = :fileName, fileSize = :fileSize, fileLocalPath = :fileLocalPath" +
            " WHERE smscMessageId = :smscMessageId"
    )
    /**
     * Writes the name, size and local path but not the URIs or the preview path.
     */
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileLocalPath: String?
    ): Int

    /**
     * Uses the same newest-first order as getLastExistsMessage. Room invalidates the factory's
     * data sources when the message table changes.
     */
    @Transaction
    @Query("SELECT * FROM message WHERE chatId = :chatId  ORDER BY messageIdForSorting DESC, localId DESC")
    fun getMessagesAsDataSource(chatId: Long): DataSource.Factory<Int, Message>

    /**
     * BETWEEN includes both ends, so start 10 and end 20 return indexes 10 through 20. Rows with a
     * NULL pushChannel fail the != test and are excluded, unlike in getMaxBackendMessageIndex.
     */
    @Transaction
    @Query("SELECT DISTINCT messageId FROM message WHERE chatId = :chatId AND messageIndex BETWEEN :start AND :end AND messageId IS NOT NULL AND status != 'OUTGOING' AND pushChannel != :pushChannel AND smscMessageId IS NOT NULL")
    fun getMessagesIdsInRange(
        chatId: Long,
        start: Long,
        end: Long,
        pushChannel: MessageChannel = MessageChannel.PUSH
    ): List<Long>

    @Transaction
    @Query("SELECT * FROM message ORDER BY localId ASC")
    fun getAllMessages(): List<Message>

    /**
     * Sets every row in the chat, including INCOMING ones, to the given status.
     */
    @Query("UPDATE message SET status = :status WHERE (chatId = :chatId)")
    fun setAllMessagesStatusRead(
        chatId: Long,
        status: MessageStatus = MessageStatus.READ
    ): Int

    /**
     * Overwrites the status whatever it currently is, unlike updateMessageStatus.
     */
    @Query("UPDATE message SET status = :status WHERE (chatId = :chatId)  AND messageIndex = :messageIndex")
    fun updateStatusReadForMessages(
        chatId: Long,
        messageIndex: Long,
        status: MessageStatus = MessageStatus.READ
    ): Int

    @Transaction
    fun setStatusRead(chatId: Long, messageIndex: Long): Int {
        Timber.tag("STATUS_SYNC").d("setStatusRead($chatId, $messageIndex)")
        val messageId = getMessageId(chatId, messageIndex) ?: return 0
        updateStatusReadForMessages(chatId, messageIndex)
        updateFirstInUnreadForNextMessage(chatId, messageId)
        Timber.tag("STATUS_SYNC")
            .d("updateStatusReadForMessages() and updateFirstInUnreadForNextMessage() are done")
        return 1
    }

    @Query("""UPDATE message SET status = :status WHERE chatId = :chatId AND messageIndex IN(:indexes)""")
    fun updateMessagesStatusQuery(
        chatId: Long,
        indexes: List<Long>,
        status: MessageStatus
    ): Int

    /**
     * Example: 1000 indexes run two queries, with 900 and 100 indexes, in one transaction, and the
     * result is the total rows changed.
     */
    @Transaction
    fun updateMessagesStatus(
        chatId: Long,
        ids: List<Long>,
        status: MessageStatus
    ): Int {
        return ids.chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .map { updateMessagesStatusQuery(chatId, it, status) }.sum()
    }

    /**
     * The updateDate comparison is strict, so a row updated exactly at the threshold is not
     * returned. LENGTH(fileLocalPath) is NULL when the path is NULL.
     */
    @Transaction
    @Query("SELECT localId, chatId, messageId, fileId, LENGTH(fileLocalPath), updateDate FROM message WHERE updateDate < :expireThresholdMs AND fileDownloadStatus IN (:available, :unavailable, :uploading)")
    fun getMessagesWithoutFileInfo(
        expireThresholdMs: Long,
        available: MessageFileDownloadStatus = MessageFileDownloadStatus.AVAILABLE,
        unavailable: MessageFileDownloadStatus = MessageFileDownloadStatus.UNAVAILABLE,
        uploading: MessageFileDownloadStatus = MessageFileDownloadStatus.UPLOADING
    ): List<AttachmentsWithoutFileInfoDto>

    /**
     * Sets fileId and the download status together on the rows with this smscMessageId.
     */
    @Query("UPDATE message SET fileId = :fileId, fileDownloadStatus = :newDownloadStatus WHERE smscMessageId = :smscMessageId")
    fun setMessageFileDownloadStatus(
        smscMessageId: Long,
        fileId: Long,
        newDownloadStatus: MessageFileDownloadStatus
    ): Int

    @Query("UPDATE message SET fileUploadStatus = :fileUploadStatus WHERE smscMessageId = :smscMessageId")
    fun setMessageFileUploadStatus(
        smscMessageId: Long,
        fileUploadStatus: MessageFileUploadStatus
    ): Int

    /**
     * Re-emits the whole list, which can be empty, whenever the message table changes.
     */
    @Query("SELECT * FROM message WHERE fileUploadStatus = :forFileUploadStatus")
    fun getMessagesWithFilesToUpload(
        forFileUploadStatus: MessageFileUploadStatus = MessageFileUploadStatus.NEED_TO_UPLOAD
    ): Observable<List<Message>>

    @Query(
        "SELECT * FROM message WHERE status = 'READ_FIRST_IN_UNREAD' AND messageIndex < :prevMessageId AND messageIndex >= (SELECT chatUnreadMarkerIndex FROM chat WHERE id = :chatId) AND chatId = :chatId"
    )
    /**
     * Looks for READ_FIRST_IN_UNREAD rows with chat.chatUnreadMarkerIndex <= messageIndex <
     * prevMessageId; for example, marker 5 and prev 10 cover indexes 5 to 9. A missing chat row
     * makes the bound NULL, so nothing matches.
     */
    fun getNextMessage(
        chatId: Long,
        prevMessageId: Long
    ): Message?

    @Query(
        "SELECT * FROM message WHERE status = 'READ_FIRST_IN_UNREAD' AND messageIndex >= :localId AND messageIndex < (SELECT chatUnreadMarkerIndex FROM chat WHERE id = :chatId) AND chatId = :chatId LIMIT 1"
    )
    /**
     * Covers localId <= messageIndex < chatUnreadMarkerIndex, comparing the argument with
     * messageIndex, and returns at most one row.
     */
    fun getPrevMessage(chatId: Long, localId: Long): Message?

    @Query("UPDATE message SET status = :status WHERE messageIndex <= :prevMessageId AND chatId = :chatId")
    fun updateFirstInUnreadForNextMessage(
        chatId: Long,
        prevMessageId: Long,
        status: MessageStatus = MessageStatus.READ
    ): Int

    @Query(
        "SELECT DISTINCT CASE WHEN messageId IS NULL AND status IS NOT 'OUTGOING' THEN messageIdForSorting ELSE messageId END FROM message WHERE chatId = :chatId AND ((status IN ('READ','DELETED') OR status IS NULL) OR (status IN ('SEND_ERROR','NOT_SENT') AND (messageId IS NULL AND status IS NOT 'OUTGOING'))) AND messageId IS NOT NULL"
    )
    /**
     * DISTINCT collapses repeated ids. A Maybe of a list emits the list even when it is empty.
     */
    fun getChatFinalMessages(chatId: Long): Maybe<List<Long>>

    @Query(
        "SELECT DISTINCT CASE WHEN messageId IS NULL AND status IS NOT 'OUTGOING' THEN messageIdForSorting ELSE messageId END FROM message WHERE chatId = :chatId AND existence = 'EXISTS' AND sentUnixTimestampInMs IS NOT NULL AND sentUnixTimestampInMs >= (SELECT chatClearTimestamp FROM chat WHERE id = :chatId) OR clearMessagesBy IS 0 AND chatId = :chatId AND status = 'INCOMING' AND messageId IS NOT NULL"
    )
    /**
     * AND binds tighter than OR, so a row matches either as (this chat, EXISTS, sent at or after
     * the chat's clear timestamp) or as (clearMessagesBy 0, INCOMING, non-null messageId, this
     * chat).
     */
    fun getChatUnreadMessages(chatId: Long): Maybe<List<Long>>

    @Query(
        "SELECT DISTINCT CASE WHEN messageId IS NULL AND status IS NOT 'OUTGOING' THEN messageIdForSorting ELSE messageId END FROM message WHERE chatId = :chatId AND existence = 'DELETED' AND (clearMessagesBy = 7 OR sentUnixTimestampInMs IS NOT NULL AND sentUnixTimestampInMs < (SELECT chatClearTimestamp FROM chat WHERE id = :chatId)) AND messageId IS NOT NULL"
    )
    /**
     * Matches DELETED rows that either have clearMessagesBy 7 or were sent before the chat's clear
     * timestamp.
     */
    fun getChatDeletedMessages(chatId: Long): Maybe<List<Long>>

    @Query(
        "SELECT * FROM message WHERE chatId = :chatId AND fileDownloadStatus = 'AVAILABLE' AND fileUri IS NOT NULL OR type = 'FILE_PREV' AND status != 'INCOMING' AND chatId = :chatId "
    )
    /**
     * Because of AND/OR precedence, a row matches either as an available download with a fileUri,
     * or as a non-INCOMING row of type FILE_PREV, in this chat.
     */
    fun getVisibleMessages(chatId: Long): List<Message>

    @Query(
        "SELECT min(messageId) as min, max(messageId) as max, chatId FROM message WHERE chatId = :chatId AND status IN ('READ_FIRST_IN_UNREAD', 'READ', 'EXISTS') OR clearMessagesBy = 0 AND status = 'INCOMING' AND chatId = :chatId"
    )
    /**
     * The min and max columns are aliased to match MessageMinMaxIndexDTO. AND/OR precedence splits
     * the filter into a status-list group and a clearMessagesBy 0 INCOMING group.
     */
    fun getMinMaxIndex(chatId: Long): Maybe<MessageMinMaxIndexDTO>

    @Query(
        "SELECT MAX(messageIndex) FROM message WHERE chatId = :chatId AND (pushChannel IS NULL OR pushChannel != :excludedChannel) AND smscMessageId IS NOT NULL"
    )
    /**
     * Rows with a NULL pushChannel are counted here. MAX gives NULL when no row qualifies, and the
     * send-failed path in MessageSendingDao falls back to 0.
     */
    fun getMaxBackendMessageIndex(
        chatId: Long,
        excludedChannel: MessageChannel = MessageChannel.PUSH
    ): Maybe<Long>

    @Query(
        "SELECT count(messageId) AS total, sum(CASE WHEN status IN('READ_FIRST_IN_UNREAD','READ','DELETED','EXISTS') AND (clearMessagesBy != 7 AND sentUnixTimestampInMs IS NULL OR sentUnixTimestampInMs >= (SELECT chatClearTimestamp FROM chat WHERE id = :chatId)) THEN 1 ELSE 0 END) AS readCount, chatId FROM message WHERE chatId = :chatId"
    )
    /**
     * count(messageId) skips NULL ids. Within the parentheses, a row counts as read when it has
     * (clearMessagesBy != 7 and no sent time) or was sent at or after the clear timestamp.
     */
    fun getChatMessageCounters(chatId: Long): Maybe<ChatCountersDTO>

    /**
     * With DESC and LIMIT 1 this returns the highest INCOMING messageIndex, or null when there is
     * none.
     */
    @Query("SELECT DISTINCT messageIndex FROM message WHERE chatId = :chatId AND status = 'INCOMING' ORDER BY messageIndex DESC LIMIT 1")
    fun getLastUnreadMessageIndex(chatId: Long): Long?

    @Query(
        "SELECT IFNULL((SELECT clearMessagesBy = 0 AND sentUnixTimestampInMs IS NOT NULL AND sentUnixTimestampInMs >= (SELECT chatClearTimestamp FROM chat WHERE id = message.chatId) FROM message WHERE localId = :localId),1)"
    )
    /**
     * IFNULL returns 1 (true) when no row has this localId, including a null localId. It also
     * returns 1 when the expression is NULL; for example, with clearMessagesBy 0, a sent time and
     * no chat row, the timestamp comparison is NULL.
     */
    fun isMessageVisible(localId: Long?): Single<Boolean>

    /**
     * deleteAllMessagesInChats calls this in chunks. A direct call should pass no more ids than
     * SQLITE_MAX_VARIABLE_NUMBER.
     */
    @Query("DELETE FROM message WHERE chatId IN (:chatIds)")
    fun deleteAllMessagesInChatsQuery(chatIds: List<Long>): Int

    /**
     * The arguments come in the order messageIndex, then chatId. Returns the number of rows
     * removed.
     */
    @Query("DELETE FROM message WHERE chatId = :chatId AND messageIndex = :messageIndex ")
    fun deleteMessage(messageIndex: Long, chatId: Long): Int

    /**
     * Room matches each entity by its primary key and returns the number of rows removed.
     */
    @Delete
    fun deleteMessages(messages: List<Message>): Int

    @Delete
    fun deleteMessage(message: Message): Int

    /**
     * Counts the same INCOMING rows that getLastUnreadMessageIndex looks at.
     */
    @Query("SELECT COUNT(*) FROM message WHERE chatId = :chatId AND status = 'INCOMING'")
    fun getChatUnreadMessagesCount(chatId: Long): Int

    companion object {
        // Batch size for IN (...) queries, kept below SQLite's bound-variable limit
        const val SQLITE_MAX_VARIABLE_NUMBER = 900
    }
}
