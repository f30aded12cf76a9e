/*
 * Binds one shared LanguageSelectorInteractorImpl, built from a List<String> that must be
 * registered under the name "SupportedLanguageList" or resolution fails.
 */
package ru.mivitra.torronor.languageselector.interactor.di

import org.koin.dsl.module.module
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.interactor.impl.LanguageSelectorInteractorImpl

val languageInteractorModule = module {
    single<LanguageSelectorInteractor> {
        LanguageSelectorInteractorImpl(get<List<String>>("SupportedLanguageList"))
    }
}
