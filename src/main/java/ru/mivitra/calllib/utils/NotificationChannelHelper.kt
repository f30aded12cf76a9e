/*
 * Resolves notification channel IDs for calls and creates or removes the silent, high-importance
 * playback channel. The general incall ID is built by appending an index, which is fetched from a
 * Koin-provided HIndexProvider on the IO scheduler, to a fixed prefix. The caller's thread blocks
 * until that index arrives. Playback channel work runs only on API 26 and above, where channels
 * exist.
 */
package ru.mivitra.calllib.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.annotation.RequiresApi

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent

import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope

object NotificationChannelHelper : KoinComponent {

    const val INCALL_GENERAL_ID_FALLBACK = "incall_default_fallback"
    const val INCALL_GENERAL_ID = "incall_default"

    private const val ACTIVE_INCALL_NOTIFICATION_CHANNEL_ID = "active_incoming_call"
    private const val ACTIVE_INCALL_NOTIFICATION_CHANNEL_NAME = "Active call"

    /**
     * Blocks until the provider emits. For example, an index of 3 yields "incall_default3".
     */
    fun getUserIncallChannelId(notificationManager: NotificationManager?): String {
        return getIncallGeneralChannelId()
    }

    /**
     * Below API 26 only the ID is returned. On newer versions the channel is created first
     * whenever a manager is given, so a notification posted with this ID has a channel to land on.
     */
    fun getPlaybackChannelId(notificationManager: NotificationManager?): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ACTIVE_INCALL_NOTIFICATION_CHANNEL_ID
        } else {
            notificationManager?.let(::createPlaybackChannel)
            (ACTIVE_INCALL_NOTIFICATION_CHANNEL_ID)
        }
    }

    /**
     * Does nothing below API 26 or when the manager is null. Otherwise it creates the channel and
     * then deletes it by the same ID.
     */
    fun deletePlaybackChannel(notificationManager: NotificationManager?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        notificationManager?.let(::createPlaybackChannel)
        notificationManager?.deleteNotificationChannel(ACTIVE_INCALL_NOTIFICATION_CHANNEL_ID)
    }

    /**
     * blockingGet waits for the single emission and rethrows any error from the provider to the
     * caller.
     */
    private fun getIncallGeneralChannelId(): String = getIncallGeneralChannelHIndex()
        .map { hIndex -> INCALL_GENERAL_ID + hIndex }
        .subscribeOn(Schedulers.io())
        .blockingGet()

    private fun getIncallGeneralChannelHIndex(): Single<String> = getHIndex(HIndexScope.GeneralIncallChannel)

    /**
     * The provider is resolved from Koin on each call unless one is passed in. The emitted index
     * is turned into its string form.
     */
    private fun getHIndex(
        scope: HIndexScope,
        hIndexProvider: HIndexProvider = getKoin().get()
    ): Single<String> = hIndexProvider.getHIndex(scope)
       .map { it.toString() }
       .subscribeOn(Schedulers.io())

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFallbackChannel(notificationManager: NotificationManager) {
        val chan = NotificationChannel(
            INCALL_GENERAL_ID_FALLBACK,
            "Incoming calls",
            NotificationManager.IMPORTANCE_HIGH
        )

        with(chan) {
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(this)
        }
    }

    /**
     * Creates a high-importance channel with no sound whose notifications are shown in full on the
     * lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createPlaybackChannel(notificationManager: NotificationManager) {
        NotificationChannel(
            ACTIVE_INCALL_NOTIFICATION_CHANNEL_ID,
            ACTIVE_INCALL_NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(this)
        }
    }
}
