/*
 * Holds push preferences with every value defaulted, so PushSettings() means enabled, vibrating
 * and default sounds.
 */
package ru.mivitra.android.components.notifications.shared.models

import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect

data class PushSettings(
    val enabled:Boolean = true,
    val vibrate: Boolean = true,
    val callSound:String =  SettingTypeSoundSelect.DEFAULT.name,
    val messageSound:String = SettingTypeSoundSelect.DEFAULT.name
)
