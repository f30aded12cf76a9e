/*
 * Handles a missed-call push in a fixed order: return if the push log already has this call, stop
 * the ringing for it, add the call to the call log, record it as handled, then notify according to
 * the caller's settings and set the launcher badge. Recording comes after logging, so a repeat
 * delivery that arrives before the record is written logs the call again.
 */
package ru.mivitra.android.components.fcm.pushes.push.legacy

import ru.mivitra.android.components.fcm.pushes.interactors.CacheInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.CallLogInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.navigation.PushRouter
import ru.mivitra.android.components.fcm.pushes.push.MissedSipCallPushWorker
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import timber.log.Timber

/**
 * Missed calls of the legacy pushes: a call's push is handled once (the cache keeps the calls
 * handled), the ringing is stopped, the call is logged and the caller's settings decide the
 * notification.
 */
internal class LegacyMissedSipCallPushWorker(
    private val callLogInteractor: CallLogInteractor,
    private val notificationProvider: NotificationProvider,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor,
    private val pushSettingsInteractor: PushSettingsInteractor,
    private val pushRouter: PushRouter,
    private val cacheInteractor: CacheInteractor
) : MissedSipCallPushWorker {

    override fun invoke(push: DataPush.MissedSipCallDataPush) {
        Timber.tag("PushHandler").d("Legacy missed sip call push handler $push")
        // Checked before any other step, so a repeated push with the same call id changes nothing,
        // not even the badge.
        if (cacheInteractor.isMissedCallHandled(push.sipCallId)) return
        pushRouter.abortOnMissedCall(push.sipCallId)
        callLogInteractor.addMissedCallToLog(push)
        // addMissedCallToLog swallows its errors, so the call is recorded as handled even when the
        // log write failed.
        cacheInteractor.saveMissedCall(push)
        // When the settings cannot be read, no notification is shown but the badge is still set
        // from the push's count.
        val settings = try {
            pushSettingsInteractor.fetchNotificationSettingsContact(push.callerMsisdn)
        } catch (e: Throwable) {
            Timber.tag("PushHandler").e(e)
            shortcutBadgerInteractor.showBadge(push.badge)
            return
        }
        if (settings.enabled) {
            notificationProvider.showNotificationAboutMissedSipCall(push, settings)
        }
        // Set whether or not the notification was shown.
        shortcutBadgerInteractor.showBadge(push.badge)
    }
}
