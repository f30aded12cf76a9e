package ru.mivitra.notificationssettings.domain.model.enums.type

import ru.mivitra.notificationssettings.domain.model.enums.SettingValueType
import ru.mivitra.notificationssettings.domain.model.value.SettingValue

/**
 * A switch's value; DEFAULT follows the wider scope (or the system).
 */
enum class SettingTypeSwitchable : SettingValue {
    DEFAULT,
    OFF,
    ON;

    override val valueType: SettingValueType
        get() = SettingValueType.SWITCHABLE

    override val stringValue: String
        get() = name
}
