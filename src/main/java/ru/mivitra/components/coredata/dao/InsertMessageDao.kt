/*
 * Stores chat messages and keeps a per-chat chain: each visible row holds its predecessor's local
 * id (prevMessageLocalId) and avatar, read-marker and date-header flags computed against that
 * predecessor. insertMessageInListWithoutTransaction writes the row, finds its predecessor by
 * message index or takes the chat's latest message, then either splices the row after that
 * predecessor or makes it the new head. Replacements go through
 * updateMessageInListWithoutTransaction, which rewrites only body and replacement fields. The
 * WithoutTransaction functions open no transaction; the @Transaction interface methods run them, a
 * whole batch inside one.
 */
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
import ru.mivitra.shared.lib.time.utils.DateUtils

@Dao
interface InsertMessageDao {

    /**
     * With REPLACE a clashing key overwrites the stored row; the returned row id is then used as
     * the message's localId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: Message): Long

    @Update
    fun updateMessage(message: Message): Int

    /**
     * Only body and replacement fields change, so chain links and display flags stay as they were.
     */
    @Query(value = """
        UPDATE message SET
            body = :body,
            replaceHIndex = :replaceHindex,
            replaceMessageEventTs  = :replaceUnixTimestampInMs
        WHERE roomId = :chatId AND messageId = :messageIndex """)
    fun updateReplacedMessage(chatId: Long, messageIndex: Long, body: String?, replaceHindex: Long?, replaceUnixTimestampInMs: Long?): Int

    @Query(value = """
        SELECT COUNT(*) FROM message m
        WHERE m.messageId = :messageIndex AND m.roomId = :chatId
    """)
    /**
     * Callers treat only a count of exactly 1 as existing.
     */
    fun doesMessageExist(chatId: Long, messageIndex: Long): Long

    /**
     * Prefix match on udn: index 42 matches any udn beginning with the characters 42, limited to
     * PUSH rows by default; the first matching localId is returned.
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
     * Latest non-pinned message by messageId, skipping the row just written; used when the new
     * message has no index.
     */
    fun getLatestMessageInChat(chatId: Long, insertedId: Long): Message?

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND m1.messageId < :newMessageIndex
        AND m1.localId <> :insertedId
        ORDER BY m1.messageId DESC
        LIMIT 1
        """)
    /**
     * Predecessor is the non-pinned row with the largest messageId below the new index, skipping
     * the new row itself.
     */
    fun getPreviousMessageByIndex(chatId: Long, newMessageIndex: Long, insertedId: Long): Message?

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND IFNULL(m1.prevMessageLocalId, 0) = :prevMessageId
        AND m1.localId <> :excludeMsgId
        """)
    /**
     * Finds the row that currently follows prevMessageId; IFNULL turns a null link into 0 for the
     * comparison.
     */
    fun getOldPrevMessageFromChat(chatId: Long, excludeMsgId: Long, prevMessageId: Long?): Message

    @Query("""
        SELECT * FROM message AS m1
        WHERE m1.roomId = :chatId AND pinstate <> 1 AND IFNULL(m1.prevMessageLocalId, 0) NOT IN (SELECT localId FROM message where roomId = :chatId AND pinstate <> 1)
        AND m1.localId <> :excludeMsgId
        LIMIT 1
        """
    )
    /**
     * Head is a row whose link, after IFNULL to 0, points at no non-pinned local id in the chat.
     */
    fun getOldHeadFromChat(chatId: Long, excludeMsgId: Long): Message

    /**
     * Matches on localId alone, with no roomId condition.
     */
    @Query("UPDATE message SET prevMessageLocalId = :prevMessageLocalId, showAvatar = :showLogo, showReadMarker = :firstInUnread, showDateHeader = :firstInDay WHERE localId = :insertedId")
    fun updateMessagePrevInfo(insertedId: Long, prevMessageLocalId: Long?, showLogo: Boolean, firstInUnread: Boolean, firstInDay: Boolean)

    @Transaction
    fun insertMessageInList(message: Message): Long {
        return insertMessageInListWithoutTransaction(message)
    }

    @Transaction
    fun insertMessagesInList(messages: List<Message>): List<Long> {
        Timber.tag("COREDATA.insertMessage").d("insertMessagesInList. Messages size ${messages.size}")
        return messages.map {
            insertMessageInListWithoutTransaction(it)
        }
    }

    /**
     * Each entry is that message's changed row count, 0 when it has no index or is not stored.
     */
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

private const val TAG_UPDATE = "COREDATA.updateMessage"

/**
 * Used when the new message has no predecessor: the previous head now follows it and gets the new
 * message as its predecessor.
 */
fun InsertMessageDao.updateOldHead(
    message: Message,
    insertedId: Long
) {
    Timber.tag("COREDATA.insertMessage").d("updateOldHead ${message.brief} insertedId=$insertedId")
    // The new row was stored with a null link and would itself qualify as head, so insertedId is
    // excluded.
    val oldHead = getOldHeadFromChat(message.chatId, insertedId)
    Timber.tag("COREDATA.insertMessage").d("updateOldHead oldHead ${oldHead?.brief}")
    oldHead?.let {
        val showAvatar = it.senderUserMsisdn != message.senderUserMsisdn
        // Read marker goes on the old head when it is incoming unread and the new message before
        // it is not.
        val firstInUnread = oldHead.isIncomingUnread && !message.isIncomingUnread
        val firstInDay = !(DateUtils.isSomeDays(it.messageTimestamp(), message.messageTimestamp()))
        Timber.tag("COREDATA.insertMessage").d("updateOldHead firstInDay=$firstInDay firstInUnread=$firstInUnread showAvatar=$showAvatar")
        val localId = it.localId!!
        updateMessagePrevInfo(localId, insertedId, showAvatar, firstInUnread, firstInDay)
    }
}

/**
 * Compact summary used only in log lines.
 */
val Message.brief: String
    get() = "localId=$localId, " +
        "prevMessageId=$prevMessageId, " +
        "messageIndex=$messageIndex, " +
        "body=$body, " +
        "firstInDay=$firstInDay, " +
        "firstInUnread=$firstInUnread, " +
        "showAvatar=$showAvatar"

fun InsertMessageDao.updateMessageAndPrevMessage(
    message: Message,
    prevMessage: Message,
    insertedId: Long
) {
    Timber.tag("COREDATA.insertMessage").d("updateMessageAndPrevMessage ${message.brief} insertedId=$insertedId")
    // The row that used to follow prevMessage must now follow the new message.
    val next = getOldPrevMessageFromChat(message.chatId, insertedId, prevMessage.localId)
    Timber.tag("COREDATA.insertMessage").d("updateMessageAndPrevMessage next=${next?.brief}")

    val showAvatarPrev = prevMessage.senderUserMsisdn != message.senderUserMsisdn
    val firstInUnreadPrev = message.isIncomingUnread && !prevMessage.isIncomingUnread
    val firstInDayPrev =
        !(DateUtils.isSomeDays(prevMessage.messageTimestamp(), message.messageTimestamp()))
    // Links the new row to its predecessor and sets its flags against it.
    updateMessagePrevInfo(
        insertedId,
        prevMessage.localId,
        showAvatarPrev,
        firstInUnreadPrev,
        firstInDayPrev
    )

    next?.let {
        val showAvatar = it.senderUserMsisdn != message.senderUserMsisdn
        val firstInUnread = it.isIncoming == true && message.isIncomingUnread && !it.isIncomingUnread
        // Reduces to firstInDay && not same day: a successor that had a date header keeps it only
        // if it falls on a different day from the new message, e.g. header true and same day gives
        // false.
        val firstInDay =
            !(!it.firstInDay || (it.firstInDay && (DateUtils.isSomeDays(
                it.messageTimestamp(),
                message.messageTimestamp()
            ))))
        Timber.tag("COREDATA.insertMessage").d(
            "updateMessageAndPrevMessage next: " +
                "firstInDay2=$firstInDay " +
                "firstInUnread2=$firstInUnread " +
                "showAvatar2=$showAvatar"
        )
        val localId = it.localId!!
        // Successor now points at the new row instead of at prevMessage.
        updateMessagePrevInfo(localId, insertedId, showAvatar, firstInUnread, firstInDay)
    }
}

/**
 * Обновляет замененное сообщение в БД, если оно там есть.
 * Возвращает количество обновленных строк
 */
fun InsertMessageDao.updateMessageInListWithoutTransaction(message: Message): Int {
    Timber.tag("COREDATA.updateMessage").d("updateMessageInList: $message")
    var affectedRows = 0

    // A message without an index is never matched, so 0 is returned.
    if (message.messageIndex != null) {
        val messageExists = doesMessageExist(message.chatId, message.messageIndex!!) == 1L
        Timber.tag(TAG_UPDATE).d("updateMessageInList: messageExists=$messageExists")
        if (messageExists) {
            // affectedRows stays 0 when the message is not stored.
            affectedRows = updateReplacedMessage(
                message.chatId,
                message.messageIndex,
                message.body,
                message.replaceHindex,
                message.replaceUnixTimestampInMs
            )

            if (affectedRows == 1) {
                Timber.tag(TAG_UPDATE).d("updateMessageInList: $message has been updated successfully")
            } else {
                Timber.tag(TAG_UPDATE).e("updateMessageInList: $message has NOT been updated :(")
            }
        }
    }

    return affectedRows
}

/**
 * Вставляет сообщение из списка (или обновляет уже полученное по пушу)
 * и пересчитывает поля соседних сообщений
 */
fun InsertMessageDao.insertMessageInListWithoutTransaction(message: Message): Long {
    Timber.tag("COREDATA.insertMessage").d("InsertMessageInList: ${message.brief}")
    var messageExists: Long? = null
    if (message.messageIndex != null) {
        // Looks for a copy of this message already stored from a push, so it is overwritten
        // instead of duplicated.
        messageExists = containsLike(message.messageIndex, message.chatId)
    }
    // The link is cleared and recomputed below; firstInUnread starts from isIncomingUnread.
    val modified = message.copy(
        prevMessageId = null,
        firstInUnread = message.isIncomingUnread
    )
    var insertedId = -1L
    // Reusing the push row's localId makes the update overwrite that row; its returned count is
    // not checked.
    if (messageExists != null) {
        Timber.tag("COREDATA.insertMessage").d("Updating message received by push")
        updateMessage(
            modified.copy(localId = messageExists)
        )
        insertedId = messageExists
    } else {
        insertedId = insertMessage(modified)
    }
    // When insertedId is -1 nothing is relinked.
    if (insertedId == -1L) {
        Timber.tag("COREDATA.insertMessage").d("not insert message already exists")
        return insertedId
    }
    // Invisible messages are stored but left out of the chain, and neighbours are not touched.
    if (!message.isVisible) {
        Timber.tag("COREDATA.insertMessage").d("message not visible")
        return insertedId
    }

    Timber.tag("COREDATA.insertMessage").d("update fields for list")

    // With an index the message is placed by order; without one it is appended after the chat's
    // latest message.
    val prevMessage = if (message.messageIndex != null) {
        getPreviousMessageByIndex(message.chatId, message.messageIndex, insertedId)
    } else {
        getLatestMessageInChat(message.chatId, insertedId)
    }

    Timber.tag("COREDATA.insertMessage").d("prevMessage ${prevMessage?.brief}")
    // No predecessor means the new message becomes the chat's first message.
    if (prevMessage != null) {
        updateMessageAndPrevMessage(message, prevMessage, insertedId)
    } else {
        updateOldHead(message, insertedId)
    }
    return insertedId
}
