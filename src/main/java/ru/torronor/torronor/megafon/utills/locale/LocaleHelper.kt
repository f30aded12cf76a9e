package ru.torronor.torronor.megafon.utills.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Gives a context in the app's chosen language ("ru", "tg"/"tj", "en"...). */
class LocaleHelper {

    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
