/*
 * Gives notification storage by forwarding every call to the notification DAO. Each write (insert,
 * update, remove) is wrapped in Completable.fromAction and subscribed on Schedulers.io(), so the
 * blocking DAO call happens on an IO thread at subscription time and is repeated on each new
 * subscription. Reads return the DAO's own Single unchanged, so their threading depends on what
 * the DAO returns. The class holds no state beyond the database reference.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.NotificationType
import ru.mivitra.components.coredata.provider.NotificationProvider

class DbNotificationProvider(private val dataBase: PDatabase): NotificationProvider {

    override fun insertNotification(item: NotificationItem): Completable {
        return Completable.fromAction {
            // subscribeOn(Schedulers.io()) below moves this blocking insert off the caller's
            // thread.
            dataBase.notificationDao().insertNotification(item)
        }.subscribeOn(Schedulers.io())
    }

    override fun insertNotifications(items: List<NotificationItem>): Completable {
        return Completable.fromAction {
            dataBase.notificationDao().insertNotifications(items)
        }.subscribeOn(Schedulers.io())
    }

    override fun getNotification(id: Int): Single<NotificationItem> {
        // No subscribeOn here, unlike the writes, so threading is left to the DAO's Single.
        return dataBase.notificationDao().getNotificationAsSingle(id)
    }

    override fun getNotificationsByType(type: NotificationType): Single<List<NotificationItem>> {
        return dataBase.notificationDao().getNotificationsByTypeAsSingle(type)
    }

    override fun getNotifications(): Single<List<NotificationItem>> {
        return dataBase.notificationDao().getNotificationsAsSingle()
    }

    override fun updateNotification(item: NotificationItem): Completable {
        return Completable.fromAction {
            dataBase.notificationDao().updateNotification(item)
        }.subscribeOn(Schedulers.io())
    }

    override fun removeNotification(id: Int): Completable {
        return Completable.fromAction {
            dataBase.notificationDao().removeNotification(id)
        }.subscribeOn(Schedulers.io())
    }

    override fun removeNotifications(): Completable {
        return Completable.fromAction {
            // Takes no filter, unlike removeNotificationsByType below.
            dataBase.notificationDao().removeNotifications()
        }.subscribeOn(Schedulers.io())
    }

    override fun removeNotificationsByType(type: NotificationType): Completable {
        return Completable.fromAction {
            dataBase.notificationDao().removeNotificationsByType(type)
        }.subscribeOn(Schedulers.io())
    }
}
