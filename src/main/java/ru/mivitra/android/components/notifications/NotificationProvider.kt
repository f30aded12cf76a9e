/*
 * Posts and cancels system notifications for new-contact, chat-message, cloud and missed SIP call
 * pushes. Each public show method catches and logs any exception instead of throwing it. All of
 * them except the cloud one also return early when notifications are off globally. They then
 * delegate to a private try method, which builds the notification with the matching builder
 * provider and posts it through a lazily created NotificationManagerCompat. Missed SIP calls are
 * also recorded in the database, which supplies an unread counter and the ids to cancel later.
 */
package ru.mivitra.android.components.notifications

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.android.components.notifications.interactors.DatabaseInteractor
import ru.mivitra.android.components.notifications.notification.contact.ContactBuilderProvider
import ru.mivitra.android.components.notifications.notification.message.MessageBuilderProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipBuilderProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush.CloudMessagePush
import ru.mivitra.android.components.notifications.shared.models.DataPush.ContactDataPush
import ru.mivitra.android.components.notifications.shared.models.DataPush.MessageDataPush
import ru.mivitra.android.components.notifications.shared.models.DataPush.MissedSipCallDataPush
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.NotificationUtils
import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.NotificationType

import timber.log.Timber

import org.koin.standalone.KoinComponent

internal class NotificationProvider(
    private val context: Context,
    private val contactBuilderProvider: ContactBuilderProvider,
    private val messageBuilderProvider: MessageBuilderProvider,
    private val missedSipBuilderProvider: MissedSipBuilderProvider,
    private val databaseInteractor: DatabaseInteractor,
    private val pushSettingsInteractor: PushSettingsInteractor
) : KoinComponent {

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    fun showNotificationAboutNewContact(push: ContactDataPush, settings: PushSettings) {
        try {

            if (pushSettingsInteractor.isNotificationsOffGlobally()) return

            tryShowNotificationAboutNewContact(push, settings)

        } catch (e: Exception) {
            Timber.tag("Notifications").e(e)
        }
    }

    private fun tryShowNotificationAboutNewContact(push: ContactDataPush, settings: PushSettings) {
        // Because the id comes from the msisdn, repeated pushes about the same contact replace a
        // single notification instead of stacking.
        val id = NotificationUtils.convertMsisdnToNotificationId(push.msisdn)
        val notification = contactBuilderProvider.prepareNotification(context, push, settings)

        notificationManager.notify(id, notification)
    }

    fun showCloudNotification(push: CloudMessagePush) {

        try {
            tryShowCloudNotification(push)

        } catch (e: Exception) {
            Timber.tag("Notifications").e(e)
        }
    }

    fun showNotificationAboutMessage(push: MessageDataPush, settings: PushSettings, isPrivate: Boolean) {
        try {
            if (pushSettingsInteractor.isNotificationsOffGlobally()) return

            tryShowNotificationAboutMessage(push, settings, isPrivate)

        } catch (e: Exception) {
            Timber.tag("Notifications").e(e)
        }
    }

    private fun tryShowCloudNotification(push: CloudMessagePush) {
        // Every cloud push uses id 0, so each new cloud notification replaces the previous one.
        val id = 0
        val notification = messageBuilderProvider.prepareCloundNotification(context, push)
        notificationManager.notify(id, notification)

    }

    private fun tryShowNotificationAboutMessage(push: MessageDataPush, settings: PushSettings, isPrivate: Boolean) {
        // The chat id, converted to Int, becomes the notification id, so each chat keeps one
        // notification that updates in place.
        val id = push.chatId.toInt()
        val notification = messageBuilderProvider.prepareNotification(context, push, settings, isPrivate)

        notificationManager.notify(id, notification)
    }

    fun showNotificationAboutMissedSipCall(push: MissedSipCallDataPush, settings: PushSettings) {
        try {
            if (pushSettingsInteractor.isNotificationsOffGlobally()) return

            tryShowNotificationMissedSipCall(push, settings)

        } catch (e: Exception) {
            Timber.tag("Notifications").e(e)
        }
    }

    private fun tryShowNotificationMissedSipCall(push: MissedSipCallDataPush, settings: PushSettings) {
        val notificationId = NotificationUtils.convertMsisdnToNotificationId(push.callerMsisdn)

        // This blocks the calling thread until the database update, running on the io scheduler,
        // returns. If the update fails, the count becomes 0 and the notification is still shown.
        val counterUnread = databaseInteractor.updateNotificationAndGetCounterUnread(
            notificationId,
            push.callerMsisdn,
            NotificationType.MISSED_SIP_CALL
        )
            .onErrorReturn { 0 }
            .subscribeOn(Schedulers.io())
            .blockingGet()

        val notification = missedSipBuilderProvider.prepareNotification(
            context,
            push,
            settings,
            counterUnread
        )

        // The id passed here is the same one stored in the database, so
        // cancelMissedSipCallNotifications can later cancel this notification by its stored id.
        notificationManager.notify(notificationId, notification)

    }

    fun cancelNotificationById(id: Int) {
        notificationManager.cancel(id)
    }

    fun cancelMissedSipCallNotifications() {
        // Runs asynchronously on io threads. It cancels every stored missed SIP call notification,
        // then deletes those records. If cancelling throws, the deletion is skipped and the error
        // is only logged.
        databaseInteractor.getAllMissedSipCallNotifications()
            .map(::cancelNotifications)
            .flatMapCompletable { databaseInteractor.removeAllMissedSipCallNotifications() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.tag("Notifications").e(it) })
    }

    private fun cancelNotifications(notifications: List<NotificationItem>) {
        notifications.forEach { notification ->
            val id = notification.id
            // This cancels only ids that were stored in the database; missed-call notifications
            // without a record stay visible.
            notificationManager.cancel(id)
        }
    }
}
