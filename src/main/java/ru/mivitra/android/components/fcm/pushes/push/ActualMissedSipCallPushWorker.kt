/*
 * Handles a missed SIP call push in a fixed order. It tells the router to abort for that call id,
 * adds the call to the log and sets the calls-tab counter. It then fetches the caller's push
 * settings and shows the notification and app badge. Everything before the settings fetch takes
 * effect even if that fetch fails.
 */
package ru.mivitra.android.components.fcm.pushes.push

import ru.mivitra.android.components.fcm.pushes.interactors.CallLogInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.navigation.PushRouter
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import timber.log.Timber

internal class ActualMissedSipCallPushWorker(
    private val callLogInteractor: CallLogInteractor,
    private val notificationInteractor: NotificationProvider,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor,
    private val pushSettingsInteractor: PushSettingsInteractor,
    private val router: PushRouter,
    private val missedCallCounterUseCase: MissedCallCounterUseCase
) : MissedSipCallPushWorker {

    override fun invoke(push: DataPush.MissedSipCallDataPush) {
        Timber.tag("PushHandler").d("Missed sip call push handler $push")
        // This runs first, so the router acts on the call id before any logging or counter work.
        router.abortOnMissedCall(push.sipCallId)
        Timber.tag("PushHandler").d("abort on missed call ${push.sipCallId}")
        callLogInteractor.addMissedCallToLog(push)
        Timber.tag("PushHandler").d("saved to call log")
        // The calls-tab counter is set to the push's badgeMissed value rather than incremented.
        missedCallCounterUseCase(push.badgeMissed)
        Timber.tag("PushHandler").d("calls tab badge value set to ${push.badgeMissed}")
        val callerMsisdn = push.callerMsisdn
        // A failure while fetching settings is logged and ends handling. The call log and counter
        // are already updated, but no notification or app badge is shown.
        val settings = try {
            pushSettingsInteractor.fetchNotificationSettingsContact(callerMsisdn)
        } catch (e: Throwable) {
            Timber.tag("PushHandler").e(e)
            return
        }
        showNotificationAndBadge(push, settings)
    }

    /**
     * Показ уведомления и установка бейджа на иконку приложения.
     * @param push пуш-уведомление
     */
    private fun showNotificationAndBadge(push: DataPush.MissedSipCallDataPush, settings: PushSettings) {
        // When settings are disabled only the notification is skipped; the app badge is still set.
        if (settings.enabled)
            notificationInteractor.showNotificationAboutMissedSipCall(
                push, settings
            )
        // The app icon badge uses push.badge, which is separate from the badgeMissed value used
        // for the calls tab.
        shortcutBadgerInteractor.showBadge(push.badge)
        Timber.tag("PushHandler").d("notification and app badge (" + push + ".badge) shown")
    }
}
