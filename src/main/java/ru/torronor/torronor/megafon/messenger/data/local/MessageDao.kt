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
     * Only rows with a non-null errorMessage count as failed sends.
     */
    @Query("SELECT * FROM MessageDB WHERE errorMessage is NOT NULL AND userId = :userId")
    fun getErrorMessagesByUserId(userId: Int): List<MessageDB>

    /**
     * Matches on text and timestamp together because no id is used here.
     */
    @Query("DELETE FROM MessageDB WHERE messageText = :content AND timestamp = :timestamp")
    fun deleteNotSentMessage(content: String, timestamp: Int)
}
