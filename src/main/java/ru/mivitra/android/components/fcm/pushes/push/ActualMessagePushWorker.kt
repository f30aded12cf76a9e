/*
 * Handles cloud and chat-message data pushes. Cloud pushes go straight to a notification. Message
 * pushes run a blocking sequence on the caller's thread: load the chat info, store the message and
 * refresh the chat and unread counters, then stop if that chat is open. Otherwise the worker picks
 * contact or group push settings by chat type, and shows the notification and the app badge.
 */
package ru.mivitra.android.components.fcm.pushes.push

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.WakeLockInteractor
import ru.mivitra.android.components.fcm.pushes.utils.toCoreDataEntityMessage
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import timber.log.Timber

internal class ActualMessagePushWorker(
    private val pushnotifierPreferences: PushnotifierPreferences,
    private val notificationInteractor: NotificationProvider,
    private val shortcutBadgerInteractor: ShortcutBadgerInteractor,
    private val pushSettingsInteractor: PushSettingsInteractor,
    private val chatInfoProvider: ChatInfoProvider,
    private val chatSync: ChatSync,
    private val wakeLockInteractor: WakeLockInteractor,
    private val messageProvider: MessageProvider,
    private val unreadCounter: BadgeCounterInteractor
) : MessagePushWorker {

    override fun invoke(push: DataPush.CloudMessagePush) {
        Timber.tag("PushHandler").d("CloudMessagePush processing")
        notificationInteractor.showCloudNotification(push)
    }

    override fun invoke(push: DataPush.MessageDataPush) {
        Timber.tag("PushHandler").d("Message push handler (chat id: #${push.chatId})")

        // Placeholder returned when the chat info cannot be loaded
        val noChatInfo = ChatInfo(-1L, ChatType.PRIVATE, "", null, null, null)

        // Any load error becomes the placeholder, and blockingGet waits on the current thread
        // until the chat info arrives.
        val chatInfo = chatInfoProvider.getChatInfo(push.chatId)
            .onErrorReturnItem(noChatInfo)
            .blockingGet()

        // A chat that fails to load ends processing: the message is not saved, and no notification
        // or badge is shown.
        if (chatInfo == noChatInfo) {
            Timber.tag("PushHandler").d("chatInfo == noChatInfo")
            return
        }

        // Saving and counter refresh happen before the open-chat check, so a message for the chat
        // on screen is still stored and counted.
        saveMessage(push, chatInfo)

        Timber.tag("PushHandler").d("message saved")

        if (isOpenChat(push)) {
            Timber.tag("PushHandler").d("chat is opened")
            return
        }

        // Private chats take the settings of the sender's number, while other chat types take the
        // settings of the chat id.
        val notificationSettings = fetchNotificationSettings(chatInfo.chatType == ChatType.PRIVATE, push)
        showNotificationAndBadge(push, notificationSettings, chatInfo.chatType == ChatType.PRIVATE)
    }

    private fun saveMessage(push: DataPush.MessageDataPush, chatInfo: ChatInfo) {

        // The current session number is passed to the conversion along with the push fields.
        val message = push.toCoreDataEntityMessage(SessionModel.config.number)

        // The insert must come first, because updateLastChatMessageFromLocal below reads the last
        // message from local storage.
        messageProvider.insertMessage(message)

        // concat runs the three updates one after another on the io scheduler. If one fails, the
        // later ones are not run. onErrorComplete turns that failure into completion, so the push
        // handler carries on to the open-chat check.
        Completable.concat(
            listOf(
                chatInfoProvider.updateChatCounterInfoByCache(push.chatId),
                chatInfoProvider.updateLastChatMessageFromLocal(message.chatId),
                unreadCounter.refresh()
            )
        )
            .subscribeOn(Schedulers.io())
            .onErrorComplete().blockingAwait()
    }

    /**
     * @param push [DataPush.MessageDataPush] PUSH уведомление о новом сообщении
     * @return true, если чат, которого касается PUSH уведомление, в данный момент открыт
     */
    private fun isOpenChat(push: DataPush.MessageDataPush): Boolean {
        // Compares against the chat id stored as open in the preferences; only an exact match
        // suppresses the notification.
        return (push.chatId) == pushnotifierPreferences.getOpenChatId()
    }

    /**
     * Метод получения настроек PUSH для нового уведомления.
     * @param push [DataPush.MessageDataPush] нотификация о новом сообщении
     * @return [PushSettings] класс, содержащий в себе все необходимые
     * настройки для показа нотификации.
     */
    private fun fetchNotificationSettings(isPrivateChat: Boolean, push: DataPush.MessageDataPush): PushSettings {
        return if (isPrivateChat) {
            pushSettingsInteractor.fetchNotificationSettingsContact(push.senderMsisdn)
        } else {
            pushSettingsInteractor.fetchNotificationSettingsGroup(push.chatId)
        }
    }

    /**
     * Показ уведомления и установка бейджа на иконку приложения.
     * @param push [DataPush.MessageDataPush] push-уведомление
     */
    private fun showNotificationAndBadge(
        push: DataPush.MessageDataPush,
        settings: PushSettings,
        isPrivate: Boolean
    ) {
        // Disabled settings suppress only the notification; the badge below is still updated.
        if (settings.enabled) {
            notificationInteractor.showNotificationAboutMessage(
                push,
                settings, isPrivate
            )
        }

        // The badge value comes from the push itself, not from the counters refreshed in
        // saveMessage.
        shortcutBadgerInteractor.showBadge(push.badge)
        Timber.tag("PushHandler").d("notification and app badge (" + push + ".badge) shown")
    }
}
