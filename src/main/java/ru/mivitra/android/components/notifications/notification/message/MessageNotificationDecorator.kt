package ru.mivitra.android.components.notifications.notification.message

import androidx.core.app.NotificationCompat

/**
 * Fills a notification's title, text and layout from a push.
 */
interface MessageNotificationDecorator<PUSH> {

    fun decorate(builder: NotificationCompat.Builder, push: PUSH)
}
