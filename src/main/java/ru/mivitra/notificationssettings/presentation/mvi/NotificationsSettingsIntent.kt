/*
 * User intents for the settings screen: load all notification settings, or change one setting
 * item.
 */
package ru.mivitra.notificationssettings.presentation.mvi

import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem

sealed class NotificationsSettingsIntent {

    object LoadNotificationsSettings : NotificationsSettingsIntent()

    class ChangeSetting(
        val setting: NotificationsSettingItem
    ) : NotificationsSettingsIntent()
}
