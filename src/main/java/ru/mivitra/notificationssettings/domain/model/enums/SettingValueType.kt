package ru.mivitra.notificationssettings.domain.model.enums

/**
 * The kinds of setting values: an on/off switch or a sound choice.
 */
enum class SettingValueType {
    SWITCHABLE,
    SOUND_SELECT
}
