/*
 * Resolves the Locale for formatting from the language picked in the language selector. A Tajik
 * choice is swapped for Russian, and any other choice becomes a Locale built from that language's
 * locale string.
 */
package ru.mivitra.calllog.helpers

import android.content.Context

import java.util.Locale

import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

/**
 * Хелпер, помогающий определить правильный [Locale].
 * Делает подмену выбранного таджикского языка на Русский!
 */
class LocaleHelper(private val languageSelectorInteractor: LanguageSelectorInteractor) {

    fun getCurrentLocale(context: Context): Locale {
        val selectedLangLocale = languageSelectorInteractor.getSelectedLang(context).locale
        return if (selectedLangLocale == LanguageSelectorInteractor.Language.TAJIK.locale) {
            Locale(LanguageSelectorInteractor.Language.RUSSIAN.locale)
        } else {
            Locale(selectedLangLocale)
        }
    }
}
