/*
 * Builds the Android notification for a contact push. prepareNotification asks
 * ContactChannelProvider for a channel id, and buildNotification then fills a
 * NotificationCompat.Builder. The text comes from the push. The large icon and title come from the
 * avatar and the contact name, both looked up by the push's msisdn. Vibration and sound are chosen
 * from PushSettings, and the tap action comes from ContactPendingIntentProvider.
 */
package ru.mivitra.android.components.notifications.notification.contact

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.models.DataPush.ContactDataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.selectSoundForMessageNotification
import ru.mivitra.android.components.notifications.shared.utils.setVibrateIfNeed

import timber.log.Timber

class ContactBuilderProvider(
    private val config: PushConfig,
    private val pendingIntentProvider: ContactPendingIntentProvider,
    private val channelProvider: ContactChannelProvider,
    private val avatarInteractor: AvatarInteractor,
    private val contactInteractor: ContactInteractor,
    private val notificationsConfig: NotificationsComponent.Config
) {

    /**
     * Read from PushConfig on first access, then cached for the lifetime of this provider and
     * reused by every notification it builds.
     */
    private val patternVibration : LongArray by lazy {
        config.notificationChannelInfo.patternVibration
    }

    fun prepareNotification(
        context: Context,
        dataPush: ContactDataPush,
        settings: PushSettings
    ): Notification {
        // The channel must be resolved first because NotificationCompat.Builder takes the channel
        // id in its constructor.
        val channelId = channelProvider.getChannel(dataPush)
        Timber.tag("Notifications").d("notification channel id = $channelId")
        return buildNotification(context, dataPush, settings, channelId)
    }

    private fun buildNotification(
        context: Context,
        dataPush: ContactDataPush,
        settings: PushSettings,
        channelId: String
    ): Notification {
        // The avatar and contact-name lookups in this chain run synchronously on the calling
        // thread while the notification is built. Auto-cancel removes the notification once the
        // user taps it.
        val builder = NotificationCompat.Builder(context, channelId)
        builder
            .setSmallIcon(R.drawable.ic_stat_ic_launcher)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_torronor_icon_primary
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentText(dataPush.message)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setVibrateIfNeed(settings, patternVibration)
            .selectSoundForMessageNotification(notificationsConfig.defaultRingtoneUri, settings)
            .setCategory(Notification.CATEGORY_SOCIAL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLargeIcon(avatarInteractor.loadAvatarAsBitmap(dataPush.msisdn))
            .setContentTitle(contactInteractor.getContactNameByMsisdn(dataPush.msisdn))
            .setContentIntent(pendingIntentProvider.createContactPendingIntent(dataPush))
        // Each call returns a new Notification; nothing from the builder is kept between calls.
        return builder.build()
    }
}
