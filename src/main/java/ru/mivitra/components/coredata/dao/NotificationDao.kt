/*
 * Room DAO for the notifications table. Inserts and updates replace conflicting rows, and reads
 * come back as RxJava Singles. List reads are sorted newest first by createdTimestamp. Rows are
 * deleted by id, by type or all at once.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.NotificationType

@Dao
interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifications(items: List<NotificationItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(item: NotificationItem)

    /**
     * Uses the REPLACE conflict strategy for the update as well.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNotification(item: NotificationItem)

    @Query("SELECT * FROM notifications ORDER BY createdTimestamp DESC")
    fun getNotificationsAsSingle(): Single<List<NotificationItem>>

    /**
     * The Single errors when no notification has this id.
     */
    @Query("SELECT * FROM notifications WHERE id = :id")
    fun getNotificationAsSingle(id: Int): Single<NotificationItem>

    @Query("SELECT * FROM notifications WHERE type = :type ORDER BY createdTimestamp DESC")
    fun getNotificationsByTypeAsSingle(type: NotificationType): Single<List<NotificationItem>>

    /**
     * Changes nothing if the id is absent.
     */
    @Query("DELETE FROM notifications WHERE id = :id")
    fun removeNotification(id: Int)

    @Query("DELETE FROM notifications WHERE type = :type")
    fun removeNotificationsByType(type: NotificationType)

    @Query("DELETE FROM notifications")
    fun removeNotifications()

}
