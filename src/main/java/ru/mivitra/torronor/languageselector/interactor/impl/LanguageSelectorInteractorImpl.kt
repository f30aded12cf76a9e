/*
 * Applies a chosen language to the process and to a Context, saves its code in private
 * SharedPreferences, and reads it back as an enum. onLangSelected sets the JVM default locale,
 * updates the given resources' configuration and returns a context built from that configuration.
 * getSelectedLang and getSupportedLanguages both turn codes into enum values through
 * Language.getByLocale.
 */
package ru.mivitra.torronor.languageselector.interactor.impl

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

class LanguageSelectorInteractorImpl(
    private val supportedLanguages: List<String>
) : LanguageSelectorInteractor {

    /**
     * Меняет дефолтную локализацию на выбранную пользователем и сохраняет её
     */
    override fun onLangSelected(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        // Works on a copy, so the resources' own configuration changes only through the
        // updateConfiguration call below.
        val configuration = Configuration(resources.configuration)
        val displayMetrics = resources.displayMetrics
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        val prefs = context.getSharedPreferences(LANG_PREFS, Context.MODE_PRIVATE)
        prefs.edit()
            .putString(PREFS_KEY_LOCALE, language)
            .apply()
        // Callers should use the returned context, because its configuration carries the new
        // locale.
        return context.createConfigurationContext(configuration)
    }

    override fun onLangSelected(context: Context, language: LanguageSelectorInteractor.Language): Context {
        return onLangSelected(context, language.locale)
    }

    override fun getSelectedLang(context: Context): LanguageSelectorInteractor.Language {
        val prefs = context.getSharedPreferences(LANG_PREFS, Context.MODE_PRIVATE)
        // When nothing has been stored yet, this falls back to the "ru" code, which gives RUSSIAN.
        val locale = prefs.getString(PREFS_KEY_LOCALE, LanguageSelectorInteractor.Language.RUSSIAN.locale) ?: LanguageSelectorInteractor.Language.RUSSIAN.locale
        return LanguageSelectorInteractor.Language.getByLocale(locale)
    }

    override fun getSupportedLanguages(): List<LanguageSelectorInteractor.Language> {
        // Keeps the injected order, and any code not among the six known ones makes this call
        // throw.
        return mutableListOf<LanguageSelectorInteractor.Language>().also {
            supportedLanguages.forEach { code ->
                it.add(LanguageSelectorInteractor.Language.getByLocale(code))
            }
        }
    }

    companion object {
        private const val LANG_PREFS = "torronor_lang"
        private const val PREFS_KEY_LOCALE = "locale"
    }
}
