package ru.mivitra.android.components.notifications.interactors

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.NotificationType
import ru.mivitra.components.coredata.provider.NotificationProvider

/**
 * The shown notifications kept in the local store, with their unread counters.
 */
class DatabaseInteractor(private val databaseProvider: NotificationProvider) {

    /**
     * Counts one more unread event for the notification [id] (stored when new) and gives the count.
     */
    fun updateNotificationAndGetCounterUnread(id: Int, msisdn: String, type: NotificationType): Single<Int> {
        return databaseProvider.getNotification(id)
            .map { it.copy(counterUnread = it.counterUnread + 1) }
            .flatMap { databaseProvider.updateNotification(it).toSingleDefault(it.counterUnread) }
            .onErrorResumeNext {
                val item = NotificationItem(id = id, msisdn = msisdn, type = type, counterUnread = 1)
                databaseProvider.insertNotification(item).toSingleDefault(item.counterUnread)
            }
    }

    fun getAllMissedSipCallNotifications(): Single<List<NotificationItem>> {
        return databaseProvider.getNotificationsByType(NotificationType.MISSED_SIP_CALL)
    }

    fun removeAllMissedSipCallNotifications(): Completable {
        return databaseProvider.removeNotificationsByType(NotificationType.MISSED_SIP_CALL)
    }
}
