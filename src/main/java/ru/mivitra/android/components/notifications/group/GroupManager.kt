/*
 * Registers and deletes this app's notification channel groups with the system
 * NotificationManager. createGroups builds three groups from the ids and names in the push config
 * and registers them in one call. removeGroups deletes every group the system currently lists for
 * the app.
 */
package ru.mivitra.android.components.notifications.group

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import ru.mivitra.android.components.notifications.shared.models.PushConfig

/**
 * The groups the notification settings of the system show the channels in: general, chat
 * messages and incoming calls.
 */
class GroupManager(
    private val context: Context,
    private val config: PushConfig
) {

    /**
     * Looked up from the context on each access rather than held in a field.
     */
    private val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createGroups() {
        val info = config.notificationGroupInfo
        manager.createNotificationChannelGroups(
            listOf(
                NotificationChannelGroup(info.generalGroupId, info.generalGroupName),
                NotificationChannelGroup(info.chatMsgGroupId, info.chatMsgGroupName),
                NotificationChannelGroup(info.incallGroupId, info.incallGroupName)
            )
        )
    }

    fun removeGroups() {
        // Deleting a group also deletes the channels inside it.
        manager.notificationChannelGroups.forEach { manager.deleteNotificationChannelGroup(it.id) }
    }
}
