package ru.mivitra.notificationssettings.domain.model.enums.type

/**
 * The sound choices: the app's own sound, the system default, none, or a file the user picked.
 */
enum class SettingTypeSoundSelect {
    TORRONOR,
    DEFAULT,
    OFF,
    SELECT_SOUND
}
