/*
 * Builds notifications for chat messages and cloud pushes. For chat messages, prepareNotification
 * picks a per-chat channel, or the silent channel while the audio system is in a call or
 * communication mode. buildNotification then applies common styling, hands layout to the private
 * or group decorator, and attaches the badge and tap intent. Cloud pushes follow a separate path
 * on the default channel, use their own decorator, and get an intent that launches the app.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.models.DataPush.CloudMessagePush
import ru.mivitra.android.components.notifications.shared.models.DataPush.MessageDataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.selectSoundForMessageNotification
import ru.mivitra.android.components.notifications.shared.utils.setNumberIfNeed
import ru.mivitra.android.components.notifications.shared.utils.generatePendingIntent

import timber.log.Timber

/**
 * The decorators are injected, so the private, group and cloud layouts can differ without changing
 * this class.
 */
class MessageBuilderProvider(
    private val config: PushConfig,
    private val pendingIntentProvider: MessagePendingIntentProvider,
    private val channelProvider: MessageChannelProvider,
    private val avatarInteractor: AvatarInteractor,
    private val contactInteractor: ContactInteractor,
    private val notificationsConfig: NotificationsComponent.Config,
    private val privateMessageNotificationDecorator: MessageNotificationDecorator<MessageDataPush>,
    private val groupMessageNotificationDecorator: MessageNotificationDecorator<MessageDataPush>,
    private val cloudMessageNotificationDecorator: MessageNotificationDecorator<CloudMessagePush>
) {

    private val patternVibration : LongArray by lazy {
        config.notificationChannelInfo.patternVibration
    }

    fun prepareNotification(
        context: Context,
        dataPush: MessageDataPush,
        settings: PushSettings,
        isPrivate: Boolean
    ): Notification {
        var channelId = channelProvider.getChannel(dataPush)
        // The cast is nullable, so a missing AudioManager simply keeps the per-chat channel.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.let {
            // MODE_IN_COMMUNICATION covers VoIP and video calls, in addition to regular telephony
            // calls.
            val isIncall = it.mode == AudioManager.MODE_IN_CALL ||
                    it.mode == AudioManager.MODE_IN_COMMUNICATION
            Timber.tag("Notifications")
                .d("audioManager: mode = ${it.mode}, isIncall = $isIncall ")
            // During a call the notification goes to the silent channel
            if (isIncall) {
                channelId = channelProvider.silentChannel
                // Returning early here skips the channel-id log line below.
                return buildNotification(context, dataPush, settings, channelId, isPrivate)
            }
        }
        Timber.tag("Notifications").d("notification channel id = $channelId")

        return buildNotification(context, dataPush, settings, channelId, isPrivate)
    }

    /**
     * The channel is always the general chat channel. The audio mode is only logged and never
     * changes the channel here.
     */
    fun prepareCloundNotification(
        context: Context,
        dataPush: CloudMessagePush
    ): Notification {
        var channelId = channelProvider.defaultChannel
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.let {
            val isIncall = it.mode == AudioManager.MODE_IN_CALL ||
                    it.mode == AudioManager.MODE_IN_COMMUNICATION
            Timber.tag("Notifications")
                .d("audioManager: mode = ${it.mode}, isIncall = $isIncall ")
        }
        Timber.tag("Notifications").d("notification channel id = $channelId")

        return buildCloudNotification(context, dataPush, channelId)
    }

    private fun buildCloudNotification(
        context: Context,
        dataPush: CloudMessagePush,
        channelId: String
    ): Notification {
        val builder = NotificationCompat.Builder(context, channelId)


        // Uses high priority and an empty vibration pattern. Unlike the chat path, no sound is
        // selected for cloud pushes.
        builder
            .setSmallIcon(R.drawable.ic_stat_ic_launcher)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_torronor_icon_primary
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setVibrate(LongArray(0))
            .setCategory(Notification.CATEGORY_SOCIAL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // The decorator runs after the base settings, so its style and custom view are applied on
        // top of them.
        cloudMessageNotificationDecorator.decorate(builder, dataPush)

        // The later setAction replaces "CLOUD", so the final intent is ACTION_MAIN with
        // CATEGORY_LAUNCHER for this package, which opens the app's launcher entry.
        val intent = Intent("CLOUD")
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setAction(Intent.ACTION_MAIN)
            .setPackage(context.packageName)

        // A fixed value of 1 is passed, so every cloud notification requests its PendingIntent
        // with the same arguments.
        builder.setContentIntent(intent.generatePendingIntent(1, context))

        Timber.tag("Notifications").d("buildNotification cloudPush:$dataPush;")

        return builder.build()
    }

    private fun buildNotification(
        context: Context,
        dataPush: MessageDataPush,
        settings: PushSettings,
        channelId: String,
        isPrivate: Boolean
    ): Notification {
        // Unlike the contact builder, vibration here is always the empty pattern instead of
        // following PushSettings; sound still follows the settings.
        val builder = NotificationCompat.Builder(context, channelId)

        builder
            .setSmallIcon(R.drawable.ic_stat_ic_launcher)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_torronor_icon_primary
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setVibrate(LongArray(0))
            .selectSoundForMessageNotification(notificationsConfig.defaultRingtoneUri, settings)
            .setCategory(Notification.CATEGORY_SOCIAL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLargeIcon(avatarInteractor.loadAvatarAsBitmap(dataPush.senderMsisdn))

        // The caller's isPrivate flag chooses the layout, independently of the channel decision
        // made in MessageChannelProvider.
        if (isPrivate) {
            privateMessageNotificationDecorator.decorate(builder, dataPush)
        } else {
            groupMessageNotificationDecorator.decorate(builder, dataPush)
        }

        // Whether the badge count is shown on the notification is decided inside setNumberIfNeed.
        builder.setNumberIfNeed(dataPush.badge)

        // The content intent is set after decoration, so a decorator cannot override it.
        builder.setContentIntent(pendingIntentProvider.createPendingIntent(context, dataPush))

        Timber.tag("Notifications")
            .d("buildNotification dataPush:$dataPush; settings=$settings; channelId=$channelId; isPrivate=$isPrivate")
        return builder.build()
    }
}
