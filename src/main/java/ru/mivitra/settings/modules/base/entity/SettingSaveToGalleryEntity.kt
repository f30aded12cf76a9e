/*
 * Holds the two stored values of the save-to-gallery switch, visible only within the module. Both
 * share scope and name and differ only in value, ENABLED or DISABLED.
 */
package ru.mivitra.settings.modules.base.entity

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

internal object SettingSaveToGalleryEntity {
    val ENABLED: SettingItem = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.SAVE_TO_GALLERY_ON_OFF",
        value = "ENABLED"
    )
    val DISABLED: SettingItem = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.SAVE_TO_GALLERY_ON_OFF",
        value = "DISABLED"
    )
}
