/*
 * Maps the setting enums to what the notifications screens need: the settings each scope offers,
 * each setting's default value, string resources for names and values, and the stored value for a
 * chosen sound type. Every when here is an exhaustive expression without else, so a new enum entry
 * or scope subtype stops compilation until it is mapped.
 */
package ru.mivitra.notificationssettings.utils

import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.R
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValue
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect

/**
 * General offers all four settings, Contact offers only the two sounds, and Group offers only the
 * message sound.
 */
val SettingsScope.settingsTypes: List<SettingName>
    get() = when (this) {
        is SettingsScope.General -> {
            listOf(
                SettingName.NOTIFICATION, SettingName.VIBRATING_ALERT,
                SettingName.MESSAGE_SOUND, SettingName.CALL_SOUND
            )
        }
        is SettingsScope.Contact -> {
            listOf(SettingName.MESSAGE_SOUND, SettingName.CALL_SOUND)
        }
        is SettingsScope.Group -> {
            listOf(SettingName.MESSAGE_SOUND)
        }
    }

/**
 * Switchable settings default to SettingTypeSwitchable.DEFAULT itself, because that enum is also a
 * SettingValue. Sound settings default to the Default sound value.
 */
val SettingName.defaultSettingValue: SettingValue
    get() = when (this) {
        SettingName.NOTIFICATION, SettingName.VIBRATING_ALERT -> {
            SettingTypeSwitchable.DEFAULT
        }
        SettingName.MESSAGE_SOUND, SettingName.CALL_SOUND -> {
            SettingValueSoundSelect.Default
        }
    }

val SettingTypeSwitchable.titleRes: Int
    get() = when (this) {
        SettingTypeSwitchable.DEFAULT -> R.string.notifications_value_default
        SettingTypeSwitchable.OFF -> R.string.notifications_value_off
        SettingTypeSwitchable.ON -> R.string.notifications_value_on
    }

val SettingTypeSoundSelect.titleRes: Int
    get() = when (this) {
        SettingTypeSoundSelect.TORRONOR -> R.string.notifications_value_torronor
        // The DEFAULT sound type is labelled as the system sound.
        SettingTypeSoundSelect.DEFAULT -> R.string.notifications_value_system
        SettingTypeSoundSelect.OFF -> R.string.notifications_value_off
        SettingTypeSoundSelect.SELECT_SOUND -> R.string.notifications_value_customsound
    }

val SettingName.titleRes: Int
    get() = when (this) {
        SettingName.NOTIFICATION -> R.string.notifications_type_notifications
        SettingName.VIBRATING_ALERT -> R.string.notifications_type_vibratingalert
        SettingName.MESSAGE_SOUND -> R.string.notifications_type_messagesound
        SettingName.CALL_SOUND -> R.string.notifications_type_callsound
    }

/**
 * filePath is read only for SELECT_SOUND, where a null value makes the !! throw
 * NullPointerException. Other types ignore it; for example, OFF.toValue() gives Disable.
 */
fun SettingTypeSoundSelect.toValue(filePath: String? = null): SettingValueSoundSelect = when (this) {
    SettingTypeSoundSelect.TORRONOR -> SettingValueSoundSelect.TorronorSound
    SettingTypeSoundSelect.DEFAULT -> SettingValueSoundSelect.Default
    SettingTypeSoundSelect.OFF -> SettingValueSoundSelect.Disable
    SettingTypeSoundSelect.SELECT_SOUND -> SettingValueSoundSelect.CustomSound(filePath!!)
}
