/*
 * Gives every activity that extends it a context whose locale comes from the saved language, set
 * before the activity attaches its base context.
 */
package ru.torronor.torronor.megafon.main.main_app

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import ru.torronor.torronor.megafon.utills.locale.LocaleHelper
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {

        val localeHelper = LocaleHelper()

        val sharedPrefs = SharedPrefs.getInstance(newBase)

        // Falls back to "ru" when SharedPrefs has no saved language.
        val baseContext = localeHelper
            .setLocale(newBase, sharedPrefs.getCurrentLanguage() ?: "ru")

        super.attachBaseContext(baseContext)
    }

}
