package ru.mivitra.settings.modules.sorting.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.settings.modules.sorting.interactors.SettingSortingInteractor
import ru.mivitra.settings.modules.sorting.ui.SortingViewModel

val settingsModulesSortingModule = module {

    // Each injection gets a new view model, each with its own interactor below.
    factory { SortingViewModel(androidApplication(), get<SettingSortingInteractor>()) }

    // One instance per injection, so its disposables belong only to its own caller of unsubscribe().
    factory { SettingSortingInteractor(get<SettingsProvider>()) }
}
