/*
 * Supplies the notification-settings custom channels gateway, backed by a newly constructed
 * PushnotifierNotificationCustomSettingsManager.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.external.PushnotifierNotificationCustomSettingsManager
import ru.mivitra.notificationssettings.domain.NotificationsSettingsCustomChannelsGateway

/**
 * Makes no container lookups and ignores parameters, so it resolves even if no other binding is
 * declared.
 */
internal val CustomChannelsGatewayDefinition:
        ModuleDefinition.(ParameterList) -> NotificationsSettingsCustomChannelsGateway = {
    PushnotifierNotificationCustomSettingsManager()
}
