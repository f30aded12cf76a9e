/*
 * Configuration for the settings feature: which items to list and engineer logging.
 */
package ru.mivitra.settings.general.di

import ru.mivitra.settings.modules.base.entity.SettingId

class SettingsFeature {

    data class Config(
        val engineerLogger: Boolean = false,
        val settingsItems: List<SettingId>
    )

}
