/*
 * Forwards notification requests to two Koin-injected services: module start-up goes to the init
 * manager, and cancelling a chat's or a missed call's notifications goes to the provider.
 */
package ru.mivitra.android.components.notifications.shared.external

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.NotificationInitManager
import ru.mivitra.android.components.notifications.NotificationProvider

/**
 * Any notification functionality
 */
class PushnotifierManager : KoinComponent {
    /**
     * Resolved lazily by Koin on first use, so Koin must be started before any call here.
     */
    private val notificationProvider: NotificationProvider by inject()
    private val notificationInitManager: NotificationInitManager by inject()

    /**
     * Init your module
     */
    fun initModule() {
        notificationInitManager.init()
    }

    /**
     * Clear particular chat
     *
     * @param chatId chat/group id
     */
    fun cancelPushByChatId(chatId: Int) {
        // The chat id is used directly as the notification id.
        notificationProvider.cancelNotificationById(chatId)
    }

    /**
     * Clear missed call notification
     */
    fun cancelMissedSipCallPush() {
        notificationProvider.cancelMissedSipCallNotifications()
    }
}
