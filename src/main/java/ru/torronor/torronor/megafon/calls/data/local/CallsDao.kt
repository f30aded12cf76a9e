/*
 * Room DAO for callHistory. Writes replace rows with the same id. Reads come as LiveData, as a
 * list sorted by date, or as the newest single row.
 */
package ru.torronor.torronor.megafon.calls.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.calls.data.models.CallHistory

@Dao
interface CallsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistoryCall(callHistory: CallHistory)

    @Delete
    suspend fun deleteHistoryCalls(vararg calls: CallHistory)

    @get:Query("select * from callHistory")
    val callsHistory: LiveData<List<CallHistory>>

    /**
     * Returns the row with the largest date, or null if the table is empty.
     */
    @Query("select * from callHistory order by date desc limit 1")
    suspend fun getLastHistoryCall(): CallHistory?

    @Query("delete from callHistory")
    suspend fun clearCallHistory()

    /**
     * Sorted oldest first, unlike getLastHistoryCall.
     */
    @get:Query("select * from callHistory order by date")
    val calls: List<CallHistory>

    // Removes the first `limit` rows of the table
    @Query("delete from callHistory where id in (select id from callHistory limit :limit) ")
    suspend fun deleteCalls(limit: Int)

    /**
     * Changes only user_phone. An id with no row leaves the table untouched.
     */
    @Query("update callHistory set user_phone = :userPhone where id = :id")
    suspend fun fixCallItem(id: Int, userPhone: String)
}
