package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.entity.SettingsScopeType

/**
 * Базовая модель типа настройки
 *
 * @property type тип настройки
 * @property id id, к которому применяется настройка
 * @property optionalId опциональный id, необходим для некоторых типов групп
 */
sealed class SettingsScope(
        val type: SettingsScopeType,
        val id: Long,
        val optionalId: String? = null
) {

    /**
     * Singleton with id 0 and no optionalId, so all general settings share one scope.
     */
    object General : SettingsScope(SettingsScopeType.GENERAL, 0)

    /**
     * Contact and Group are not data classes, so two instances with equal ids compare unequal.
     */
    class Contact(id: Long, optionalId: String? = null)
        : SettingsScope(SettingsScopeType.CONTACT, id, optionalId)

    class Group(id: Long, optionalId: String? = null)
        : SettingsScope(SettingsScopeType.GROUP, id, optionalId)

}
