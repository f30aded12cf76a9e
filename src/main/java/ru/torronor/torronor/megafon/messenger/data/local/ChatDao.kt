/*
 * Room access to the chat_db table: a bulk upsert, a LiveData of all rows, and deletion of either
 * every row or the rows for one full name.
 */
package ru.torronor.torronor.megafon.messenger.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo

@Dao
interface ChatDao {

    /**
     * A row whose primary key is already stored is overwritten rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatList(chatListInfo: List<ChatListInfo>)

    @Query("SELECT * FROM chat_db")
    fun selectChatList(): LiveData<List<ChatListInfo>>

    /**
     * Not a suspend function, so it blocks the calling thread while the table is emptied.
     */
    @Query("DELETE from chat_db")
    fun deleteChatList()

    @Query("DELETE from chat_db where fullName = :fullName")
    suspend fun deleteChatByFullName(fullName: String)
}
