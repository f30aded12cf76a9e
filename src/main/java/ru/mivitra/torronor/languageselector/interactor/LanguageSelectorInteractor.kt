/*
 * Defines the language-selection contract and the fixed set of languages, each tied to a locale
 * code, with getByLocale mapping a stored code back to its enum value.
 */
package ru.mivitra.torronor.languageselector.interactor

import android.content.Context

interface LanguageSelectorInteractor {

    /**
     * Возвращает текущий контекст с обновленным выбранным языком
     */
    fun onLangSelected(context: Context, language: String): Context
    /**
     * The shown implementation forwards the enum's locale code to the String overload.
     */
    fun onLangSelected(context: Context, language: Language): Context
    fun getSelectedLang(context: Context) : Language
    fun getSupportedLanguages(): List<Language>

    enum class Language(val locale: String) {
        ENGLISH("en"),
        RUSSIAN("ru"),
        TURKMEN("tk"),
        TAJIK("tg"),
        KAZAKHSTAN("kz"),
        KYRGYZSTAN("kg");

        companion object {
            /**
             * Any code outside the six listed throws IllegalArgumentException, so only these codes
             * may be stored or injected.
             */
            internal fun getByLocale(localeCode: String): Language {
                return when (localeCode) {
                    "en" -> ENGLISH
                    "ru" -> RUSSIAN
                    "tk" -> TURKMEN
                    "tg" -> TAJIK
                    "kz" -> KAZAKHSTAN
                    "kg" -> KYRGYZSTAN
                    else -> throw IllegalArgumentException("Unsupported locale: $localeCode")
                }
            }
        }
    }
}
