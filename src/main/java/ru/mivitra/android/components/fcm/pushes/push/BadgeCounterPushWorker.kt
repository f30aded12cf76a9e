/*
 * Handles pushes that cancel missed-call or unread-message state by resetting counters, clearing
 * notifications and setting the launcher badge. Both public invoke overloads end in updateBadge,
 * which sets or removes the badge from the push value. Only the unread-messages path passes a chat
 * id, and that id triggers a blocking reset of the stored chat counter followed by cancelling that
 * chat's notification.
 */
package ru.mivitra.android.components.fcm.pushes.push

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider

import timber.log.Timber

internal class BadgeCounterPushWorker(
    private val notificationInteractor: NotificationProvider,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor,
    private val missedCallsCounter: BadgeCounterInteractor,
    private val notificationProvider: NotificationProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val unreadCounter: BadgeCounterInteractor
) {

    /**
     * Missed SIP call notifications are cancelled and the missed-calls counter is reset before the
     * badge is applied. The reset passes removeOthersTapNumberCounters = false, so other
     * tap-number counters are left untouched.
     */
    operator fun invoke(push: DataPush.AbortMissedCallsDataPush) {
        Timber.tag("PushHandler").d("AbortMissedCallsPush badge push handler $push")

        notificationProvider.cancelMissedSipCallNotifications()
        missedCallsCounter.reset(removeOthersTapNumberCounters = false)
        updateBadge(push.badge)
    }

    operator fun invoke(push: DataPush.AbortUnreadMessages) {
        Timber.tag("PushHandler").d("AbortUnreadMessages badge push handler $push")
        updateBadge(push.badge, push.chatId)
    }

    private fun updateBadge(badge: Int, chatId: Long? = null) {
        Timber.tag("PushHandler").d("updateBadge($badge) (chat id: #$chatId)")
        // Any value of zero or below clears the badge. For example, 3 shows "3", while 0 or -1
        // removes it.
        if (badge > 0) {
            showBadge(badge)
        } else {
            removeBadge()
        }
        if (chatId != null) {
            // concat subscribes to the sources one after another, so the chat counter is set to 0
            // before the unread counter is refreshed. Errors from either are swallowed, and
            // blockingAwait holds the calling thread until both finish.
            Completable.concat(
                listOf(
                    chatInfoProvider.updateChatCounterInfo(chatId, counter = 0L),
                    unreadCounter.refresh()
                )
            )
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .blockingAwait()
            Timber.tag("PushHandler").d("set chat unread counter to 0, update chat tab counter")

            // The notification id is the chat id narrowed with toInt().
            cancelNotificationsForChat(chatId)
            Timber.tag("PushHandler").d("cancel notification for chat $chatId")
        }
    }

    private fun showBadge(badge: Int) {
        return shortcutBadgerInteractor.showBadge(badge)
    }

    private fun removeBadge() {
        shortcutBadgerInteractor.removeBadge()
    }

    private fun cancelNotificationsForChat(chatId: Long) {
        notificationInteractor.cancelNotificationById(chatId.toInt())
    }

}
