/*
 * Records and checks missed-call pushes in the push log kept by CsvController: saveMissedCall
 * writes a row for a handled push and isMissedCallHandled looks for a row with the same call id.
 */
package ru.mivitra.android.components.fcm.pushes.interactors

import ru.mivitra.android.components.notifications.shared.data.csv.CsvController
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushData

/**
 * The pushes already handled, kept in the push log, so that a push FCM delivers twice is handled
 * once.
 */
class CacheInteractor(
    private val pushConfig: PushConfig,
    private val csvController: CsvController
) {

    /**
     * Reads the whole log on every call and matches a row only when its category is the
     * missed-call category and its call id equals sipCallId; rows of other categories with the
     * same id do not count.
     */
    fun isMissedCallHandled(sipCallId: String): Boolean =
        csvController.read().any {
            it.category == pushConfig.categoryKey.missedSipCall && it.sipCallId == sipCallId
        }

    fun saveMissedCall(push: DataPush.MissedSipCallDataPush) {
        // Only the fields a missed call has are filled; processTimestamp is the handling time in
        // epoch milliseconds while time keeps the push's own time, and counters and flags are
        // stored as text, such as "3" and "true".
        csvController.write(
            PushData(
                processTimestamp = System.currentTimeMillis().toString(),
                ewTime = null,
                time = push.time,
                id = null,
                notificationText = push.text,
                messageId = null,
                sound = null,
                messageSender = push.callerMsisdn,
                category = pushConfig.categoryKey.missedSipCall,
                chatId = null,
                badgeCounter = push.badge.toString(),
                clean = null,
                type = null,
                sipCallId = push.sipCallId,
                isVideoCallFlag = push.isVideoCall.toString(),
                from = null,
                fcmMessageId = null,
                messageType = null,
                sentTime = null,
                collapseKey = null
            )
        )
    }
}
