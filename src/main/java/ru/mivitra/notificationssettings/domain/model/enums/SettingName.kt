package ru.mivitra.notificationssettings.domain.model.enums

/**
 * The notification settings, each with the kind of value it takes. Stored under the constant's
 * name.
 */
enum class SettingName(val valueType: SettingValueType) {
    NOTIFICATION(SettingValueType.SWITCHABLE),
    VIBRATING_ALERT(SettingValueType.SWITCHABLE),
    MESSAGE_SOUND(SettingValueType.SOUND_SELECT),
    CALL_SOUND(SettingValueType.SOUND_SELECT)
}
