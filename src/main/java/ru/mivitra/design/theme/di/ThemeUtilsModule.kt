/*
 * Binds ThemeUtils to a new DefaultThemeUtils for each request, built from the SettingsProvider
 * and ThemeRefs found in the Koin container.
 */
package ru.mivitra.design.theme.di

import org.koin.dsl.module.module

import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.design.theme.DefaultThemeUtils
import ru.mivitra.design.theme.ThemeRefs
import ru.mivitra.design.theme.ThemeUtils

val themeUtilsModule = module {
    factory<ThemeUtils> { DefaultThemeUtils(get<SettingsProvider>(), get<ThemeRefs>()) }
}
