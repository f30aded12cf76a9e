/*
 * Hosts the settings screen and turns settings events into navigation. A theme change is
 * remembered in a flag that survives recreation through the saved-state bundle, and while the flag
 * is set, back press goes to the main screen instead of doing the default back action.
 */
package ru.mivitra.torronor.appbase.ui

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import org.koin.android.ext.android.get

import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.darktheme.theme.ChangeThemeInterface

/**
 * Страница настроек приложения
 */
class SettingsActivity : LifeBaseActivity(), SettingsNavigator, ChangeThemeInterface {
    //  Это флаг для проверки на применение темы
    private var isThemeChanged = false
    private var startIntent: Intent? = null

    override fun settingsLanguageSelected() {
        navigator.navigate(Destination.MainScreen(true))
    }

    override fun settingsStartFirstScreen() {
        router.showFragment(get<Fragment>(name = "SettingsModuleStartFragment"))
    }

    override fun settingsStartSupportCallScreen() {
        navigator.navigate(Destination.SupportCallScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startIntent = intent
        setContentView(R.layout.activity_nav_host)
        // Restoring the flag keeps back press leading to the main screen after a rotation, and the
        // first settings fragment is shown only on a fresh start because the fragment manager
        // restores it otherwise.
        if (savedInstanceState != null)
            isThemeChanged = savedInstanceState.getBoolean("isThemeChanged")
        else
            settingsStartFirstScreen()
    }

    override fun getValueForSaveInLastActivity(): String {
        return Destination.SettingsScreen.toString()
    }

    override fun onThemeChanged() {
        isThemeChanged = true
        navigator.navigate(Destination.MainScreen(true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate, or the flag comes back false after
        // recreation.
        outState.putBoolean("isThemeChanged", isThemeChanged)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        isThemeChanged.let {
            if (it) {
                navigator.navigate(Destination.MainScreen(true))
            } else super.onBackPressed()
        }
    }
}
