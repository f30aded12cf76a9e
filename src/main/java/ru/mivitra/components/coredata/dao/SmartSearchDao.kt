/*
 * Searches one chat's message bodies for a substring, newest first by sent_at, and maps only the
 * selected message columns.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.Message

@Dao
interface SmartSearchDao {

    @Transaction
    @Query("""
        SELECT message.body, message._id, message.chat_id, message.from_user_msisdn, message.sent_at, message.direction, message.created_at,  message.type 
            FROM message 
                WHERE chat_id = :chatId and message.body LIKE '%'||:substring||'%'
            ORDER BY message.sent_at DESC
    """)
    /**
     * The substring is placed inside a LIKE pattern, so % and _ in it act as wildcards, and
     * SQLite's LIKE ignores ASCII case by default.
     */
    fun getMessagesThatContainSubstring(chatId: Long, substring: String): Single<List<Message>>

    @Transaction
    @Query("""
        SELECT message.body, message._id, message.chat_id, message.from_user_msisdn, message.sent_at, message.direction, message.created_at,  message.type 
            FROM message 
                WHERE chat_id = :chatId and message.body LIKE '%'||:substring||'%'
            ORDER BY message.sent_at DESC LIMIT 1
    """)
    /**
     * Room fails this Single with an EmptyResultSetException when no message matches.
     */
    fun getLastMessageThatContainSubstring(chatId: Long, substring: String) : Single<Message>
}
