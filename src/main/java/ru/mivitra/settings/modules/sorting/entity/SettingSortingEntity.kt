/*
 * Holds the two possible values of the general-scope contacts sorting setting; both use the same
 * key and differ only in their value.
 */
package ru.mivitra.settings.modules.sorting.entity

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

object SettingSortingEntity {

    val SORT_CONTACT_BY_LATIN = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.CONTACTS_SORTING_ORDER",
        "LATIN"
    )

    val SORT_CONTACT_BY_CYRILLIC = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.CONTACTS_SORTING_ORDER",
        "CYRILLIC"
    )
}
