/*
 * Handles an answered SIP call push: it marks the call as answered in the call log by its SIP call
 * id, then sets the app icon badge to the push's badge value. Both dependencies come through the
 * constructor.
 */
package ru.mivitra.android.components.fcm.pushes.push

import org.koin.standalone.KoinComponent
import ru.mivitra.android.components.fcm.pushes.interactors.CallLogInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import timber.log.Timber

internal class AnsweredSipCallPushWorker(
    private val callLogInteractor: CallLogInteractor,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor
) : KoinComponent {

    operator fun invoke(push: DataPush.AnsweredCallDataPush) {
        Timber.tag("PushHandler").d("AnsweredSipCallPushWorker: invoke(push: $push)")
        // The call log is updated before the badge, so a failure here would leave the badge
        // unchanged.
        callLogInteractor.setCallIsAnswered(push.sipCallId)
        updateAppIconBadge(push)
    }

    /**
     * Обновить значение бейджа на иконке приложения
     * @param push отвеченный звонок пуш
     */
    private fun updateAppIconBadge(push: DataPush.AnsweredCallDataPush) {
        // The badge is set to the absolute value carried by the push, not adjusted from the
        // current count.
        shortcutBadgerInteractor.showBadge(push.badge)
        Timber.tag("PushHandler").d("AnsweredSipCallPushWorker: updateAppIconBadge() ${push}.badge=${push}.badge")
    }
}
