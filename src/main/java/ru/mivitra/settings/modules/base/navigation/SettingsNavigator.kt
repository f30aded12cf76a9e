package ru.mivitra.settings.modules.base.navigation

/**
 * What the settings screens ask of the activity that hosts them (SettingsActivity, the profile).
 */
interface SettingsNavigator {
    fun settingsStartFirstScreen()

    /** A language was chosen: the app restarts in it. */
    fun settingsLanguageSelected()

    fun settingsStartSupportCallScreen()
}
