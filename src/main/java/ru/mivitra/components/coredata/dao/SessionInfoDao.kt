/*
 * Room DAO over session_info that treats the row with the highest _id as the current session.
 * Every read fetches only that row, in plain, Maybe, Observable and Observable-of-list forms, and
 * both updates change only that row.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mivitra.components.coredata.entity.SessionInfo

@Dao
interface SessionInfoDao {

    /**
     * Blocking read that returns null when the table is empty.
     */
    @Query("SELECT * FROM session_info ORDER BY _id DESC LIMIT 1")
    fun getSessionInfo(): SessionInfo?

    @Query("SELECT * FROM session_info ORDER BY _id DESC LIMIT 1")
    fun getSessionInfoAsMaybe(): Maybe<SessionInfo>

    /**
     * Room emits nothing from a single-entity Observable while no row exists, whereas the list
     * form below emits an empty list.
     */
    @Query("SELECT * FROM session_info ORDER BY _id DESC LIMIT 1")
    fun getSessionInfoAsObservable(): Observable<SessionInfo>

    @Query("SELECT * FROM session_info ORDER BY _id DESC LIMIT 1")
    fun getSessionInfoAsListObservable(): Observable<List<SessionInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSessionInfo(sessionInfo: SessionInfo): Long

    /**
     * Returns the number of rows changed, which is 0 when the table is empty.
     */
    @Query("UPDATE session_info SET user_name = :userName WHERE _id = (SELECT MAX(_id) from session_info)")
    fun updateUserName(userName: String): Int

    @Query("UPDATE session_info SET user_avatar_id = :avatarId WHERE _id = (SELECT MAX(_id) from session_info)")
    fun updateUserAvatar(avatarId: Long): Int

    @Query("DELETE FROM session_info")
    fun clear(): Int
}
