/*
 * A Room query over the loadedFiles queue table.
 */
package ru.mivitra.cmp.filemanager.data.dao

import androidx.room.Dao
import androidx.room.Query
import ru.mivitra.cmp.filemanager.data.entities.QueueItem

@Dao
interface QueueDao {
    /**
     * A NULL profileId marks the account's own avatar. Returns at most one row, or null when none
     * matches.
     */
    @Query("SELECT * FROM loadedFiles WHERE fileId=? AND profileId IS NULL LIMIT 1")
    fun findAccountAvatarDownload(fileId: Long): QueueItem?
}
