/*
 * Handles chat message pushes by showing notifications and setting the launcher badge. Cloud
 * pushes go straight to the notification provider. A message data push first loads its chat info
 * synchronously and is dropped if the lookup fails or if its chat is the one stored as open.
 * Otherwise, the chat type picks contact or group push settings, and those settings decide whether
 * a notification is shown. The badge is set in either case.
 */
package ru.mivitra.android.components.fcm.pushes.push.legacy

import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.push.MessagePushWorker
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider

import timber.log.Timber

internal class LegacyMessagePushWorker(
    private val pushnotifierPreferences: PushnotifierPreferences,
    private val notificationInteractor: NotificationProvider,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor,
    private val pushSettingsInteractor: PushSettingsInteractor,
    private val chatInfoProvider: ChatInfoProvider
) : MessagePushWorker {

    /**
     * Cloud pushes skip the chat lookup, the open-chat check and the push settings.
     */
    override fun invoke(push: DataPush.CloudMessagePush) {
        Timber.tag("PushHandler").d("Legacy CloudMessagePush processing")
        notificationInteractor.showCloudNotification(push)
    }

    override fun invoke(push: DataPush.MessageDataPush) {
        Timber.tag("PushHandler").d("Message push handler (chat id: #${push.chatId})")
        // Placeholder returned when the chat info cannot be loaded; such pushes are skipped
        val emptyInfo = ChatInfo(-1L, ChatType.PRIVATE, "")
        // A failed lookup yields the emptyInfo instance itself, and blockingGet holds the calling
        // thread until the lookup completes.
        val chatInfo = chatInfoProvider.getChatInfo(push.chatId)
            .onErrorReturnItem(emptyInfo)
            .blockingGet()
        if (chatInfo == emptyInfo) {
            return
        }
        // The open chat matches by id against the stored value, and a matching push gets neither a
        // notification nor a badge update.
        if (isOpenChat(push)) {
            return
        }
        val settings = fetchNotificationSettings(chatInfo.chatType == ChatType.PRIVATE, push)
        showNotificationAndBadge(
            push, settings, isPrivate = chatInfo.chatType == ChatType.PRIVATE
        )
    }

    private fun isOpenChat(push: DataPush.MessageDataPush): Boolean {
        return push.chatId == pushnotifierPreferences.getOpenChatId()
    }

    /**
     * Private chats look up settings by the sender's msisdn, while group chats look them up by
     * chat id.
     */
    private fun fetchNotificationSettings(isPrivateChat: Boolean, push: DataPush.MessageDataPush) = if (isPrivateChat) {
        pushSettingsInteractor.fetchNotificationSettingsContact(push.senderMsisdn)
    } else {
        pushSettingsInteractor.fetchNotificationSettingsGroup(push.chatId)
    }

    private fun showNotificationAndBadge(
        push: DataPush.MessageDataPush, settings: PushSettings, isPrivate: Boolean
    ) {
        if (settings.enabled) {
            notificationInteractor.showNotificationAboutMessage(push, settings, isPrivate)
        }
        // The badge is set from the push even when notifications are disabled in the settings.
        shortcutBadgerInteractor.showBadge(push.badge)
    }

}
