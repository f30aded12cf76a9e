/*
 * Flattens a provider SettingItem into a flat record, lifting type, id and optionalId out of the
 * item's scope.
 */
package ru.mivitra.components.coredata.entity

import ru.mivitra.components.coredata.provider.SettingItem

data class SettingsItemEntity(
    val scope: SettingsScopeType,
    val id: Long,
    val optionalId: String? = null,
    val name: String,
    val value: String
) {

    companion object {
        /**
         * Copies each field one to one, with no checks or defaults applied.
         */
        fun from(item: SettingItem) = SettingsItemEntity(
            scope = item.scope.type,
            id = item.scope.id,
            optionalId = item.scope.optionalId,
            name = item.name,
            value = item.value
        )
    }
}
