/*
 * Implements the call-log notification contract by clearing the missed SIP call push and the call
 * badge together.
 */
package ru.mivitra.torronor.appbase.interactors

import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.calllog.notifications.CallNotifications
import ru.mivitra.torronor.appbase.plib.call.CallCleaner

class NotificationManagerInteractor(
    private val callCleaner: CallCleaner,
    private val pushnotifierManager: PushnotifierManager
) : CallNotifications {

    /**
     * Both calls run synchronously on the caller's thread: first the missed-call push is
     * cancelled, then the badge counter is reset.
     */
    override fun clearCallNotifications() {
        pushnotifierManager.cancelMissedSipCallPush()
        callCleaner.resetCallBadgeCounter()
    }
}
