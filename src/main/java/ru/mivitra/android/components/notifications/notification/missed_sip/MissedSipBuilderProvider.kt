/*
 * Builds the Notification for a missed SIP call. prepareNotification picks a channel and hands it
 * to buildNotification. The channel is the silent one while the device is in a call; otherwise it
 * is the caller's chat channel or the general one from MissedSipChannelProvider. buildNotification
 * sets the icon, sound, vibration, unread count, avatar, contact name, callback action and tap
 * intent. The channel id, the callback action and the content PendingIntent come from the injected
 * providers; this class only combines them.
 */
package ru.mivitra.android.components.notifications.notification.missed_sip

import android.app.Notification
import android.content.Context
import android.media.AudioManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.selectSoundForMessageNotification
import ru.mivitra.android.components.notifications.shared.utils.setNumberIfNeed
import ru.mivitra.android.components.notifications.shared.utils.setVibrateIfNeed

import timber.log.Timber

class MissedSipBuilderProvider(
    private val config: PushConfig,
    private val pendingIntentProvider: MissedSipPendingIntentProvider,
    private val callbackProvider: MissedSipCallbackProvider,
    private val channelProvider: MissedSipChannelProvider,
    private val avatarInteractor: AvatarInteractor,
    private val contactInteractor: ContactInteractor,
    private val notificationsConfig: NotificationsComponent.Config
) {
    
    /**
     * Lazy, so config.notificationChannelInfo is read once, on the first notification built.
     */
    private val patternVibration by lazy { config.notificationChannelInfo.patternVibration }
    
    fun prepareNotification(
        context: Context,
        dataPush: DataPush.MissedSipCallDataPush,
        settings: PushSettings,
        counterUnread: Int
    ): Notification {
        // если находимся в режиме разговора, показываем уведомление в беззвучном канале
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager != null) {
            // MODE_IN_CALL covers a telephony call and MODE_IN_COMMUNICATION covers a VoIP call.
            // In either case the notification goes to the silent channel so it does not sound over
            // the conversation.
            val isInCall = audioManager.mode == AudioManager.MODE_IN_CALL || audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
            Timber.tag("Notifications").d("audioManager: mode = ${audioManager.mode}, isIncall = $isInCall ")
            if (isInCall) {
                return buildNotification(
                    context = context,
                    dataPush = dataPush,
                    settings = settings,
                    channelId = channelProvider.getSilentChannel(),
                    counterUnread = counterUnread
                )
            }
        }
        // Reached when the device is not in a call, or when no AudioManager was returned and the
        // in-call check was skipped.
        val channelId = channelProvider.getChannel(dataPush)
        Timber.tag("Notifications").d("notification channel id = $channelId")
        return buildNotification(
            context = context,
            dataPush = dataPush,
            settings = settings,
            channelId = channelId,
            counterUnread = counterUnread
        )
    }
    
    private fun buildNotification(
        context: Context,
        dataPush: DataPush.MissedSipCallDataPush,
        settings: PushSettings,
        channelId: String,
        counterUnread: Int
    ): Notification {
        // The builder is bound to the channel id chosen above. On API 26+ that channel's settings
        // govern sound and importance, so the choice of channel decides whether this alert is
        // silent.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_ic_launcher)
            .setColor(
                ContextCompat.getColor(context, R.color.notification_torronor_icon_primary)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentText(dataPush.text)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS)
        // Vibration, sound and the unread number go through shared helpers that take the user's
        // PushSettings, the vibration pattern and counterUnread. Whether each one is applied is
        // decided inside those helpers.
        builder.setVibrateIfNeed(settings, patternVibration)
        builder.selectSoundForMessageNotification(
            notificationsConfig.defaultRingtoneUri,
            settings
        )
        builder.setCategory(Notification.CATEGORY_SOCIAL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setNumberIfNeed(counterUnread)
        // The avatar and the title are both keyed by callerMsisdn. The title is whatever the
        // contact lookup returns, with no nickname fallback like chooseNickname in the message
        // decorators.
        builder.setLargeIcon(avatarInteractor.loadAvatarAsBitmap(dataPush.callerMsisdn))
        builder.setContentTitle(contactInteractor.getContactNameByMsisdn(dataPush.callerMsisdn))
        // The callback action and the tap intent carry the same caller, video and SIP call extras
        // under different intent actions.
        builder.addAction(callbackProvider.createCallbackAction(dataPush))
        builder.setContentIntent(pendingIntentProvider.createPendingIntent(dataPush))
    
        Timber.tag("Notifications").d("buildNotification dataPush:$dataPush; settings=$settings; channelId=$channelId; counterUnread=$counterUnread")
    
        return builder.build()
    }
}
