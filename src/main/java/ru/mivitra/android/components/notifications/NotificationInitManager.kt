/*
 * Resets the notification groups and channels to their defaults when the default-init flag is
 * unset on Oreo or newer, or when the init-group-channel flag is set. init checks both conditions
 * through the preferences and updates the flags first. It then removes all channels and groups,
 * creates the groups again, and rebuilds the general in-call and chat-message channels from a
 * default PushSettings.
 */
package ru.mivitra.android.components.notifications

import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.group.GroupManager
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.isEqualOrHigherThanOreoOs

import timber.log.Timber

internal class NotificationInitManager(
    private val groupManager: GroupManager,
    private val channelProvider: ChannelProvider,
    private val preferences: PushnotifierPreferences
) {

    fun init() {
        Timber.tag("Notifications").d("init groups and channels")
        if (isNeedToInit(preferences) || isNeedRebuildChannels(preferences)) {
            Timber.tag("Notifications").d("init groups and channels -> action")
            with(preferences) {
                // The flags change before any channel work, so if a later step throws, the flags
                // stay changed.
                clearInitGroupChannelFlag()
                setDefaultInitChannelsFlag()
            }
            channelProvider.removeChannels()
            groupManager.removeGroups()
            groupManager.createGroups()
            channelProvider.rebuildIncallGeneralChannel(PushSettings())
            channelProvider.rebuildChatMsgGeneralChannel(PushSettings())
        }
    }

    private fun isNeedRebuildChannels(preferences: PushnotifierPreferences): Boolean {
        return preferences.getInitGroupChannelFlag()

    }

    private fun isNeedToInit(preferences: PushnotifierPreferences): Boolean {
        return isEqualOrHigherThanOreoOs() && !preferences.getDefaultInitChannelsFlag()
    }

}
