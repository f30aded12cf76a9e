/*
 * Koin wiring for the dark theme setting. Every injection gets a new DarkThemeViewModel built with
 * the application, while a single SettingDarkThemeInteractor instance is shared.
 */
package ru.mivitra.settings.modules.darktheme.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module

import ru.mivitra.settings.modules.darktheme.interactors.SettingDarkThemeInteractor
import ru.mivitra.settings.modules.darktheme.ui.DarkThemeViewModel

val settingsModulesDarkThemeModule = module {

    /**
     * ViewModel тёмной темы
     */
    factory { DarkThemeViewModel(application = androidApplication(), get()) }


    /**
     * Интерактор управления темой
     */
    single { SettingDarkThemeInteractor(get()) }
}
