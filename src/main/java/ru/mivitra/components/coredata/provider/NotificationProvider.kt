/*
 * Declares storage for NotificationItem records: insert, read, update and remove by single item,
 * by Int id or by NotificationType. Writes return Completable and reads return Single, so no call
 * reports how many rows it affected.
 */
package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.NotificationType

interface NotificationProvider {
    fun insertNotification(item: NotificationItem): Completable

    fun insertNotifications(items: List<NotificationItem>): Completable

    fun removeNotification(id: Int): Completable

    fun removeNotificationsByType(type: NotificationType): Completable

    /**
     * Takes no filter, unlike removeNotificationsByType.
     */
    fun removeNotifications(): Completable

    fun getNotification(id: Int): Single<NotificationItem>

    fun getNotifications(): Single<List<NotificationItem>>

    fun getNotificationsByType(type: NotificationType): Single<List<NotificationItem>>

    fun updateNotification(item: NotificationItem): Completable
}
