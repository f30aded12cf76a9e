/*
 * Gives Room access to the paykar_search table as a recent-first history. Inserts upsert by
 * primary key, getAll streams rows newest first and re-emits whenever the table changes, and clear
 * empties the table.
 */
package ru.torronor.torronor.megafon.service.paykar.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity

@Dao
interface PaykarSearchDao {

    @Query("SELECT * FROM paykar_search ORDER BY updated DESC")
    fun getAll(): Flow<List<PaykarSearchEntity>>

    /**
     * REPLACE swaps out any existing row with the same key, so saving a product again refreshes
     * that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: List<PaykarSearchEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: PaykarSearchEntity)

    @Query("DELETE FROM paykar_search")
    suspend fun clear()
}
