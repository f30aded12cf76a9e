/*
 * Converts a stored settings entity into a SettingItem, copying its name and value and turning the
 * entity's scope enum into the matching SettingsScope subtype.
 */
package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.entity.SettingsItemEntity
import ru.mivitra.components.coredata.entity.SettingsScopeType

/**
 * Базовая модель настройки
 * @property scope тип настройки
 * @property name ключ настройки
 * @property value значение настройки
 */
data class SettingItem(
        val scope: SettingsScope,
        val name: String,
        val value: String
) {

    companion object {

        fun from(entity: SettingsItemEntity): SettingItem {
            // This when is an expression, so it must cover every SettingsScopeType value; a
            // General scope drops the entity's id and optionalId.
            return SettingItem(when (entity.scope) {
                SettingsScopeType.GENERAL -> SettingsScope.General
                SettingsScopeType.CONTACT -> SettingsScope.Contact(entity.id, entity.optionalId)
                SettingsScopeType.GROUP -> SettingsScope.Group(entity.id, entity.optionalId)
            }, entity.name, entity.value)
        }
    }

}
