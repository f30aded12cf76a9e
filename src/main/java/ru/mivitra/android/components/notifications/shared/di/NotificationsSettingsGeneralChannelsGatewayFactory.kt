/*
 * Exposes PushnotifierNotificationGeneralSettingsManager as the
 * NotificationsSettingsGeneralChannelsGateway; with no module reference, it builds the manager
 * through its no-argument constructor and resolves nothing from Koin.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList

import ru.mivitra.android.components.notifications.shared.external.PushnotifierNotificationGeneralSettingsManager
import ru.mivitra.notificationssettings.domain.NotificationsSettingsGeneralChannelsGateway

internal object NotificationsSettingsGeneralChannelsGatewayFactory : (ParameterList) -> NotificationsSettingsGeneralChannelsGateway {
  override fun invoke(it: ParameterList): NotificationsSettingsGeneralChannelsGateway =
      PushnotifierNotificationGeneralSettingsManager()
}
