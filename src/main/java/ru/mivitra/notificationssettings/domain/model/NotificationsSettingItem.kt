/*
 * Pairs a setting's name with its value and the settings scope it belongs to, as one list entry.
 */
package ru.mivitra.notificationssettings.domain.model

import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.value.SettingValue

data class NotificationsSettingItem(
    val name: SettingName,
    val value: SettingValue,
    val scope: SettingsScope
)
