/*
 * Reads and writes hIndex values in the h_index table through Room, keyed by scope and an optional
 * id. Inserts replace a conflicting row instead of failing. Rows can be removed one entity at a
 * time or a whole scope at once.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.mivitra.components.coredata.entity.HIndexItemEntity
import ru.mivitra.components.coredata.entity.HIndexScopeType

@Dao
interface HIndexDao {

    @Query(
        value = "SELECT * FROM h_index"
    )
    fun getAllHIndex(): List<HIndexItemEntity>

    @Query(
        value = "SELECT hIndex FROM h_index WHERE id IN (:id, NULL) AND scope = :scope ORDER BY id DESC LIMIT 1"
    )
    fun getHIndex(scope: HIndexScopeType, id: Long?): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setHIndex(item: HIndexItemEntity)

    /**
     * Room deletes the row matching the entity's primary key; the overload below clears every row
     * of the given scope.
     */
    @Delete
    fun deleteHIndex(item: HIndexItemEntity)

    @Query(
        value = "DELETE FROM h_index WHERE scope = :scope"
    )
    fun deleteHIndex(scope: HIndexScopeType)
}
