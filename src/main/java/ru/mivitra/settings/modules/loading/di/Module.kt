/*
 * Registers the loading-settings bindings in Koin: a new LoadingViewModel for each request and one
 * shared SettingLoadingInteractor built on the container's SettingsProvider.
 */
package ru.mivitra.settings.modules.loading.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.settings.modules.loading.interactors.SettingLoadingInteractor
import ru.mivitra.settings.modules.loading.ui.LoadingViewModel

val settingsModulesLoadingModule = module {
    factory { LoadingViewModel(androidApplication(), get()) }
    single { SettingLoadingInteractor(get()) }
}
