/*
 * Stores and reads consultant chat messages through Room, exposing every row of the consultant
 * table as observable LiveData.
 */
package ru.torronor.torronor.megafon.personal_cab.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage

@Dao
interface ConsultantDao {
    @get:Query("SELECT * FROM consultant")
    val messages: LiveData<List<ConsultantMessage>>

    /**
     * A message whose primary key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveIncomeMessage(consultantMessage: ConsultantMessage)

    @Query("DELETE FROM consultant")
    fun clearDbConsultant()
}
