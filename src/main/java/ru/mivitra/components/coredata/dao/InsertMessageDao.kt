package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import timber.log.Timber

@Dao
interface InsertMessageDao {

    /**
     * On conflict the existing row is replaced. Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: Message): Long

    @Update
    fun updateMessage(message: Message): Int

    /**
     * Only the body and replace fields change. Returns 0 when the chat has no message with this
     * index.
     */
    @Query(value = """
        UPDATE message SET
            body = :body,
            replaceHIndex = :replaceHindex,
            replaceMessageEventTs  = :replaceUnixTimestampInMs
        WHERE roomId = :chatId AND messageId = :messageIndex """)
    fun updateReplacedMessage(chatId: Long, messageIndex: Long, body: String, replaceHindex: Long?, replaceUnixTimestampInMs: Long?): Int

    @Query(value = """
        SELECT COUNT(*) FROM message m
        WHERE m.messageId = :messageIndex AND m.roomId = :chatId
    """)
    /**
     * Returns 0 when the message is absent.
     */
    fun doesMessageExist(chatId: Long, messageIndex: Long): Long

    /**
     * Prefix match on udn: index 12 also matches udn "120".
     */
    @Query("SELECT localId FROM message m WHERE m.roomId = :chatId AND m.udn LIKE :messageIndex || '%' AND m.channel = :channel")
    fun containsLike(messageIndex: Long, chatId: Long, channel: MessageChannel = MessageChannel.PUSH): Long?

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND m1.localId <> :insertedId
        ORDER BY m1.messageId DESC
        LIMIT 1
        """)
    /**
     * Pinned rows and the inserted row are skipped, so the message cannot become its own
     * predecessor.
     */
    fun getLatestMessageInChat(chatId: Long, insertedId: Long): Message?

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND m1.messageId < :newMessageIndex
        AND m1.localId <> :insertedId
        ORDER BY m1.messageId DESC
        LIMIT 1
        """)
    fun getPreviousMessageByIndex(chatId: Long, newMessageIndex: Long, insertedId: Long): Message?

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND IFNULL(m1.prevMessageLocalId, 0) = :prevMessageId
        AND m1.localId <> :excludeMsgId
        """)
    fun getOldPrevMessageFromChat(chatId: Long, excludeMsgId: Long, prevMessageId: Long?): Message

    /**
     * The head is the message whose link is null or points outside the chat's unpinned messages.
     */
    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND IFNULL(m1.prevMessageLocalId, 0) NOT IN (SELECT localId FROM message where roomId = :chatId AND pinstate <> 1)
        AND m1.localId <> :excludeMsgId
        LIMIT 1
        """
    )
    fun getOldHeadFromChat(chatId: Long, excludeMsgId: Long): Message

    /**
     * Matched by localId alone, without roomId.
     */
    @Query("UPDATE message SET prevMessageLocalId = :prevMessageLocalId, showAvatar = :showLogo, showReadMarker = :firstInUnread, showDateHeader = :firstInDay WHERE localId = :insertedId")
    fun updateMessagePrevInfo(insertedId: Long, prevMessageLocalId: Long?, showLogo: Boolean, firstInUnread: Boolean, firstInDay: Boolean)

    @Transaction
    fun insertMessageInList(message: Message): Long {
        return insertMessageInListWithoutTransaction(message)
    }

    /**
     * One transaction for the whole batch. A failure rolls back every insert, and each insert sees
     * the earlier ones.
     */
    @Transaction
    fun insertMessagesInList(messages: List<Message>): List<Long> {
        Timber.tag("COREDATA.insertMessage").d("insertMessagesInList. Messages size ${messages.size}")
        return messages.map {
            insertMessageInListWithoutTransaction(it)
        }
    }

    @Transaction
    fun updateReplacedMessagesInList(messages: List<Message>): List<Int> {
        Timber.tag("COREDATA.updateMessage").d("updateMessagesInList. Messages size: ${messages.size}")
        return messages.map {
            updateMessageInListWithoutTransaction(it)
        }
    }

    @Transaction
    fun updateReplacedMessageInList(message: Message): Int {
        return updateMessageInListWithoutTransaction(message)
    }

}
