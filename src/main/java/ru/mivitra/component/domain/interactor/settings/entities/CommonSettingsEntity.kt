/*
 * Holds the marker setting that DefaultSettingsInteractor looks for in the General scope to tell
 * whether defaults were already written; it writes the marker once they are.
 */
package ru.mivitra.component.domain.interactor.settings.entities

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

internal object CommonSettingsEntity {

    private object NAME {
        const val DEFAULT_SETTINGS_CREATED = "ru.mivitra.coredata.DEFAULT_SETTINGS"
    }

    private object VALUE {
        const val BASE = "1"
    }

    val DEFAULT_SETTINGS_CREATED =
        SettingItem(SettingsScope.General, NAME.DEFAULT_SETTINGS_CREATED, VALUE.BASE)

}
