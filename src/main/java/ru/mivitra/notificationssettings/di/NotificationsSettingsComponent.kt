/*
 * Holds the set of sound options offered to the notification settings screen.
 */
package ru.mivitra.notificationssettings.di

import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect

class NotificationsSettingsComponent {
    data class AvailableSoundOptions(val options: Set<SettingTypeSoundSelect>)
}
