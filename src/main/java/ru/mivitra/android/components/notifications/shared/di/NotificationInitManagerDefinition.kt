/*
 * Assembles a NotificationInitManager from the GroupManager, ChannelProvider and push preferences,
 * each resolved from the Koin container, so their definitions run when this one is requested.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.NotificationInitManager
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.group.GroupManager
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences

/**
 * Unlike the GroupManager and ChannelProvider it is built from, it takes no Android context
 * itself.
 */
internal val NotificationInitManagerDefinition: ModuleDefinition.(ParameterList) -> NotificationInitManager = {
    NotificationInitManager(
        groupManager = get<GroupManager>(),
        channelProvider = get<ChannelProvider>(),
        preferences = get<PushnotifierPreferences>(),
    )
}
