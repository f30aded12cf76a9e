/*
 * Room queries that read and delete the single stored session row, the one with id 1.
 */
package ru.torronor.torronor.megafon.main.start.data.local

import androidx.room.Dao
import androidx.room.Query
import ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo

@Dao
interface NewDao{

    /**
     * Returns null when no row with id 1 exists.
     */
    @Query("SELECT * FROM sessioninfo WHERE id =1")
    suspend fun getSessionInfo(): SessionInfo?

    @Query("DELETE FROM sessioninfo WHERE id =1")
    suspend fun clearSessionInfo()
}
