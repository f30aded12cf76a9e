package ru.mivitra.notificationssettings.domain.model.value

import ru.mivitra.notificationssettings.domain.model.enums.SettingValueType

/**
 * A setting's value: its kind, and the string it is stored as.
 */
interface SettingValue {
    val valueType: SettingValueType
    val stringValue: String
}
