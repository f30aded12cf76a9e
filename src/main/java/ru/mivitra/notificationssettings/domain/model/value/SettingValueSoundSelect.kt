/*
 * Sound-selection setting values, each tied to a SettingTypeSoundSelect constant and reporting
 * SOUND_SELECT as its value type; the fixed choices are singletons.
 */
package ru.mivitra.notificationssettings.domain.model.value

import ru.mivitra.notificationssettings.domain.model.enums.SettingValueType
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect

sealed class SettingValueSoundSelect(
    val type: SettingTypeSoundSelect
) : SettingValue {

    override val valueType: SettingValueType = SettingValueType.SOUND_SELECT
    /**
     * The string form defaults to the enum constant's name, so Disable yields "OFF".
     */
    override val stringValue: String = type.name

    object Default : SettingValueSoundSelect(
        type = SettingTypeSoundSelect.DEFAULT
    )

    object Disable : SettingValueSoundSelect(
        type = SettingTypeSoundSelect.OFF
    )

    /**
     * Only this variant carries data, so it is a class rather than a singleton object.
     */
    class CustomSound(
        val filePath: String
    ) : SettingValueSoundSelect(
        type = SettingTypeSoundSelect.SELECT_SOUND
    ) {
        /**
         * Replaces the enum name with the file path, so a custom sound serializes as its path
         * instead of "SELECT_SOUND".
         */
        override val stringValue: String = filePath
    }

    object TorronorSound : SettingValueSoundSelect(
        type = SettingTypeSoundSelect.TORRONOR
    )
}
