package ru.mivitra.settings.modules.sorting.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.settings.modules.sorting.interactors.SettingSortingInteractor
import ru.mivitra.settings.modules.sorting.ui.SortingViewModel

val settingsModulesSortingModule = module {

    // Each injection gets a new view model, but all of them share the single interactor below.
    factory { SortingViewModel(androidApplication(), get<SettingSortingInteractor>()) }

    // One instance for the app, so its disposables are shared by every caller of unsubscribe().
    single { SettingSortingInteractor(get<SettingsProvider>()) }
}
