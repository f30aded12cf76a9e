package ru.torronor.torronor.megafon.messenger.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB

@Dao
interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotSentMessage(messageDB: MessageDB)

    /**
     * Every row is a failed send: the chat stores a message here only when sending it failed.
     */
    @Query("SELECT * FROM MessageDB WHERE userId = :userId")
    fun getErrorMessagesByUserId(userId: Int): List<MessageDB>

    /**
     * Matches on text and timestamp together because no id is used here.
     */
    @Query("DELETE FROM MessageDB WHERE content = :content AND timestamp = :timestamp")
    fun deleteNotSentMessage(content: String, timestamp: Int)
}
