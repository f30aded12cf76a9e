/*
 * Koin wiring for the language settings screen: every LanguageViewModel request builds a new one
 * from the application and both interactors, while SettingsLanguageInteractor is built once and
 * shared.
 */
package ru.mivitra.settings.modules.language.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.settings.modules.language.interactors.SettingsLanguageInteractor
import ru.mivitra.settings.modules.language.ui.LanguageViewModel

val settingsModulesLanguageModule = module {

    factory {
        LanguageViewModel(
            androidApplication(),
            get<LanguageSelectorInteractor>(),
            get<SettingsLanguageInteractor>()
        )
    }

    // Shared instance, so unsubscribe from any caller cancels every pending language change.
    single {
        SettingsLanguageInteractor(
            get<TorronorBackend.RegistrarService>(),
            get<LanguageSelectorInteractor>()
        )
    }
}
