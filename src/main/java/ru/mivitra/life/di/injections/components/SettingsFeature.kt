/*
 * Overrides the settings config with a new instance per lookup, taking its items from the
 * definition named SupportedSettingList.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.settings.general.di.SettingsFeature

val injectInSettings = module {

    factory(override = true) {
        SettingsFeature.Config(
            settingsItems = get(name = "SupportedSettingList")
        )
    }

}
